// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.GSYVideoManager), video playback being an
// outside service not rebuilt here: nothing plays, so there is no full-window player to leave and
// nothing to release.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {
    /** 是否从全屏退回: 没有全屏播放, 总是 false */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public static void releaseAllVideos() {
    }
}
