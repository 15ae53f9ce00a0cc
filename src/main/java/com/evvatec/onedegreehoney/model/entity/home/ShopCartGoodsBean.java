/*
 * A cart line as parsed from the server, plus a flag the cart list sets locally; all fields are
 * plain get/set pairs with no checks and no derived values.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

/**
 * 购物车商品
 */
public class ShopCartGoodsBean extends BaseBean {

    private int id;
    private int goodsId;
    private String goodsName;
    private String imageUrl;
    private String specAndCol;
    /**
     * Nothing here bounds this count, so a zero or negative value passes through unchanged.
     */
    private int number;
    /**
     * The unit price stays text and totalPrice is a double, and no code here computes either from
     * number, so changing number leaves totalPrice as it was.
     */
    private String price;
    private double totalPrice;
    private boolean show;//本地选中状态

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSpecAndCol() {
        return specAndCol;
    }

    public void setSpecAndCol(String specAndCol) {
        this.specAndCol = specAndCol;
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

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
