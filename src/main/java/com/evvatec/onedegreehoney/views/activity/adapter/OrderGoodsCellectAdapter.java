/*
 * Binds order goods entries to rows of item_myorder_cellect_layout with a cover picture, price and
 * title; relative image paths get the shop host prefixed before loading.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.OrderGoodsBean;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

public class OrderGoodsCellectAdapter  extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {
    public OrderGoodsCellectAdapter(List<OrderGoodsBean> orderGoodsBeans) {
        super(R.layout.item_myorder_cellect_layout, orderGoodsBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
        // Null items bind nothing.
        if(item != null) {
            // A null image path starts no load and clears nothing, so the picture view keeps what
            // it showed before.
            if (item.getImage() != null) {
                ImageUtil.loadPictureTop(helper.itemView.getContext(), (ImageView) helper.getView(R.id.bg_img_iv),
                        "http://www.shop-host.example" + item.getImage(), 10);
            }
            helper.setText(R.id.tv_price, "￥: " + item.getPrice());
            helper.setText(R.id.centent_tv, item.getTitle());
        }
    }
}
