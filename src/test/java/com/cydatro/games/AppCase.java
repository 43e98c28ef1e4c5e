/*
 * Base for the Robolectric tests. Before each test it builds and resumes a fresh AppActivity, so
 * Helper is installed, and it provides helpers to run the main looper, wait for app threads, read
 * captured logs and make plain HTTP calls.
 */
package com.cydatro.games;

import android.os.Looper;
import android.text.TextUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Starts the program as the launcher does; the tests then call Helper as the game does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void start() {
        // setup() runs create, start and resume; UtilTest calls start() again to imitate a
        // restart.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    protected static void idle() {
        // Runs tasks posted to the main looper, such as runOnUiThread calls from other threads,
        // which Robolectric holds until this point.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the UI thread while the app's own threads work, until done. */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 100 tries 50 ms apart, about 5 s; on timeout it returns quietly and the next
        // assertion fails.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    protected static String logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        // Messages are joined with "; ", or give "" when the tag logged nothing.
        return TextUtils.join("; ", messages);
    }

    protected static String post(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        OutputStream out = conn.getOutputStream();
        out.write(body.getBytes("utf8"));
        out.close();
        return read(conn.getInputStream());
    }

    protected static String read(InputStream in) {
        // The \\A delimiter makes the whole stream a single token.
        return new Scanner(in, "utf8").useDelimiter("\\A").next();
    }
}
