/*
 * Response wrapper extending BaseBean with a list of CircleBean rows; the list is stored and
 * returned as-is, not copied.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

/**
 * App首页返回
 */

public class CircleBeanPo extends BaseBean {

    private List<CircleBean> rows;

    public List<CircleBean> getRows() {
        return rows;
    }

    public void setRows(List<CircleBean> rows) {
        this.rows = rows;
    }

}
