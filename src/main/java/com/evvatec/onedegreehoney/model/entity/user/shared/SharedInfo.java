/*
 * One article the user shared, with its title, address and two counters; Serializable, so it can
 * go into a Bundle or through FileCache.
 */
package com.evvatec.onedegreehoney.model.entity.user.shared;

import java.io.Serializable;

/**
 * 我分享的文章
 */
public class SharedInfo implements Serializable {

    private String title;
    /**
     * clickCount and shareCount are separate server counters; nothing here ties one to the other,
     * and both read 0 when unset.
     */
    private int clickCount;
    private int shareCount;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
