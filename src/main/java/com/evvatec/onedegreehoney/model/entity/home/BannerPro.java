/*
 * Holds one carousel slide: an image to show and, through its type code, what a tap on it opens.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

/**
 * 轮播图
 */
public class BannerPro extends BaseBean {

    /**
     * Read together with type: the same int names an article, a video or a product, depending on
     * the code.
     */
    private int id;//跳转对象id
    private String title;
    private int type;//1 资讯, 2/3 视频, 4 商品, 5 外链
    /**
     * Meaningful for type 5; for the other codes the target is carried in id instead.
     */
    private String url;//外链地址
    private String image;//图片路径

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
