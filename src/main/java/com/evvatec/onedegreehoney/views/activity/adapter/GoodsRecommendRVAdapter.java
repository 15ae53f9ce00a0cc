/*
 * Binds a recommendation card showing the item's cover image and goods name. The cover is loaded
 * only when a cover path is present. The name is set on every bind.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.InfoRecommendBean;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

public class GoodsRecommendRVAdapter extends BaseQuickAdapter<InfoRecommendBean, BaseViewHolder> {

    public GoodsRecommendRVAdapter(List<InfoRecommendBean> infoRecommendBeans) {
        super(R.layout.item_info_recommend_list, infoRecommendBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoRecommendBean item) {

        if (item != null) {
            // A null cover path skips loading, so the image view keeps its previous content.
            if (item.getCoverPath() != null)
                ImageUtil.loadPictureTop(helper.itemView.getContext(), (ImageView) helper.getView(R.id.bg_img_iv), "http://www.media.example"+item.getCoverPath(), 10,true);
            helper.setText(R.id.tv_title, item.getGoodsName());
        }
    }
}
