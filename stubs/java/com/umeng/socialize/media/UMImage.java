// Stand-in for Umeng social (com.umeng.socialize.media.UMImage): a shared picture (URL or resource).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    /**
     * Keeps nothing here, while Umeng's UMImage holds the image.
     */
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
