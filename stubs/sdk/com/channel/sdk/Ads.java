/* Stand-in of the channel's ad SDK: an ad loads at once and plays to its end at once. */
package com.channel.sdk;

import android.content.Context;
import android.util.Log;

public class Ads {
    private static final String TAG = "Ads";

    public interface Callback {
        void onDone(boolean ok);
    }

    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    public static void load(String slot, Callback callback) {
        Log.i(TAG, "load " + slot);
        callback.onDone(true);
    }

    public static void show(String slot, Callback callback) {
        Log.i(TAG, "show " + slot);
        callback.onDone(true);
    }

    public static void banner(String slot, boolean show) {
        Log.i(TAG, (show ? "show banner " : "hide banner ") + slot);
    }
}
