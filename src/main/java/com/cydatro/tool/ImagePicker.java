/*
 * Lets the player pick a gallery image, asking for read permission first when it is missing. It
 * then POSTs the image on a background thread and leaves the outcome in imageUrl for the game to
 * poll. init must run before showPhoto. It also makes this instance current, which the static
 * permission callback uses because that callback has no instance of its own.
 */
package com.cydatro.tool;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImagePicker {

    /**
     * Used for both the permission request and the pick activity; results carrying any other code
     * are ignored.
     */
    private static final int REQUEST_CODE = 0x1f01;
    /**
     * READ_MEDIA_IMAGES from Android 13 (API 33) on, READ_EXTERNAL_STORAGE below it.
     */
    private static final String PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

    public static String uploadImageUrl = "";
    private static ImagePicker current;

    // "-1" 还没有结果, "0" 失败, 否则是上传后图片的地址
    public String imageUrl = "-1";
    private Activity activity;

    public void init(Activity act) {
        this.activity = act;
        current = this;
    }

    public void showPhoto() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Without permission the pick waits for onRequestPermissionsResult.
                if (activity.checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED) {
                    pick();
                } else {
                    activity.requestPermissions(new String[]{PERMISSION}, REQUEST_CODE);
                }
            }
        });
    }

    private void pick() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || current == null) {
            return;
        }
        // An empty grantResults, as for an interrupted request, counts as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            current.pick();
        } else {
            current.imageUrl = "0";
        }
    }

    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // A cancel, or a result without a Uri, fails at once and starts no thread.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            imageUrl = "0";
            return;
        }
        // The upload does network I/O, which Android keeps off the main thread; imageUrl stays
        // "-1" until it finishes.
        new Thread(new Runnable() {
            public void run() {
                imageUrl = upload(data.getData());
            }
        }).start();
    }

    // 把图片 POST 到 uploadImageUrl, 服务器返回图片的地址
    private String upload(Uri uri) {
        // The image bytes form the whole request body. A non-200 answer, an empty answer or any
        // exception gives "0"; otherwise the first response line is the address.
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(uploadImageUrl).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            InputStream in = activity.getContentResolver().openInputStream(uri);
            OutputStream out = conn.getOutputStream();
            byte[] buffer = new byte[8 * 1024];
            int size;
            while ((size = in.read(buffer)) != -1) {
                out.write(buffer, 0, size);
            }
            in.close();
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "0";
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf8"));
            String res = reader.readLine();
            reader.close();
            return res == null ? "0" : res;
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }
}
