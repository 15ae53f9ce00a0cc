/*
 * Binds shopping cart goods into item_shop_cart_goods_list rows: product image, a selection circle
 * driven by isShow, name, spec-and-quantity text and price. Image taps go to the adapter's child
 * click listener. Two shadow views are shown or hidden by the row's adapter position.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.ShopCartGoodsBean;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

/**
 * 购物车商品适配器
 */

public class ShopCartGoodsRVAdapter extends BaseQuickAdapter<ShopCartGoodsBean, BaseViewHolder> {

    public ShopCartGoodsRVAdapter(List<ShopCartGoodsBean> shopCartGoodsBeans) {
        super(R.layout.item_shop_cart_goods_list, shopCartGoodsBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartGoodsBean item) {
        View top_shadow_iv = helper.getView(R.id.top_shadow_iv);
        View bottom_shadow_iv = helper.getView(R.id.bottom_shadow_iv);

        ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.img_iv),  "http://www.media-host.example" + item.getImageUrl(), 0);
        // isShow true gives the grey circle; false gives the plain circle. Neither branch reads
        // any other selection state.
        if (item.isShow()) {
            helper.setBackgroundRes(R.id.if_selected_iv, R.mipmap.selected_circle_no_grey_ic);
        } else {
            helper.setBackgroundRes(R.id.if_selected_iv, R.mipmap.selected_circle_no_ic);
        }


        helper.setText(R.id.goods_name_tv, item.getGoodsName());
        // The spec string and count are joined with no space before "x"; spec "Red L" and number 2
        // give "Red Lx 2".
        helper.setText(R.id.goods_format_tv, item.getSpecAndCol()+"x "+item.getNumber());
        // Appending "" turns the price into text, so setText gets a String and not an int resource
        // id.
        helper.setText(R.id.tv_price, item.getPrice() + "");

        // Taps on the product image are reported to the adapter's item-child click listener,
        // separately from row taps.
        helper.addOnClickListener(R.id.img_iv);

        // Position 0 makes the top shadow INVISIBLE, which hides it but keeps its space; every
        // other position shows it. The bottom shadow is GONE in all three cases.
        if (helper.getAdapterPosition() == 0) {
            top_shadow_iv.setVisibility(View.INVISIBLE);
            bottom_shadow_iv.setVisibility(View.GONE);

        } else if (helper.getAdapterPosition() == getData().size()) {
            top_shadow_iv.setVisibility(View.VISIBLE);
            bottom_shadow_iv.setVisibility(View.GONE);
        } else {
            top_shadow_iv.setVisibility(View.VISIBLE);
            bottom_shadow_iv.setVisibility(View.GONE);
        }


    }
}
