/*
 * Abstract ad contract; the public string fields are status flags that subclasses set from SDK
 * callbacks and that the game polls through Helper.
 */
package com.cydatro.tool;

import android.app.Activity;

public abstract class AD {

    public Activity activity;
    // 全屏广告: "0" 加载中, "1" 加载结束
    public String isShowfullAdSte = "1";
    // 全屏广告播放结束
    public String fullAdSte = "0";
    /**
     * Union ad load state: "0" while loading, "1" once finished.
     */
    public String isUnionStateAdSte = "1";
    public String unionAdEndSte = "0";

    public abstract void init();

    public abstract void showBanner(String idx);

    public abstract void hideBanner();

    public abstract void requestFull();

    public abstract String showFull(String type);

    public abstract String showUnionFull();
}
