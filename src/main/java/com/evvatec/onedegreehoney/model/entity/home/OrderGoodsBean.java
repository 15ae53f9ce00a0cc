/*
 * Holds one order's full detail: status, purchased goods, receiver, the submit, pay, delivery and
 * receive times, the invoice and payment choices, and the money. Every value is stored as given,
 * and the times and amounts stay text. No field is derived from another, so totals and the
 * countdown must be computed by the reader.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

/**
 * 订单详情 (也是收藏的商品)
 */
public class OrderGoodsBean extends BaseBean {

    private int id;
    private String orderNumber;
    /**
     * Unlike OrderBean.status, this is a String, so matching the int codes means Integer.parseInt,
     * which throws NumberFormatException on null or non-numeric text; comparing as strings with
     * "0", "1" and so on avoids that.
     */
    private String status;//数字文本
    private List<GoodsBean> purchaseGoodsInfos;
    private String receiver;
    private String telephoneNumber;
    /**
     * The spelling deliveryAddres, with one s, is the property name, and the getter and setter
     * carry the same spelling.
     */
    private String deliveryAddres;
    /**
     * These four times are unparsed text; nothing here fills them, so any of them may be null.
     */
    private String submitTime;
    private String payTime;
    private String deliveryTime;
    private String receiveTime;
    /**
     * Text, with no fixed set of values defined in this class.
     */
    private String invoiceType;
    private String payMethod;
    private String payAmount;
    private String carriage;
    /**
     * Held as given, not derived: for a payAmount of "100.00" and a carriage of "8.00", this class
     * never computes 108.00, so a mismatch from the source shows unchanged.
     */
    private String actualPayAmount;
    /**
     * An int flag; anything other than 1, including the default 0 when unset, reads as not yet
     * reviewed.
     */
    private int isCommented;//1 已评价
    /**
     * A String holding a number, so a countdown must parse it with Long.parseLong; "900000" gives
     * 900000 ms, which is 15 minutes. Null or non-numeric text throws NumberFormatException.
     */
    private String lastPayTimeL;//剩余支付毫秒数
    private String traceUrl;
    private String title;
    private String image;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<GoodsBean> getPurchaseGoodsInfos() {
        return purchaseGoodsInfos;
    }

    public void setPurchaseGoodsInfos(List<GoodsBean> purchaseGoodsInfos) {
        this.purchaseGoodsInfos = purchaseGoodsInfos;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public String getDeliveryAddres() {
        return deliveryAddres;
    }

    public void setDeliveryAddres(String deliveryAddres) {
        this.deliveryAddres = deliveryAddres;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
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

    public String getActualPayAmount() {
        return actualPayAmount;
    }

    public void setActualPayAmount(String actualPayAmount) {
        this.actualPayAmount = actualPayAmount;
    }

    public int getIsCommented() {
        return isCommented;
    }

    public void setIsCommented(int isCommented) {
        this.isCommented = isCommented;
    }

    public String getLastPayTimeL() {
        return lastPayTimeL;
    }

    public void setLastPayTimeL(String lastPayTimeL) {
        this.lastPayTimeL = lastPayTimeL;
    }

    public String getTraceUrl() {
        return traceUrl;
    }

    public void setTraceUrl(String traceUrl) {
        this.traceUrl = traceUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
