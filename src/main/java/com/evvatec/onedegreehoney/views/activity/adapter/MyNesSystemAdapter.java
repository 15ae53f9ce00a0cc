/*
 * Binds system messages to item_message_system_layout rows: the sender's name and avatar when a
 * sender user exists, plus the title, the send time and the message body in an expandable text
 * view.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.MyNewsSystemBean;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.utils.ImageUtil;
import com.evvatec.onedegreehoney.views.widget.TextViewExpandableAnimation;

import java.util.List;

public class MyNesSystemAdapter extends BaseQuickAdapter<MyNewsSystemBean, BaseViewHolder> {
    public MyNesSystemAdapter(List<MyNewsSystemBean> barBeans) {
        super(R.layout.item_message_system_layout, barBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyNewsSystemBean item) {
        // The generic getView returns the custom TextViewExpandableAnimation type directly, with
        // no cast.
        TextViewExpandableAnimation content_tv = helper.getView(R.id.content_tv);
        // Without a sender user, name_tv and vi_headimage are not written for this row.
        if (item.getMiUser() != null) {
            UserPro userPro = item.getMiUser();
            helper.setText(R.id.name_tv, userPro.getNickname());
            ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.vi_headimage), "http://www.media.example" + userPro.getHeadIcon(), 0);
        }
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getSendTime());
        // The message text is set on the expandable view before setdoAnimation is called on it.
        content_tv.setText(item.getMessage());
        content_tv.setdoAnimation();
        content_tv.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {

            @Override
            public void onStateChange(boolean isShrink) {

            }
        });

    }
}
