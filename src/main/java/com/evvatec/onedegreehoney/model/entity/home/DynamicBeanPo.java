/*
 * Response wrapper extending BaseBean with a list of DynamicBean rows; getRows returns the same
 * list that setRows stored.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

/**
 * App首页返回
 */

public class DynamicBeanPo extends BaseBean {

    private List<DynamicBean> rows;

    public List<DynamicBean> getRows() {
        return rows;
    }

    public void setRows(List<DynamicBean> rows) {
        this.rows = rows;
    }

}
