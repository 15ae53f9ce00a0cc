// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.utils.OrientationUtils): the rotation
// helper; with no playback there is no full screen to rotate into, so each call does nothing.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
    }

    public void setEnable(boolean enable) {
    }

    public void resolveByClick() {
    }

    public void backToProtVideo() {
    }

    public void releaseListener() {
    }
}
