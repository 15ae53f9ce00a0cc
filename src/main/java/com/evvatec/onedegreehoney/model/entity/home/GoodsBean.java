/*
 * Holds one product and serves both the detail screen and a purchased line inside an order, so any
 * one instance fills only the fields its source sends. The getters and setters only store and
 * return values; they do not copy lists or check for null.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.model.entity.home.article.LablePro;
import com.evvatec.onedegreehoney.model.entity.upload.PhotoSendPo;
import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品 (详情; 也是订单里的商品行)
 */
public class GoodsBean extends BaseBean {

    /**
     * Kept separately from goodsId; nothing here keeps the two equal, so code must read the one
     * its source fills.
     */
    private int id;
    private int goodsId;
    private String goodsName;
    private String goodsAlias;
    private String coverPath;
    private String imageUrl;
    private List<PhotoSendPo> fileInfos;//轮播图片
    private LablePro label;
    /**
     * Declared as ArrayList rather than List, unlike fileInfos, so callers of the setter must pass
     * an ArrayList, and the getter returns that same instance, so edits to it change this object.
     */
    private ArrayList<Specifications> specifications;
    /**
     * An int flag with no constants defined here; an unset value reads as 0.
     */
    private int collected;
    private String contentUrl;
    private String shareUrl;
    private String telephone;
    /**
     * Quantity as an int with no lower bound; 0 or negative values are stored unchanged.
     */
    private int number;
    /**
     * Price kept as text, so totals such as number times price need parsing first; for a number of
     * 3 and a price of "9.90", this class never computes 29.70.
     */
    private String price;
    private String specAndCol;
    /**
     * Text, not an int, so compare it as a string; an unset value is null, so type.equals("2")
     * would throw, while "2".equals(type) just returns false.
     */
    private String type;//2: 已申请售后

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsAlias() {
        return goodsAlias;
    }

    public void setGoodsAlias(String goodsAlias) {
        this.goodsAlias = goodsAlias;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<PhotoSendPo> getFileInfos() {
        return fileInfos;
    }

    public void setFileInfos(List<PhotoSendPo> fileInfos) {
        this.fileInfos = fileInfos;
    }

    public LablePro getLabel() {
        return label;
    }

    public void setLabel(LablePro label) {
        this.label = label;
    }

    public ArrayList<Specifications> getSpecifications() {
        return specifications;
    }

    public void setSpecifications(ArrayList<Specifications> specifications) {
        this.specifications = specifications;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpecAndCol() {
        return specAndCol;
    }

    public void setSpecAndCol(String specAndCol) {
        this.specAndCol = specAndCol;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
