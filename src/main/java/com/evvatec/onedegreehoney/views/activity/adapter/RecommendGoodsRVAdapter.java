/*
 * Binds recommended goods to rows of item_recommend_goods_list, showing only each item's cover
 * picture; no text is set and no child clicks are registered.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.GoodsBean;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

public class RecommendGoodsRVAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public RecommendGoodsRVAdapter(List<GoodsBean> recommendGoodsBeans) {
        super(R.layout.item_recommend_goods_list, recommendGoodsBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        // A null item or a null cover path starts no load, so the row keeps the picture it last
        // showed.
        if (item != null) {
            if (item.getCoverPath() != null) {
                ImageUtil.loadPictureTop(helper.itemView.getContext(), (ImageView) helper.getView(R.id.bg_img_iv),
                        "http://www.shop-host.example" + item.getCoverPath(), 10, true);
            }
        }
    }
}
