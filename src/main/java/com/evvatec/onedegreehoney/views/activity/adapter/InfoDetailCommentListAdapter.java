/*
 * Binds one comment row on an information detail page. Each row shows the like state and count,
 * the posting time, the text, the commenter's avatar, name and grade, and a one-line preview of
 * the first related reply. The row's background depends on the list size and the row's layout
 * position. Clicks on the text, the more button and the like area, and long clicks on the text,
 * are registered as child events for the adapter's item-child listeners.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBean;
import com.evvatec.onedegreehoney.model.entity.user.GradeInfo;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

public class InfoDetailCommentListAdapter extends BaseQuickAdapter<ReplyBean, BaseViewHolder> {
    public InfoDetailCommentListAdapter(List<ReplyBean> replyBeans) {
        super(R.layout.item_comment_info_layout, replyBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyBean item) {

        if (item != null) {

            // A single comment gets the shadowed bottom background. Otherwise only the row whose
            // layout position equals the data count does. For example, with 5 comments, the row at
            // layout position 5 gets it; layout positions count from 0 across every row in the
            // list. All other rows get plain white.
            if(mData.size() == 1){
                helper.setBackgroundRes(R.id.lly_item, R.drawable.item_info_shadow_left_bottom_white_bg);
            }else if(mData.size() == helper.getLayoutPosition()){
                helper.setBackgroundRes(R.id.lly_item, R.drawable.item_info_shadow_left_bottom_white_bg);
            }else{
                helper.setBackgroundRes(R.id.lly_item,R.color.white);
            }

            // A liked value of exactly 1 shows the highlighted thumb; any other value shows the
            // normal one.
            if(item.getIfLiked() == 1){
                helper.setBackgroundRes(R.id.iv_dianz, R.mipmap.thumb_ic_clicked);
            }else{
                helper.setBackgroundRes(R.id.iv_dianz, R.mipmap.thumb_ic);
            }

            // These registrations route clicks and long clicks on the child views to the adapter's
            // item-child listeners instead of the row's own click.
            helper.addOnClickListener(R.id.content_tv);
            helper.addOnLongClickListener(R.id.content_tv);
            helper.addOnClickListener(R.id.tv_more);
            helper.addOnClickListener(R.id.lly_add_linke);

            // Prepending "" turns the like count into text.
            helper.setText(R.id.tv_number, ""+item.getLikesCount());
            helper.setText(R.id.tv_time, item.getCreated());

            helper.setText(R.id.content_tv, item.getCommentContent());
            UserPro pro = item.getCommentUser();
            if (pro != null) {
                GradeInfo info = pro.getGrade();
                // A missing grade writes an empty tag so the recycled row does not show the
                // previous commenter's grade.
                helper.setText(R.id.tv_user_tag, info != null ? info.getGradeCode() : "");
                ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.ci_circle), "http://www.media.example"+pro.getHeadIcon(), 0);
                helper.setText(R.id.comment_user_name_tv, pro.getNickname());
            }

            List<ReplyBean> relatedComments = item.getRelatedComments();
            // Only the first related reply is previewed. With no replies the reply block is
            // hidden.
            if(relatedComments.size() > 0){
                helper.getView(R.id.item_comment_reply_ll).setVisibility(View.VISIBLE);
                ReplyBean bean = relatedComments.get(0);
                // The preview text is written only when both users of the reply are present;
                // otherwise it is left empty, not the previous row's.
                if(bean.getCommentUser() != null && bean.getBeRepliedUser() != null)
                    helper.setText(R.id.tv_rl_content, bean.getCommentUser().getNickname() + " 回复 " + bean.getBeRepliedUser().getNickname() + " " + bean.getCommentContent());
                else
                    helper.setText(R.id.tv_rl_content, "");
            }else{
                helper.getView(R.id.item_comment_reply_ll).setVisibility(View.GONE);
            }

        }
    }
}
