// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureConfig): the request code.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** 选图请求码 (编译期常量, 用作 case 标签) */
    public static final int CHOOSE_REQUEST = 188;
}
