/*
 * Binds product review rows. Each ReplyBean supplies the time, text, reviewer avatar, nickname and
 * grade, a read-only star rating, a nine-image grid of attached photos and an order time. The row
 * title comes from the name given to setTitle, but the bean's goods name plus spec text replaces
 * it when spec text is present. Rows bound before setTitle runs show whatever mGoodsName held
 * then, which is null at first.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBean;
import com.evvatec.onedegreehoney.model.entity.upload.PhotoSendPo;
import com.evvatec.onedegreehoney.model.entity.user.GradeInfo;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.utils.ImageUtil;
import com.evvatec.onedegreehoney.views.widget.RatingBar;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllGoodsDetailCommentListAdapter extends BaseQuickAdapter<ReplyBean, BaseViewHolder> {


    public AllGoodsDetailCommentListAdapter(List<ReplyBean> replyBeans) {
        super(R.layout.item_all_goods_comment_layout, replyBeans);
    }

    /**
     * Shared title for every row. It is null until setTitle runs and is read only at bind time.
     */
    private String mGoodsName;
    @Override
    protected void convert(BaseViewHolder helper, ReplyBean item) {
        if (item != null) {
            helper.setText(R.id.tv_time,item.getCreated());
            helper.setText(R.id.tv_content,item.getCommentContent());
            UserPro userPro =item.getCommentUser();
            // With no comment user, the avatar, nickname and grade views are not touched, so a
            // recycled row can still show the previous reviewer.
            if(userPro!=null){
                ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.img_iv), "http://www.shop.example" +userPro.getHeadIcon(),0);
                helper.setText(R.id.comment_user_name_tv,userPro.getNickname());
                GradeInfo  gradeInfo=userPro.getGrade();
                // The grade label is written only when a grade code exists; otherwise it is cleared.
                if(gradeInfo!=null&&gradeInfo.getGradeCode()!=null){
                    helper.setText(R.id.tv_user_tag,""+gradeInfo.getGradeCode());
                }else {
                    helper.setText(R.id.tv_user_tag,"");
                }
            }
            RatingBar ratingbar= (RatingBar) helper.getView(R.id.ratingbar);
            ratingbar.setStar(item.getAverageGrade());
            // Turning clicks off makes the bar display-only, so the averaged grade can't be
            // changed from the list.
            ratingbar.setmClickable(false);

            List<ImageInfo> imagelisturl =new ArrayList<>();

            List<PhotoSendPo> listimage= item.getPics();
            // Each photo path becomes an ImageInfo whose thumbnail and full-size URL are the same
            // string.
            for (PhotoSendPo  photoSendPo:listimage){
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setBigImageUrl("http://www.shop.example"+photoSendPo.getFilePath());
                imageInfo.setThumbnailUrl("http://www.shop.example"+photoSendPo.getFilePath());
                imagelisturl.add(imageInfo);
            }
            // The grid shows only when at least one photo exists. A new NineGridViewClickAdapter
            // is built on each bind, so a recycled row shows this review's images, not the
            // previous one's.
            if(imagelisturl.size()>0){
                NineGridView nineGridView = (NineGridView) helper.getView(R.id.nineGrid);
                nineGridView.setVisibility(View.VISIBLE);
                NineGridViewClickAdapter  nineGridViewClickAdapter=   new NineGridViewClickAdapter(helper.itemView.getContext(), imagelisturl);
                nineGridView.setAdapter(nineGridViewClickAdapter);
            }else {
                helper.getView(R.id.nineGrid).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_title, mGoodsName);

           // A null or empty order time clears the field instead of leaving the previous row's
           // value.
           if(!TextUtils.isEmpty(item.getOrderTime())) {
                helper.setText(R.id.tv_ordertime, item.getOrderTime());
            }else {
                helper.setText(R.id.tv_ordertime, "");
            }
            // Example: goods name "Honey" and spec "500g" give the title "Honey 500g". Without
            // spec text the title from setTitle stays.
            if(!TextUtils.isEmpty(item.getSpecAndCol())) {
                helper.setText(R.id.tv_title,  item.getGoodName()+" "+item.getSpecAndCol());
            }



        }

    }



    /**
     * Stores the title that later binds use; rows already on screen keep their old title until
     * they are bound again.
     */
    public void setTitle(String title) {
        this.mGoodsName=title;
    }
}
