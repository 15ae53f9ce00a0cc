/*
 * Wraps a list of MemberBean rows and returns the same list that was set, or null before any set.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

/**
 * 成员列表
 */
public class MemberInfoPo extends BaseBean {

    private List<MemberBean> rows;

    public List<MemberBean> getRows() {
        return rows;
    }

    public void setRows(List<MemberBean> rows) {
        this.rows = rows;
    }
}
