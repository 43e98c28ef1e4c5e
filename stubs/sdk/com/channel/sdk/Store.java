/*
 * Stand-in of the channel's store SDK (billing and account). It pays nothing: every payment
 * answers unpaid unless a test sets {@link #paid}; sign-in gives a local guest account.
 */
package com.channel.sdk;

import android.app.Activity;
import android.util.Log;

public class Store {
    private static final String TAG = "Store";
    public static boolean paid = false;

    public interface PayCallback {
        void onResult(boolean paid);
    }

    public interface LoginCallback {
        void onLogin(String uid, String name);
    }

    public static void init(Activity activity) {
        Log.i(TAG, "init " + activity.getPackageName());
    }

    public static void pay(Activity activity, String productId, String price, String name, String order,
                           PayCallback callback) {
        Log.i(TAG, "pay " + productId + " " + price + " " + name + " " + order + " paid=" + paid);
        callback.onResult(paid);
    }

    public static void login(Activity activity, LoginCallback callback) {
        Log.i(TAG, "login guest");
        callback.onLogin("guest-" + activity.getPackageName(), "游客");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "resume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "pause");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "destroy");
    }
}
