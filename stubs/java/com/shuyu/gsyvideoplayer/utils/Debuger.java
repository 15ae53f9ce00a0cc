// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.utils.Debuger): log lines.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideo";

    /**
     * Always logs, unlike GSYVideoPlayer's Debuger, which logs only after Debuger.enable().
     */
    public static void printfError(String log) {
        Log.e(TAG, log);
    }

    public static void printfLog(String log) {
        Log.d(TAG, log);
    }
}
