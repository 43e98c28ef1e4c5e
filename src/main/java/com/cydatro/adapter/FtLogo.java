/*
 * Lays an animated launch layout over the activity's content and removes it on request; the static
 * fields carry the view and the activity from the first call to the second.
 */
package com.cydatro.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydatro.lib.R;

// 启动图, 盖在游戏画面上, 直到游戏调用 Helper.deleteLaunchImage()
public class FtLogo {

    /**
     * Set by showLaunchImage; deleteLaunchImage uses it to reach the UI thread, so it finds
     * activity null if called first.
     */
    private static Activity activity;
    private static View logoView;

    public static void showLaunchImage(Activity act) {
        activity = act;
        logoView = act.getLayoutInflater().inflate(R.layout.logo_activity, null);
        act.addContentView(logoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView loading = logoView.findViewById(R.id.loading);
        ((AnimationDrawable) loading.getDrawable()).start();
    }

    public static void deleteLaunchImage() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The null check, together with nulling logoView below, makes a second
                // deleteLaunchImage do nothing.
                if (logoView != null && logoView.getParent() != null) {
                    ((ViewGroup) logoView.getParent()).removeView(logoView);
                }
                logoView = null;
            }
        });
    }
}
