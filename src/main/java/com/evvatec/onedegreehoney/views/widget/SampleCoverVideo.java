/*
 * A StandardGSYVideoPlayer with only the inflation constructor; all playback and cover handling
 * comes from the superclass.
 */
package com.evvatec.onedegreehoney.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面的视频播放器 (the GSYVideoPlayer standard player; the cover is set through the option
 * builder's thumb view).
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
