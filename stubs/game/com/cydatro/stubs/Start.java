/*
 * The start runner, the game's side: launches AppActivity under Robolectric, then calls Helper's
 * static methods from the script file named by -Dscript, one line each ("name arg1 arg2 ..."),
 * and prints each answer, the screen, and the intents, dialogs and toasts that the app shows.
 */
package com.cydatro.stubs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.cydatro.games.AppActivity;
import com.cydatro.tool.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {
    private Activity activity;
    private String screen = "";
    private Dialog dialog;
    private int toasts;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        show();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            System.out.println("= " + call(words));
            show();
        }
    }

    private Object call(String[] words) throws Exception {
        for (Method m : Helper.class.getMethods()) {
            if (m.getName().equals(words[0]) && Modifier.isStatic(m.getModifiers())) {
                List<Object> args = new ArrayList<Object>();
                int next = 1;
                for (Class<?> type : m.getParameterTypes()) {
                    args.add(type == Activity.class ? activity : next < words.length ? words[next++] : "");
                }
                try {
                    return m.invoke(null, args.toArray());
                } catch (InvocationTargetException e) {
                    return "error: " + e.getCause();
                }
            }
        }
        return "no such method";
    }

    // Lets the UI thread and the app's own threads run, then prints what changed.
    private void show() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<String> views = new ArrayList<String>();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            int id = content.getChildAt(i).getId();
            views.add(id > 0 ? activity.getResources().getResourceEntryName(id) : "game");
        }
        if (!views.toString().equals(screen)) {
            screen = views.toString();
            System.out.println("screen: " + screen);
        }
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("intent: " + describe(i));
        }
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest != null && latest != dialog) {
            dialog = latest;
            System.out.println("dialog: " + shadowOf(latest).getTitle() + " / "
                    + shadowOf((android.app.AlertDialog) latest).getMessage());
        }
        if (activity.isFinishing()) {
            System.out.println("activity finishing");
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static String describe(Intent intent) {
        String s = intent.toString();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object v = extras.get(key);
                s += " " + key + "=" + (v instanceof Intent ? describe((Intent) v) : v);
            }
        }
        return s;
    }
}
