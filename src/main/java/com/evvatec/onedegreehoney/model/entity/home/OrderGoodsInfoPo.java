/*
 * Response wrapper for the goods of one order. It extends BaseBean with the order id, a total
 * count, a praise rate kept as text and a list of OrderGoodsBean rows.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

/**
 * 根据订单Id查询蜂品(订单评论)
 */

public class OrderGoodsInfoPo extends BaseBean {

    /**
     * Held as a String, so no arithmetic is done on the rate here.
     */
    private String praiseRate;
    /**
     * total is set separately from rows, so nothing here keeps it equal to rows.size().
     */
    private int total;
    private String orderId;
    private List<OrderGoodsBean> rows;

    public List<OrderGoodsBean> getRows() {
        return rows;
    }

    public void setRows(List<OrderGoodsBean> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
