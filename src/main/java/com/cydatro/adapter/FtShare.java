/*
 * Share adapter over the Social SDK: toInvite puts its argument in shareText and then shares as
 * toShare does, while a mini program is opened by the id miniappIds holds for the given type.
 */
package com.cydatro.adapter;

import com.channel.sdk.Social;
import com.cydatro.tool.Share;

public class FtShare extends Share {

    @Override
    public void init() {
        Social.init(activity);
    }

    @Override
    public void toShare() {
        startShare();
    }

    @Override
    public void toInvite(String sid) {
        shareText = sid;
        startShare();
    }

    @Override
    public void toMiniProgram(String type) {
        Social.openMiniProgram(activity, miniappIds.get(type));
    }

    @Override
    public void toForum() {
        Social.openForum(activity);
    }
}
