/*
 * One page of the article list; rows holds ActiclePro items in the order received and stays null
 * until set.
 */
package com.evvatec.onedegreehoney.model.entity.home.article;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

/**
 * 资讯列表
 */
public class HomeActiclePro extends BaseBean {

    private List<ActiclePro> rows;

    public List<ActiclePro> getRows() {
        return rows;
    }

    public void setRows(List<ActiclePro> rows) {
        this.rows = rows;
    }
}
