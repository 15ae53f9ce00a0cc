/*
 * Binds comment notifications to item_message_comment_layout rows. Each row shows the commenter's
 * name and avatar, a line joining the signed-in user's nickname to the commented info's title, the
 * time, the comment text, and a divider image that is hidden on the last row. The signed-in user
 * is read through UserDataUtil on every bind.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.InfoNew;
import com.evvatec.onedegreehoney.model.entity.home.MyNewsCommentBean;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.utils.ImageUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;

import java.util.List;

public class MyNesCommentAdapter extends BaseQuickAdapter<MyNewsCommentBean, BaseViewHolder> {

    public MyNesCommentAdapter(List<MyNewsCommentBean> barBeans) {
        super(R.layout.item_message_comment_layout, barBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyNewsCommentBean item) {
        // Commenter name and avatar are written only when a comment user exists.
        if (item.getCommentUser() != null) {
            UserPro userPro = item.getCommentUser();
            helper.setText(R.id.name_tv, userPro.getNickname());
            ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.img_iv), "http://www.media.example" + userPro.getHeadIcon(), 0);
        }

        UserPro loginUser = UserDataUtil.getUser(helper.itemView.getContext());
        InfoNew infoNew = item.getInfo();
        // The content line is built only when a user is signed in and the info exists; otherwise
        // centent_tv is left as it was.
        if (loginUser != null && infoNew != null) {
            SpannableString spannableString = new SpannableString(loginUser.getNickname() + ": 发表 " + infoNew.getTitle());
            // A null nickname is concatenated as "null" and gets no span.
            if (loginUser.getNickname() != null) {
                // Any exception from parsing the colour or setting the span is swallowed, and the
                // line shows uncoloured.
                try {
                    // Example: nickname "Ann" (3 chars), ": 发表 " (5 chars) and title "Hi" (2
                    // chars) make 10 chars, so the grey span covers 4 to 10.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), loginUser.getNickname().length() + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                }
            }

            helper.setText(R.id.centent_tv, spannableString);

        }
        ImageView add_iv;
        add_iv = helper.getView(R.id.add_video_iv);
        helper.setText(R.id.tv_time, item.getCreated());
        helper.setText(R.id.tv_content, item.getCommentContent());
        // For example, with four items position 3 hides add_video_iv and positions 0 to 2 show it.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            add_iv.setVisibility(View.GONE);
        } else {
            add_iv.setVisibility(View.VISIBLE);
        }
    }
}
