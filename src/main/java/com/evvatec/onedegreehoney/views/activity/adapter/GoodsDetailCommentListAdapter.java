/*
 * Binds each product review row in a list: posting time, review text, reviewer avatar, name and
 * grade tag, a read-only star rating, a grid of attached photos, the order time and a
 * goods-and-spec line. BaseQuickAdapter inflates the item layout and calls convert once per
 * visible row. Because rows are recycled, most optional fields are either written or explicitly
 * cleared or hidden, so a row does not keep the previous review's content.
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

public class GoodsDetailCommentListAdapter extends BaseQuickAdapter<ReplyBean, BaseViewHolder> {

    public GoodsDetailCommentListAdapter(List<ReplyBean> replyBeans) {
        super(R.layout.item_goods_conmment_layout, replyBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyBean item) {

        if (item != null) {
            helper.setText(R.id.tv_time, item.getCreated());
            helper.setText(R.id.tv_content, item.getCommentContent());
            UserPro pro = item.getCommentUser();
            if (pro != null) {
                // The avatar URL is the media host prefix followed by the user's head icon path.
                ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.img_iv), "http://www.media.example" + pro.getHeadIcon(), 0);
                helper.setText(R.id.comment_user_name_tv, pro.getNickname());
                GradeInfo info = pro.getGrade();
                // A missing grade clears the tag rather than leaving the previous reviewer's tag
                // on the recycled row.
                if (info != null)
                    helper.setText(R.id.tv_user_tag, info.getGradeCode());
                else
                    helper.setText(R.id.tv_user_tag, "");
            }
            RatingBar ratingStartBar = helper.getView(R.id.ratingbar);
            // The star value comes from the review's average grade, and clicks are then disabled
            // so the bar only displays the score.
            ratingStartBar.setStar(item.getAverageGrade());
            ratingStartBar.setmClickable(false);
            // Each attached photo path becomes one ImageInfo whose thumbnail and full-size URLs
            // are the same prefixed path. For example, two pics give two grid cells.
            List<ImageInfo> imagelisturl = new ArrayList<>();
            List<PhotoSendPo> listimage = item.getPics();
            for (PhotoSendPo photoSendPo : listimage) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setBigImageUrl("http://www.media.example" + photoSendPo.getFilePath());
                imageInfo.setThumbnailUrl("http://www.media.example" + photoSendPo.getFilePath());
                imagelisturl.add(imageInfo);
            }

            // The grid is shown and given a fresh click adapter only when at least one photo
            // exists. Otherwise it is set to GONE so it takes no space.
            if (imagelisturl.size() > 0) {
                NineGridView gridView = helper.getView(R.id.nineGrid);
                gridView.setVisibility(View.VISIBLE);
                gridView.setAdapter(new NineGridViewClickAdapter(helper.itemView.getContext(), imagelisturl));
            } else {
                helper.getView(R.id.nineGrid).setVisibility(View.GONE);
            }

            // TextUtils.isEmpty treats both null and "" as empty, so either case clears the order
            // time.
            if (!TextUtils.isEmpty(item.getOrderTime()))
                helper.setText(R.id.tv_ordertime, item.getOrderTime());
            else
                helper.setText(R.id.tv_ordertime, "");
            // The goods name appears only together with a non-empty spec, joined by one space;
            // without a spec the line is cleared.
            if (!TextUtils.isEmpty(item.getSpecAndCol()))
                helper.setText(R.id.tv_bbt, item.getGoodName() + " " + item.getSpecAndCol());
            else
                helper.setText(R.id.tv_bbt, "");

        }
    }

}
