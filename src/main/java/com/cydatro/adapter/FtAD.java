/*
 * Shows banner, full-screen and union ads through the Ads SDK, posting those calls onto the
 * activity's UI thread and reporting progress in the string flags inherited from AD. A full-screen
 * ad needs requestFull first, which records in fullLoaded whether an ad is ready for showFull to
 * consume.
 */
package com.cydatro.adapter;

import com.channel.sdk.Ads;
import com.cydatro.tool.AD;

public class FtAD extends AD {

    private boolean fullLoaded = false;

    @Override
    public void init() {
        Ads.init(activity);
    }

    @Override
    public void showBanner(final String idx) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Ads.banner(idx, true);
            }
        });
    }

    @Override
    public void hideBanner() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Ads.banner("", false);
            }
        });
    }

    @Override
    public void requestFull() {
        // Set on the calling thread before the post, so a poll right after requestFull already
        // sees the load as pending.
        isShowfullAdSte = "0";
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Ads.load("full", new Ads.Callback() {
                    public void onDone(boolean ok) {
                        fullLoaded = ok;
                        // Set to "1" even when ok is false, because it only means the load
                        // finished; fullLoaded tells whether it succeeded.
                        isShowfullAdSte = "1";
                    }
                });
            }
        });
    }

    @Override
    public String showFull(String type) {
        if (!fullLoaded) {
            return "0";
        }
        // Cleared before playing, so each load plays once; a second showFull returns "0" until
        // requestFull loads again.
        fullLoaded = false;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Ads.show("full", new Ads.Callback() {
                    public void onDone(boolean end) {
                        fullAdSte = end ? "1" : "0";
                    }
                });
            }
        });
        return "1";
    }

    // 联盟广告: 加载后直接播放
    @Override
    public String showUnionFull() {
        isUnionStateAdSte = "0";
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Ads.load("union", new Ads.Callback() {
                    public void onDone(boolean ok) {
                        isUnionStateAdSte = "1";
                        if (ok) {
                            Ads.show("union", new Ads.Callback() {
                                public void onDone(boolean end) {
                                    unionAdEndSte = end ? "1" : "0";
                                }
                            });
                        }
                    }
                });
            }
        });
        // Returns "1" at once, whatever the load gives; the outcome arrives later through the two
        // union flags.
        return "1";
    }
}
