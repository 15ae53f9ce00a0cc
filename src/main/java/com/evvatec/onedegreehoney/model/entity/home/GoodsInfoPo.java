/*
 * Wraps one page of GoodsBean rows; rows stays null until set, so readers should check it before
 * iterating.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

/**
 * 商品列表
 */
public class GoodsInfoPo extends BaseBean {

    private List<GoodsBean> rows;

    public List<GoodsBean> getRows() {
        return rows;
    }

    public void setRows(List<GoodsBean> rows) {
        this.rows = rows;
    }
}
