/*
 * Binds each VideoBean to a card showing its cover, channel name, view count, praise icon and
 * title. When an author with a head icon is present, it also shows the author's avatar, nickname,
 * grade and constellation. Everything is set in convert, and no child click listeners are
 * registered here.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.VideoBean;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

public class CanUseRVAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {


    public CanUseRVAdapter(List<VideoBean> canUseBeans) {
        super(R.layout.item_can_use_list, canUseBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        if (item != null) {
            if (item.getCoverImgPath()!=null) {
                ImageUtil.loadPictureTop(helper.itemView.getContext(), (ImageView) helper.getView(R.id.bg_img_iv), "http://www.shop.example" + item.getCoverImgPath(),10);

            }
            if (item.getChannel()!=null) {
                helper.setText(R.id.tv_stype_name,item.getChannel().getName());
            }
            // The view count is an int turned into text by appending an empty string.
            helper.setText(R.id.tv_ls_number,item.getBrowse()+"");

            // collected equal to 1 picks the clicked praise icon and any other value the plain
            // one. Both branches set a drawable, so recycled rows don't keep the old state.
            if(item.getCollected()==1){
                helper.setImageDrawable(R.id.iv_image_tag,helper.itemView.getContext().getResources().getDrawable( R.mipmap.info_praise_clicked_iv));
            }else {
                helper.setImageDrawable(R.id.iv_image_tag,helper.itemView.getContext().getResources().getDrawable( R.mipmap.info_praise_iv));
            }


            if (item.getAuthor()!=null) {
                // Author fields are filled only when the head icon is non-null. An author without
                // one leaves the name, grade and counts the recycled row showed before.
                if(item.getAuthor().getHeadIcon()!=null){
                    ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.img_iv), "http://www.shop.example" + item.getAuthor().getHeadIcon(),0);
                    if(item.getAuthor().getGrade()!=null) {
                        // Example: grade code "V2" and constellation "Leo" give "V2 Leo".
                        helper.setText(R.id.tv_constellation, item.getAuthor().getGrade().getGradeCode() + " " + item.getAuthor().getConstellation());
                    }
                    helper.setText(R.id.tv_name, item.getAuthor().getNickname());
                    helper.setText(R.id.tv_apprise_num, item.getAuthor().getConcernsAmount()+"");
                    helper.setText(R.id.tv_common_num, item.getAuthor().getFansAmount()+"");
                    // Authors of type internal hide the grade and constellation line; every other
                    // type shows it.
                    if(item.getAuthor().getType().equals("internal")){
                        helper.getView(R.id.tv_constellation).setVisibility(View.GONE);

                    }else {
                        helper.getView(R.id.tv_constellation).setVisibility(View.VISIBLE);

                    }
                }

            }
            helper.setText(R.id.tv_title,item.getTitle());

            // These lines run after the author block, so the two count views end up showing the
            // video's favourite and comment counts.
            helper.setText(R.id.tv_common_num, item.getFavorite()+"");
            helper.setText(R.id.tv_apprise_num, item.getComment()+"");


        }

    }

}
