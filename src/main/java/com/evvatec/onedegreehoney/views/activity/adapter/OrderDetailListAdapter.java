/*
 * Binds each goods entry of an order to a row of item_order_detail_list: picture, name, spec text,
 * quantity and price. OrderRVAdapter builds one of these per order row as the adapter of that
 * row's nested goods list.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.GoodsBean;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

public class OrderDetailListAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public OrderDetailListAdapter(List<GoodsBean> barBeans) {
        super(R.layout.item_order_detail_list, barBeans);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        // A null item binds nothing, so the row keeps what it showed when last bound.
        if(item != null) {
            // Image paths are relative and get the shop host prefixed. When the path is null no
            // image load is started, and a recycled row's earlier picture is cleared.
            if (item.getImageUrl() != null) {
                ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.img_iv),
                        "http://www.shop-host.example" + item.getImageUrl(), 0);
            } else {
                Glide.clear((ImageView) helper.getView(R.id.img_iv));
            }
            helper.setText(R.id.goods_name_tv, item.getGoodsName());
            helper.setText(R.id.goods_format_tv, item.getSpecAndCol());
            // Quantity and price are plain string concatenation, so a number of 2 and a price of
            // 9.9 show as "x 2" and "¥ 9.9".
            helper.setText(R.id.tv_yf_price, "x "+item.getNumber());
            helper.setText(R.id.tv_price, "¥ " + item.getPrice());
        }
    }
}
