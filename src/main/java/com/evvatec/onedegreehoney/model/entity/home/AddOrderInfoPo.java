/*
 * Holds the confirm-order totals as text, plus the order rows; the getters and setters only store
 * and return what they receive, with no parsing or checks.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

/**
 * 确认订单
 */
public class AddOrderInfoPo extends BaseBean {

    private String payAmount;//商品金额
    private String carriage;//运费
    /**
     * Kept as its own field, not derived: given a payAmount of "100.00" and a carriage of "8.00",
     * nothing in this class adds them, so the value returned is whatever was set.
     */
    private String actualPayAmount;//实付金额
    private List<OrderBean> rows;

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

    public List<OrderBean> getRows() {
        return rows;
    }

    public void setRows(List<OrderBean> rows) {
        this.rows = rows;
    }
}
