/*
 * Binds one goods card in an information page's "more goods" list: cover image, goods name, and
 * the first specification's colour and price. The colour and price views are hidden on every bind.
 * They are shown again only when the first specification has a non-empty colour, so recycled rows
 * follow the current item.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.InfoRecommendBean;
import com.evvatec.onedegreehoney.model.entity.home.Specifications;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

public class InfoMoreGoodsAdapter extends BaseQuickAdapter<InfoRecommendBean, BaseViewHolder> {

    public InfoMoreGoodsAdapter(List<InfoRecommendBean> barBeans) {
        super(R.layout.item_info_more_goods_layout, barBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoRecommendBean item) {

        if (item != null) {
            // The cover URL is the media host prefix plus the item's cover path.
            ImageUtil.loadPictureTop(helper.itemView.getContext(), (ImageView) helper.getView(R.id.bg_img_iv), "http://www.media.example"+item.getCoverPath(), 10);
            helper.setText(R.id.tv_title, item.getGoodsName());
            List<Specifications> list = item.getSpecifications();
            // Hiding both views first means a row with no specifications, or with an empty colour,
            // shows neither.
            helper.getView(R.id.lly_price).setVisibility(View.GONE);
            helper.getView(R.id.goods_format_tv).setVisibility(View.GONE);
            if(list.size() > 0){
                // Only the first specification is read; later entries do not affect the row.
                Specifications sp = list.get(0);
                if(!TextUtils.isEmpty(sp.getColor())){
                    helper.getView(R.id.goods_format_tv).setVisibility(View.VISIBLE);
                    helper.getView(R.id.lly_price).setVisibility(View.VISIBLE);
                }
                // Text is written even while the views stay hidden. The price is appended to the
                // "¥:" prefix.
                helper.setText(R.id.goods_format_tv, sp.getColor());
                helper.setText(R.id.tv_price, "¥:" + sp.getPrice());
            }
        }
    }
}
