/*
 * Search response extending BaseBean with rows of SerachBean results; the list is passed in and
 * out without copying.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

/**
 * 搜索
 */

public class SearchPro extends BaseBean {

    private List<SerachBean> rows;

    public List<SerachBean> getRows() {
        return rows;
    }

    public void setRows(List<SerachBean> rows) {
        this.rows = rows;
    }
}
