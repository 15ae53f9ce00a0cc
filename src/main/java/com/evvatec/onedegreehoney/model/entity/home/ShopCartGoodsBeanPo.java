/*
 * Shopping cart list response extending BaseBean with ShopCartGoodsBean rows. getRows returns null
 * until setRows assigns a list.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

/**
 * 购物车列表
 */

public class ShopCartGoodsBeanPo extends BaseBean {

    private List<ShopCartGoodsBean> rows;

    public List<ShopCartGoodsBean> getRows() {
        return rows;
    }

    public void setRows(List<ShopCartGoodsBean> rows) {
        this.rows = rows;
    }
}
