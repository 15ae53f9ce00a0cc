/*
 * Binds each goods entry of an order to a row offering an after-sale action: picture, price, spec
 * text, name and an action label. Taps on that label reach the host through BaseQuickAdapter's
 * item child click listener, which receives the item position, and the item's type decides whether
 * the label is registered at all.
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

public class OrderGoodsAfterSaleRVAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public OrderGoodsAfterSaleRVAdapter(List<GoodsBean> orderGoodsBeans) {
        super(R.layout.item_order_goods_list, orderGoodsBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        // item is used without a null check, so the list must hold no null entries.
        if (item.getImageUrl() != null) {
            ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.img_iv),
                    "http://www.shop-host.example" + item.getImageUrl(), 0);
        } else {
            Glide.clear((ImageView) helper.getView(R.id.img_iv));
        }
        // Price text is "¥ " followed by the price, so 9.9 gives "¥ 9.9".
        helper.setText(R.id.tv_goods_price, "¥ " + item.getPrice());
        helper.setText(R.id.goods_format_tv, item.getSpecAndCol());
        helper.setText(R.id.goods_name_tv, item.getGoodsName());
        // Type "2" marks goods already applied for. Only the other rows register tv_add_sh for the
        // item child click callback; a recycled row drops the registration it had. The null check
        // comes before equals.
        if(item.getType() != null && item.getType().equals("2")){
            helper.setText(R.id.tv_add_sh,"已申请售后");
            helper.getView(R.id.tv_add_sh).setOnClickListener(null);
        }else {
            helper.setText(R.id.tv_add_sh,"申请售后");
            helper.addOnClickListener(R.id.tv_add_sh);
        }
    }
}
