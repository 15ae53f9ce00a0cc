/*
 * Content of one share: title, text, page address and picture; a plain holder whose fields all
 * stay null until set.
 */
package com.evvatec.onedegreehoney.model.entity.share;

/**
 * 分享内容
 */
public class ShareInfo {

    private String title;
    private String content;
    private String url;//网页地址
    private String image;//图片地址, 空时用应用图标

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
