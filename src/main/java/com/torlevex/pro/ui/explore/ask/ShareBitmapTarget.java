/*
 * A Glide target that, once the bitmap has loaded, shares the activity's current ask to WeChat. It
 * passes the ask's share URL, its description twice and the loaded bitmap, using the platform
 * value given to the constructor.
 */
package com.torlevex.pro.ui.explore.ask;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.util.WxShareUtils;

class ShareBitmapTarget extends SimpleTarget<Bitmap> {


    final ExploreAskDetailActivity activity;
    final int platform;

    ShareBitmapTarget(ExploreAskDetailActivity activity, int platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onResourceReady(android.graphics.Bitmap resource, Transition<? super android.graphics.Bitmap> transition) {
        // askDetail is read only when the image arrives, so it must already be set on the activity
        // by then.
        WxShareUtils.shareWebpageToWeChat(activity,platform,activity.askDetail.getAsk().getShareUrl(),
                activity.askDetail.getAsk().getDescription()
                ,activity.askDetail.getAsk().getDescription(),resource);
    }
}
