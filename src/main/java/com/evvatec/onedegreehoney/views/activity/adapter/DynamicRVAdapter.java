/*
 * Binds each DynamicBean to a feed row. The row shows the author's avatar, nickname and publish
 * time, an optional image, a praise icon chosen by collected state, a label name, the title, and
 * favourite and comment counts. No child listeners are registered here.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.DynamicBean;
import com.evvatec.onedegreehoney.model.entity.home.article.LablePro;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

public class DynamicRVAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {


    public DynamicRVAdapter(List<DynamicBean> dynamicBeans) {
        super(R.layout.item_dynamic_list, dynamicBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        // The author may be null. Then the avatar and nickname keep what the recycled row showed,
        // while the publish time is still written further down.
        UserPro userPro = item.getAuthor();
        if (userPro != null) {
            // Avatars go through ImageUtil.loadHeader, a different entry point from the
            // loadPicture used for the content image.
            ImageUtil.loadHeader(helper.itemView.getContext(), (ImageView) helper.getView(R.id.img_iv), "http://www.shop.example" + userPro.getHeadIcon());

            helper.setText(R.id.tv_c_name, userPro.getNickname());

            helper.setText(R.id.tv_time, item.getPublishTime());



        }
        // The image view is shown only when getImage is non-null, and set GONE otherwise so the
        // row collapses. The picture itself is loaded from the cover image path.
        if (item.getImage() != null) {
            helper.getView(R.id.iv_image).setVisibility(View.VISIBLE);

            ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.iv_image), "http://www.shop.example" + item.getCoverImgPath(),0);

        } else {
            helper.getView(R.id.iv_image).setVisibility(View.GONE);

        }
        // collected equal to 1 picks the clicked praise icon. Both branches set a drawable, so
        // recycled rows are reset.
        if (item.getCollected() == 1) {
            helper.setImageDrawable(R.id.iv_image_tag, helper.itemView.getContext().getResources().getDrawable(R.mipmap.info_praise_clicked_iv));
        } else {
            helper.setImageDrawable(R.id.iv_image_tag, helper.itemView.getContext().getResources().getDrawable(R.mipmap.info_praise_iv));
        }
        helper.setText(R.id.tv_time, item.getPublishTime());
        LablePro lablePro = item.getLabel();
        // Without a label, the content view is not cleared and keeps the recycled row's text.
        if (lablePro!=null){
            helper.setText(R.id.tv_content, lablePro.getName());

        }
        helper.setText(R.id.tv_title, item.getTitle());

        helper.setText(R.id.tv_sc_number, item.getFavorite()+"");
        helper.setText(R.id.tv_content_number, item.getComment()+"");


    }


}
