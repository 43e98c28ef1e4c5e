/* Stand-in of the channel's social SDK (mini programs, forum): it logs what it is asked. */
package com.channel.sdk;

import android.content.Context;
import android.util.Log;

public class Social {
    private static final String TAG = "Social";

    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    public static void openMiniProgram(Context context, String id) {
        Log.i(TAG, "open mini program " + id);
    }

    public static void openForum(Context context) {
        Log.i(TAG, "open forum");
    }
}
