/*
 * Wraps a list of InfoRecommendBean rows; the list is stored and returned as given, so it is null
 * until set.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

/**
 * 推荐列表
 */
public class GoodsRsPo extends BaseBean {

    private List<InfoRecommendBean> rows;

    public List<InfoRecommendBean> getRows() {
        return rows;
    }

    public void setRows(List<InfoRecommendBean> rows) {
        this.rows = rows;
    }
}
