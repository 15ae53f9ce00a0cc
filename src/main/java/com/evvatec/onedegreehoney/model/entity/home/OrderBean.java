/*
 * Holds one order in the order list, with its goods and counts, and its money as text. The same
 * type also acts as a single product line when confirming an order, where goodsName, imageUrl,
 * specAndCol and price carry that line.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

/**
 * 订单列表项 (也是确认订单的商品行)
 */
public class OrderBean extends BaseBean {

    private int id;
    private String orderNumber;
    /**
     * Compared as an int against these codes; an unset status is 0 and so reads as awaiting
     * payment. OrderGoodsBean keeps status as a String, so code moving between the two must
     * convert.
     */
    private int status;//0 待付款, 1 待发货, 2 待收货, 3 已完成, 4 已取消, 5 售后
    private List<GoodsBean> purchaseGoodsInfos;
    /**
     * Stored as received, not recomputed from purchaseGoodsInfos, so it may differ from the sum of
     * the lines' number fields.
     */
    private int totalCount;
    /**
     * Text, like carriage; adding the two needs parsing first, so "50.00" plus "6.00" gives 56.00
     * only after conversion.
     */
    private String payAmount;
    private String carriage;
    private String traceUrl;
    private String goodsName;
    private String imageUrl;
    private String specAndCol;
    private String price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<GoodsBean> getPurchaseGoodsInfos() {
        return purchaseGoodsInfos;
    }

    public void setPurchaseGoodsInfos(List<GoodsBean> purchaseGoodsInfos) {
        this.purchaseGoodsInfos = purchaseGoodsInfos;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getCarriage() {
        return carriage;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    public String getTraceUrl() {
        return traceUrl;
    }

    public void setTraceUrl(String traceUrl) {
        this.traceUrl = traceUrl;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
