/*
 * Binds recommendation beans to item_info_recommend_list rows, each showing a title over a
 * background picture that ImageUtil loads from a path relative to the media host.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.InfoRecommendBean;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

public class InfoRecommendRVAdapter extends BaseQuickAdapter<InfoRecommendBean, BaseViewHolder> {

    public InfoRecommendRVAdapter(List<InfoRecommendBean> infoRecommendBeans) {
        super(R.layout.item_info_recommend_list, infoRecommendBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoRecommendBean infoRecommendBean) {
        if (infoRecommendBean != null) {
            if (infoRecommendBean.getImage() != null)
                ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.bg_img_iv), "http://www.media.example" + infoRecommendBean.getImage(), 0);
            // When both an image and a cover path exist, both loads target the same bg_img_iv, and
            // the cover request is issued second.
            if (infoRecommendBean.getCoverPath() != null) {
                ImageUtil.loadPictureTop(helper.itemView.getContext(), (ImageView) helper.getView(R.id.bg_img_iv), "http://www.media.example" + infoRecommendBean.getCoverPath(), 10, true);
            }
            helper.setText(R.id.tv_title, infoRecommendBean.getTitle());
        }
    }
}
