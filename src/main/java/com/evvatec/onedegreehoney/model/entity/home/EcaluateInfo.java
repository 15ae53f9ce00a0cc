/*
 * Collects one product's review: the order line it belongs to, the written text, three integer
 * grades and the attached photos. Nothing here checks ranges or fills defaults, so a reader gets
 * exactly what the setters stored.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.model.entity.upload.PhotoSendPo;

import java.util.List;

/**
 * 商品评价 (一个商品一条)
 *
 * Sent as JSON, so the property names are the wire names.
 */
public class EcaluateInfo {

    /**
     * Spelled goodId, not goodsId as in GoodsBean, and the getter and setter names follow it;
     * renaming either changes the property name.
     */
    private int goodId;
    private String orderId;
    private String goodsName;
    private String goodsTag;//规格
    private String image;
    /**
     * Kept separate from photoSendPoList, and nothing here keeps the two in step.
     */
    private String jointId;//图片关联id
    private String commentContent;
    /**
     * The three grades are plain ints with no bounds; a grade that is never set stays 0 and is
     * returned as 0.
     */
    private int predictabilityGrade;
    private int beautyGrade;
    private int costGrade;
    private List<PhotoSendPo> photoSendPoList;

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsTag() {
        return goodsTag;
    }

    public void setGoodsTag(String goodsTag) {
        this.goodsTag = goodsTag;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJointId() {
        return jointId;
    }

    public void setJointId(String jointId) {
        this.jointId = jointId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getPredictabilityGrade() {
        return predictabilityGrade;
    }

    public void setPredictabilityGrade(int predictabilityGrade) {
        this.predictabilityGrade = predictabilityGrade;
    }

    public int getBeautyGrade() {
        return beautyGrade;
    }

    public void setBeautyGrade(int beautyGrade) {
        this.beautyGrade = beautyGrade;
    }

    public int getCostGrade() {
        return costGrade;
    }

    public void setCostGrade(int costGrade) {
        this.costGrade = costGrade;
    }

    public List<PhotoSendPo> getPhotoSendPoList() {
        return photoSendPoList;
    }

    public void setPhotoSendPoList(List<PhotoSendPo> photoSendPoList) {
        this.photoSendPoList = photoSendPoList;
    }
}
