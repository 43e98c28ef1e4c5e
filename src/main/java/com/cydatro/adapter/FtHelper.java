/*
 * Channel Helper: initSdk plugs this channel's pay, share, ad and count adapters and an
 * ImagePicker into Helper, and resume, pause and finish pass the activity's lifecycle on to the
 * Store SDK.
 */
package com.cydatro.adapter;

import android.app.Activity;

import com.channel.sdk.Store;
import com.cydatro.tool.Helper;
import com.cydatro.tool.ImagePicker;

public class FtHelper extends Helper {

    public FtHelper(Activity act) {
        super(act);
    }

    @Override
    public void initSdk() {
        setPay(new FtPay());
        setShare(new FtShare());
        setAD(new FtAD());
        setCount(new FtCount());
        setUploadImage(new ImagePicker());
    }

    @Override
    public void resume() {
        Store.onResume(activity);
    }

    @Override
    public void pause() {
        Store.onPause(activity);
    }

    @Override
    public void finish() {
        Store.onDestroy(activity);
    }
}
