// Stand-in for Umeng social (com.umeng.socialize.bean.SHARE_MEDIA): the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Umeng's enum lists many more platforms.
     */
    SINA, QQ, WEIXIN, WEIXIN_CIRCLE, QZONE
}
