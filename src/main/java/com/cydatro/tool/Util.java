/*
 * Static services called through Helper: the privacy-agreement gate, pending purchase records kept
 * in SharedPreferences, store, browser and download intents, a root check, the clipboard and the
 * language. init must run first with the current activity and Helper, since every method except
 * isRoot and getLanguage uses them.
 */
package com.cydatro.tool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

public class Util {

    /**
     * True once agreement() has run since the last init.
     */
    public static boolean isAgreement = false;
    private static Activity activity;
    private static Helper helper;

    public static void init(Activity act, Helper h) {
        activity = act;
        helper = h;
        // 新的 Helper 还没有初始化
        isAgreement = false;
    }

    // 玩家同意隐私协议后初始化各模块
    public static String agreement() {
        // A repeated call returns "1" without a second helper.init. Because helper.init is posted
        // to the UI thread, a call from another thread returns before the modules exist.
        if (!isAgreement) {
            isAgreement = true;
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    helper.init();
                }
            });
        }
        return "1";
    }

    // 未完成的订单, 以订单号保存
    private static SharedPreferences payData() {
        return activity.getSharedPreferences("ft_pay", Context.MODE_PRIVATE);
    }

    public static String writePayData(String pid, String orderid, String uid, String server) {
        // A record looks like "3,o1,u,s1". A second write for the same order replaces it, and
        // commit writes it synchronously, so it survives a restart.
        payData().edit().putString(orderid, pid + "," + orderid + "," + uid + "," + server).commit();
        return "1";
    }

    public static String readPayData() {
        // Records are joined with ";" in no set order; with none stored the result is "".
        return TextUtils.join(";", payData().getAll().values());
    }

    public static String cleanPayData(String orderId) {
        // Removing an order that is not stored changes nothing.
        payData().edit().remove(orderId).commit();
        return "1";
    }

    public static String openMarket(String sourceId) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
            return "1";
        } catch (ActivityNotFoundException e) {
            return "0";
        }
    }

    public static boolean isRoot() {
        String[] dirs = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
                "/data/local/xbin/", "/data/local/bin/", "/data/local/"};
        for (String dir : dirs) {
            // True as soon as an su file exists in any listed directory.
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static String setClipboardData(final String text) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("text", text));
            }
        });
        return "1";
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String showBrowser(String url) {
        // Unlike openMarket, this does not catch a missing handler.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return "1";
    }

    public static String download(final String url) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // UtilTest expects a download of .../1/game.apk to be found afterwards by
                // isFileExit("game.apk"), which matches the last path segment passed here.
                new DownloadHelp(activity, url, Uri.parse(url).getLastPathSegment(), true).execute(url);
            }
        });
        return "1";
    }

    public static String isFileExit(String fileName) {
        DownloadHelp.getPath(activity);
        return DownloadHelp.fileIsExists(fileName) ? "1" : "0";
    }
}
