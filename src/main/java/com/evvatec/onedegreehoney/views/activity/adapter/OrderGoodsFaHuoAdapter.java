/*
 * Gives each order goods entry a row inflated from item_order_goods_fahuo_list and binds no item
 * data to it, so every row shows the layout as inflated.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.app.Dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.OrderGoodsBean;

import java.util.List;

public class OrderGoodsFaHuoAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {
    Dialog dialog;
    public OrderGoodsFaHuoAdapter(List<OrderGoodsBean> orderGoodsBeans) {
        super(R.layout.item_order_goods_fahuo_list, orderGoodsBeans);
        this.dialog = dialog;
    }

    /**
     * The empty body registers no child clicks either.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
    }
}
