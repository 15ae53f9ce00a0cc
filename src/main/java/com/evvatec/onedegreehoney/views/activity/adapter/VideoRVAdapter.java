/*
 * Binds VideoBean items into item_video_list cards: a cover image, channel name, view count, a
 * praise icon from the collected flag, author details, the title and two counters. A null item
 * leaves the row untouched. Avatar and cover paths are appended to the media host prefix; the
 * author block is reset before it is bound, so a recycled card drops the previous author.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.VideoBean;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

/**
 * 视频适配器
 */

public class VideoRVAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    public VideoRVAdapter(List<VideoBean> barBeans) {
        super(R.layout.item_video_list, barBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {

        if (item != null) {
            if (item.getCoverImgPath() != null) {
                // The cover goes through loadPictureTop with 10 as its last argument, while
                // avatars elsewhere use loadPicture with 0.
                ImageUtil.loadPictureTop(helper.itemView.getContext(), (ImageView) helper.getView(R.id.bg_img_iv), "http://www.media-host.example" + item.getCoverImgPath(), 10);
            }
            if (item.getChannel() != null) {
                helper.setText(R.id.tv_stype_name, item.getChannel().getName());
            }

            // Appending "" passes the count as text; an int alone would be taken as a string
            // resource id.
            helper.setText(R.id.tv_ls_number, item.getBrowse() + "");

            int isCollected = item.getCollected();

            // Only exactly 1 shows the clicked praise icon; any other value shows the plain icon.
            if (isCollected == 1) {
                helper.setImageDrawable(R.id.iv_image_tag, helper.itemView.getContext().getResources().getDrawable(R.mipmap.info_praise_clicked_iv));
            } else {
                helper.setImageDrawable(R.id.iv_image_tag, helper.itemView.getContext().getResources().getDrawable(R.mipmap.info_praise_iv));
            }


            // Name, avatar, grade line and its visibility are bound only when both the author and
            // the author's head icon are non-null; they are cleared first, so a recycled row keeps
            // nothing of the video it showed before.
            Glide.clear((ImageView) helper.getView(R.id.img_iv));
            helper.setText(R.id.tv_name, "");
            helper.setText(R.id.tv_constellation, "");
            if (item.getAuthor() != null && item.getAuthor().getHeadIcon() != null) {
                ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.img_iv), "http://www.media-host.example" + item.getAuthor().getHeadIcon(), 0);

                if (item.getAuthor().getGrade() != null) {
                    // Grade code and constellation are joined by one space, e.g. "V3" and "Leo"
                    // give "V3 Leo"; with no grade the line stays empty from the reset.
                    helper.setText(R.id.tv_constellation, item.getAuthor().getGrade().getGradeCode() + " " + item.getAuthor().getConstellation());
                }
                helper.setText(R.id.tv_name, item.getAuthor().getNickname());


                // Only "internal" hides the constellation line; no type shows it.
                if ("internal".equals(item.getAuthor().getType())){
                    helper.getView(R.id.tv_constellation).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.tv_constellation).setVisibility(View.VISIBLE);
                }
            }

            helper.setText(R.id.tv_title, item.getTitle());

            // The favorite count fills tv_common_num and the comment count fills tv_apprise_num,
            // each written as text.
            helper.setText(R.id.tv_common_num, item.getFavorite() + "");
            helper.setText(R.id.tv_apprise_num, item.getComment() + "");

        }


    }
}
