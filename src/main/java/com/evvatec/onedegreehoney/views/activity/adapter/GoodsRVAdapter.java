/*
 * Binds one row of a goods list: cover image, price, alias text, name and an optional label name.
 * The row takes its price from the first entry in the goods' specification list and shows an empty
 * price when that list is null or empty. BaseQuickAdapter calls convert for each visible row.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.GoodsBean;
import com.evvatec.onedegreehoney.model.entity.home.Specifications;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods list row; the price shown is the first specification's, none without one.
 */
public class GoodsRVAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public GoodsRVAdapter(List<GoodsBean> goodsBeans) {
        super(R.layout.item_goods_list, goodsBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {

        if (item != null) {
            // The cover is loaded only when a path exists. With a null path the image view is not
            // touched and keeps whatever it last showed.
            if (item.getCoverPath() != null)
                ImageUtil.loadPictureTop(helper.itemView.getContext(), (ImageView) helper.getView(R.id.bg_img_iv), "http://www.media.example"+item.getCoverPath(), 10);
            ArrayList<Specifications> spl = item.getSpecifications();
            if(spl != null && spl.size() > 0){
                // Only the first specification's price is displayed. Prepending "" turns the price
                // into text through string concatenation.
                Specifications sft = spl.get(0);
                helper.setText(R.id.tv_goods_price, "" + sft.getPrice());
            } else {
                // 无规格不显示价格
                helper.setText(R.id.tv_goods_price, "");
            }
            // Alias and name are written for every row.
            helper.setText(R.id.tv_goods_content, item.getGoodsAlias());
            helper.setText(R.id.tv_goods_name, item.getGoodsName());
            // The label is optional; without one the type name view is cleared.
            if (item.getLabel() != null)
                helper.setText(R.id.tv_goods_type_name, item.getLabel().getName());
            else
                helper.setText(R.id.tv_goods_type_name, "");
        }
    }
}
