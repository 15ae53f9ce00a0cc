/*
 * Binds a news card in a "more news" list using the same card layout as the goods lists. Only the
 * cover image and the title are filled in. The cover is loaded from the media host prefix plus the
 * item's image path.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.InfoRecommendBean;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

public class InfoMoreNewsAdapter extends BaseQuickAdapter<InfoRecommendBean, BaseViewHolder> {

    public InfoMoreNewsAdapter(List<InfoRecommendBean> barBeans) {
        super(R.layout.item_info_more_goods_layout, barBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoRecommendBean item) {

        if (item != null) {
            ImageUtil.loadPictureTop(helper.itemView.getContext(), (ImageView) helper.getView(R.id.bg_img_iv), "http://www.media.example"+item.getImage(), 10,true);
            helper.setText(R.id.tv_title, item.getTitle());
        }
    }
}
