/*
 * Stand-in of the game's native library: Helper's native calls to the game, which only log
 * (tag "Game") what the game is told.
 */
package com.cydatro.stubs;

import android.util.Log;

import com.cydatro.tool.Helper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Helper.class)
public class ShadowHelper {

    @Implementation
    protected static void notifyPay(int pid, int ste, String order) {
        Log.i("Game", "notifyPay(" + pid + ", " + ste + ", " + order + ")");
    }

    @Implementation
    protected static void notifyShare(int ste) {
        Log.i("Game", "notifyShare(" + ste + ")");
    }
}
