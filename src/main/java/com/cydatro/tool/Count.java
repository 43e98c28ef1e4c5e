/*
 * Abstract analytics contract; FtCount reads activity and sourceId in init.
 */
package com.cydatro.tool;

import android.app.Activity;

public abstract class Count {

    public Activity activity;
    public String sourceId;

    public abstract void init();

    public abstract void resume();

    public abstract void pause();
}
