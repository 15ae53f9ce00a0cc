/*
 * Binds like notifications (ReplyBean) to item_message_pick_layout rows: the liker's name and
 * avatar, a line with the liked comment's author and content, and the time. Name, avatar and
 * content line are written only when both the liker and the info are present, while the time is
 * set on every row.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.InfoNew;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBean;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

public class MyNesPickAdapter extends BaseQuickAdapter<ReplyBean, BaseViewHolder> {

    public MyNesPickAdapter(List<ReplyBean> barBeans) {
        super(R.layout.item_message_pick_layout, barBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyBean item) {
        UserPro liker = item.getLiker();
        InfoNew infoNew = item.getInfo();
        // If either the liker or the info is null, the name, avatar and content views keep
        // whatever they showed before.
        if (liker != null && infoNew != null) {
            helper.setText(R.id.name_tv, liker.getNickname());
            ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.img_iv), "http://www.media.example" + liker.getHeadIcon(), 0);

            if (infoNew.getCommentUser() != null) {
                UserPro userPro = infoNew.getCommentUser();
                // For example, author "Bo" and content "ok" give "Bo: 发表 ok", nine characters, so
                // the grey span runs from 3 to 9.
                SpannableString spannableString = new SpannableString(userPro.getNickname() + ": 发表 " + infoNew.getCommentContent());
                if (userPro.getNickname() != null) {
                    // Greys what follows the comment author's name and colon. An out-of-range span
                    // throws, the exception is swallowed, and the text is shown uncoloured.
                    try {
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), userPro.getNickname().length() + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                    }
                }

                helper.setText(R.id.content_tv, spannableString);

            }
        }
        // The time is written for every row, whatever the branches above did.
        helper.setText(R.id.tv_time, item.getCreated());
    }
}
