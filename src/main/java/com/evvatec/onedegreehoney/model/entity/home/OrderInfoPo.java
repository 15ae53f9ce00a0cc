/*
 * Wraps one page of OrderBean rows; the list is stored and returned as given and is null until
 * set.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

/**
 * 订单列表
 */
public class OrderInfoPo extends BaseBean {

    private List<OrderBean> rows;

    public List<OrderBean> getRows() {
        return rows;
    }

    public void setRows(List<OrderBean> rows) {
        this.rows = rows;
    }
}
