/*
 * Returns a stable device identifier for the app. The first call hashes build properties plus
 * ANDROID_ID into a name-based UUID, or uses a random UUID if that fails, and stores it in private
 * shared preferences. Later calls return the stored string.
 */
package com.cydatro.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.UUID;

public class Device {
    private static final String PREFS_FILE = "ftd.xml";
    private static final String PREFS_DEVICE_ID = "d_id";

    public static String getID(Context ctx) {
        final SharedPreferences prefs = ctx.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String dId = prefs.getString(PREFS_DEVICE_ID, null);
        // Once stored, the value is always returned, so the ID stays fixed until the app's data is
        // cleared.
        if (dId == null) {
            UUID uuid = null;
            try {
                final String info = getInfo(ctx);
                // nameUUIDFromBytes makes a version 3 UUID from an MD5 of these bytes, so the same
                // build info gives the same ID after the preference is cleared.
                uuid = UUID.nameUUIDFromBytes(info.getBytes("utf8"));
            } catch (Exception e) {
                Log.e("haxido", "random:" + e.toString());
                uuid = UUID.randomUUID();
            }
            dId = uuid.toString();
            // commit writes synchronously, so the value is saved before the ID is returned.
            prefs.edit().putString(PREFS_DEVICE_ID, dId).commit();
        }
        Log.i("haxido", "dId:" + dId);
        return dId;
    }

    private static String getInfo(Context ctx) {
        StringBuffer sb = new StringBuffer();
        sb.append(Build.BOARD);
        sb.append(Build.BOOTLOADER);
        sb.append(Build.BRAND);
        sb.append(Build.CPU_ABI);
        sb.append(Build.CPU_ABI2);
        sb.append(Build.DEVICE);
        sb.append(Build.HOST);
        sb.append(Build.DISPLAY);
        sb.append(Build.getRadioVersion());
        sb.append(Build.FINGERPRINT);
        sb.append(Build.HARDWARE);
        sb.append(Build.MANUFACTURER);
        sb.append(Build.MODEL);
        sb.append(Build.SERIAL);
        sb.append(Build.PRODUCT);
        sb.append(Build.TAGS);
        sb.append(Build.TIME);
        sb.append(Build.TYPE);
        sb.append(Build.USER);
        // If reading ANDROID_ID fails, the error is logged and the hash covers the build fields
        // alone.
        try {
            sb.append(Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            Log.e("haxido", "android_id:" + e.toString());
        }

        return sb.toString();
    }
}
