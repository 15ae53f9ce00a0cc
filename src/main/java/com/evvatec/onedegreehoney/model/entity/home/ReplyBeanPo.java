/*
 * Carries reply rows with a total count and a praise rate, and reuses the same shape for submit
 * responses that return a new order id; fields that are not set stay null or 0.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

/**
 * 评论列表 (也是多数提交请求的返回)
 *
 * Same four properties as OrderGoodsInfoPo; only the rows hold ReplyBean here.
 */
public class ReplyBeanPo extends BaseBean {

    private String praiseRate;//好评率
    /**
     * The overall count, kept apart from rows, so a page of 10 rows may still report a total of
     * 57.
     */
    private int total;//总条数
    private String orderId;//新订单id
    private List<ReplyBean> rows;

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<ReplyBean> getRows() {
        return rows;
    }

    public void setRows(List<ReplyBean> rows) {
        this.rows = rows;
    }
}
