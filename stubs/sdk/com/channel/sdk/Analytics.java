/* Stand-in of the channel's analytics SDK: it logs what it is asked. */
package com.channel.sdk;

import android.content.Context;
import android.util.Log;

public class Analytics {
    private static final String TAG = "Analytics";

    public static void init(Context context, String channel) {
        Log.i(TAG, "init channel " + channel);
    }

    public static void resume(Context context) {
        Log.i(TAG, "resume");
    }

    public static void pause(Context context) {
        Log.i(TAG, "pause");
    }
}
