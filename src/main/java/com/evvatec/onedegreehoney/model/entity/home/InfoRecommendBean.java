/*
 * One shape serves several lists, each filling only the fields it needs, so the getters for the
 * other fields return null or 0.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

/**
 * 推荐 (资讯、视频、商品、举报原因、热词)
 */
public class InfoRecommendBean extends BaseBean {

    private int id;
    /**
     * Unlike InfoNew, the kind is an int code here; 2 and 3 both mean video, so a check for video
     * must accept either value.
     */
    private int type;//1 资讯, 2/3 视频, 4 商品
    private String title;
    private String coverPath;
    private String image;
    private String goodsName;
    /**
     * Declared as List, unlike the ArrayList in GoodsBean.specifications, so a value from here
     * cannot be passed to that setter without conversion.
     */
    private List<Specifications> specifications;
    /**
     * Hot-word rows carry their text here rather than in title.
     */
    private String name;//热词

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public List<Specifications> getSpecifications() {
        return specifications;
    }

    public void setSpecifications(List<Specifications> specifications) {
        this.specifications = specifications;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
