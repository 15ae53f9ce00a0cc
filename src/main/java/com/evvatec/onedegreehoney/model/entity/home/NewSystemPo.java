/*
 * Wraps a list of MyNewsSystemBean rows, stored and returned as given, so it stays null until set.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

/**
 * 系统消息列表
 */
public class NewSystemPo extends BaseBean {

    private List<MyNewsSystemBean> rows;

    public List<MyNewsSystemBean> getRows() {
        return rows;
    }

    public void setRows(List<MyNewsSystemBean> rows) {
        this.rows = rows;
    }
}
