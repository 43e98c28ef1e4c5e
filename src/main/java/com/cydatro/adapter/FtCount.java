/*
 * Forwards analytics start-up, resume and pause to the Analytics SDK, passing the activity and, at
 * init, the sourceId set on Count.
 */
package com.cydatro.adapter;

import com.channel.sdk.Analytics;
import com.cydatro.tool.Count;

public class FtCount extends Count {

    @Override
    public void init() {
        Analytics.init(activity, sourceId);
    }

    @Override
    public void resume() {
        Analytics.resume(activity);
    }

    @Override
    public void pause() {
        Analytics.pause(activity);
    }
}
