/*
 * Abstract base for sharing actions. Each public trigger posts a numbered message to the handler,
 * which calls the matching abstract method, so subclasses implement init and the four actions.
 * startShare is a helper that builds a plain-text send chooser from the stored fields and needs
 * activity set first.
 */
package com.cydatro.tool;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public abstract class Share {

    public Activity activity;
    protected String shareTitle = "";
    protected String shareText = "";
    protected String shareUrl = "";

    /**
     * Keys are the strings "0" to "2"; any other key returns null.
     */
    protected Map<String,String> miniappIds = new HashMap<String,String>() {{
        put("0", "YOUR_MINIAPP_ID_0");
        put("1", "YOUR_MINIAPP_ID_1");
        put("2", "YOUR_MINIAPP_ID_2");
    }};

    public abstract void init();

    // Runs the share actions on the thread that created this object.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes: 0 share, 1 invite, 2 mini program, 3 forum; for codes 1 and 2 the string
            // rides in obj; unknown codes are ignored.
            if (msg.what == 0) {
                toShare();
            } else if (msg.what == 1) {
                toInvite((String) msg.obj);
            } else if (msg.what == 2) {
                toMiniProgram((String) msg.obj);
            } else if (msg.what == 3) {
                toForum();
            }
        }
    };

    public abstract void toShare();
    protected void startShare() {
        // Text "Join " with URL "u" gives "Join u?q=" followed by the source id.
        String text = this.shareText + this.shareUrl + "?q=" + Helper.getSourceId();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");

        // Try to invoke the intent.
        activity.startActivity(Intent.createChooser(sendIntent, this.shareTitle));
        // Reported as soon as the chooser opens, not when a target is picked.
        Helper.notifyShare(0);
    }
    public void setShareText(String title, String text) {
        this.shareText = text;
        this.shareTitle = title;
        // Title and text are stored before posting, so toShare sees them.
        this.handler.sendEmptyMessage(0);
    }

    public abstract void toInvite(String sid);
    public void setInviteSid(String sid) {
        this.handler.obtainMessage(1, sid).sendToTarget();
    }

    public abstract void toMiniProgram(String type);
    public void setNavigateToMiniProgram(String type) {
        this.handler.obtainMessage(2, type).sendToTarget();
    }

    public abstract void toForum();
    public void forum() {
        this.handler.sendEmptyMessage(3);
    }
}
