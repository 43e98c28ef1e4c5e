/*
 * Downloads a file over HTTP on a background thread into memory, writes it to the app's external
 * cache directory, then opens the package installer, either at once or after a confirmation
 * dialog. The static path and fileName are shared by all instances and the static helpers, so the
 * latest constructor decides which file is checked, saved and installed. doInBackground publishes
 * byte counts in static fields for polling. A null result can mean a cached file or a failed
 * download, and onPostExecute tells them apart with isFileExist.
 */
package com.cydatro.tool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadHelp extends AsyncTask<String, Void, byte[]> {

    /**
     * Cache directory with a trailing slash, set once from the first context given to getPath and
     * reused after that.
     */
    private static String path = null;
    private static String fileName;

    /**
     * Bytes read so far and the Content-Length of the current download. The total is -1 when the
     * server sends no length, so a poll may read 8192 and -1.
     */
    public static long downloadProgress = 0;
    public static long downloadTotal = 0;

    private Context context;
    private Boolean isAutoInstall = false;
    private Boolean flag = true;
    private Boolean isFileExist = false;

    /**
     * Resolves the cache path before any download so that fileIsExists and saveFileToSDCard can
     * build full paths. The URL actually fetched is the first argument passed to execute.
     */
    public DownloadHelp(Context context, String url, String filename_, boolean isAutoInstall_) {
        fileName = filename_;
        this.context = context;
        isAutoInstall = isAutoInstall_;
        getPath(this.context);
    }

    /**
     * Only the first call sets path; contexts passed later are ignored.
     */
    public static void getPath(Context mContext) {
        if (path == null) {
            path = mContext.getExternalCacheDir().getAbsolutePath() + "/";
        }
    }

    /**
     * True only when there is an active network and its type is Wi-Fi; with no active network it
     * returns false.
     */
    public static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected byte[] doInBackground(String... params) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        HttpURLConnection httpConn = null;
        try {
            // A file that is already cached skips the network. The flag lets onPostExecute install
            // it instead of reporting a failure.
            if (fileIsExists(fileName) == true) {
                isFileExist = true;
                return null;
            }

            URL url = new URL(params[0]);
            httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setDoInput(true);
            httpConn.connect();

            int responseCode = httpConn.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {

                BufferedInputStream bis = new BufferedInputStream(httpConn
                        .getInputStream());
                byte[] buffer = new byte[8 * 1024];
                int inputSize = -1;
                // Both counters are reset at the start of each transfer, so progress reflects only
                // the current download.
                downloadTotal = httpConn.getContentLength();
                downloadProgress = 0;
                // The whole body is buffered in memory before it is saved, so memory use grows
                // with the file size.
                while ((inputSize = bis.read(buffer)) != -1) {
                    baos.write(buffer, 0, inputSize);
                    downloadProgress += inputSize;
                    baos.flush();
                }

                return baos.toByteArray();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }

        // Reached on any non-200 response or exception; onPostExecute reports this null as a
        // failed update.
        return null;
    }

    public static boolean fileIsExists(String strFile) {
        try {
            File f = new File(path + strFile);
            return f.exists();
        } catch (Exception e) {
            return false;
        }
    }

    //安装
    public static void installApk(String apkName, Context context) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
            }

            android.util.Log.d("installApk", "init");
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The installer reads the APK from path plus apkName inside the cache directory.
            intent.setDataAndType(Uri.parse("file://" + path + apkName), "application/vnd.android.package-archive");
            context.startActivity(intent);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 提示安装
    public static void installApp(boolean installNow, String apkName, final Context context) {
        // installNow skips the dialog; otherwise the user must choose in a dialog that cannot be
        // dismissed without a button.
        if (installNow) {
            installApk(apkName, context);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("更新");
        builder.setMessage("安装包已下载完成，是否前去安装?");
        builder.setCancelable(false);
        builder.setPositiveButton("安装",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        installApk(fileName, context);
                    }
                });

        if (!installNow) {
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
        }
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onPostExecute(byte[] result) {
        super.onPostExecute(result);

        // Null means either a cached file, which is installed at once without asking, or a failed
        // download, which shows a toast saying the update failed and to check the network.
        if (result == null) {
            if (isFileExist) {
                installApp(true, fileName, context);
            } else {
                Toast.makeText(context, "更新失败 请检查网络后重试", Toast.LENGTH_LONG).show();
            }
            return;
        }

        // A fresh download is saved, then offered through the confirmation dialog only when
        // isAutoInstall is set. A failed write shows the same failure toast.
        if (flag && saveFileToSDCard(result, path, fileName)) {
            if (isAutoInstall) {
                installApp(false, fileName, context);
            }
        } else {
            Toast.makeText(context, "更新失败 请检查网络后重试", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Creates missing directories and writes the whole buffer. Returns true only if the write and
     * flush finish without an exception; the stream is closed in every case.
     */
    public static boolean saveFileToSDCard(byte[] buffer, String path,
                                           String filename) {
        boolean flag = false;

        BufferedOutputStream output = null;
        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        try {
            File file = new File(dir, filename);
            output = new BufferedOutputStream(new FileOutputStream(file));
            output.write(buffer, 0, buffer.length);
            output.flush();

            flag = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {

            if (output != null) {
                try {
                    output.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

        }
        return flag;
    }

}
