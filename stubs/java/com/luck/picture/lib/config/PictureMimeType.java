// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType): the media kinds.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    /** 图片 */
    public static int ofImage() {
        return 1;
    }
}
