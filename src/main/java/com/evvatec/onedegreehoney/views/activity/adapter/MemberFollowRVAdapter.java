/*
 * Binds member beans to item_member_list rows in a follow list: avatar, nickname, sex icon, grade
 * tag, match degree and a follow button labelled from the bean's concern type. Taps on follow_tv
 * are registered as child clicks, so the hosting screen handles them through the adapter's
 * child-click listener and decides how to update the bean and refresh the row.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.MemberBean;
import com.evvatec.onedegreehoney.model.entity.user.GradeInfo;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

public class MemberFollowRVAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    public MemberFollowRVAdapter(List<MemberBean> memberBeans) {
        super(R.layout.item_member_list, memberBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean memberBean) {
        View top_shadow_iv = helper.getView(R.id.top_shadow_iv);
        View bottom_shadow_iv = helper.getView(R.id.bottom_shadow_iv);
        // Every branch shows the top shadow. The bottom shadow appears only when the holder's
        // adapter position equals the data size, for example position 5 with five items.
        if (helper.getAdapterPosition() == 0) {
            top_shadow_iv.setVisibility(View.VISIBLE);
            bottom_shadow_iv.setVisibility(View.GONE);
        } else if (helper.getAdapterPosition() == getData().size()) {
            top_shadow_iv.setVisibility(View.VISIBLE);
            bottom_shadow_iv.setVisibility(View.VISIBLE);
        } else {
            top_shadow_iv.setVisibility(View.VISIBLE);
            bottom_shadow_iv.setVisibility(View.GONE);
        }
        // The avatar is always requested through loadHeader, with the member's path joined to the
        // media host prefix.
        ImageUtil.loadHeader(helper.itemView.getContext(), (ImageView) helper.getView(R.id.img_iv), "http://www.media.example" + memberBean.getHeadIcon());
        helper.setText(R.id.tv_nickename, memberBean.getNickname());
        if (memberBean.getSexy() != null) {
            // Only the exact string "男" gets the male icon. Any other non-null value gets the
            // female icon, and null shows none.
            if (memberBean.getSexy().equals("男")) {
                helper.setBackgroundRes(R.id.iv_sex, R.mipmap.sex_man_ic);
            } else {
                helper.setBackgroundRes(R.id.iv_sex, R.mipmap.sex_woman_ic);
            }
        } else {
            // Resource 0 removes the background, so a recycled row does not keep the previous
            // member's sex icon.
            helper.setBackgroundRes(R.id.iv_sex, 0);
        }
        GradeInfo gradeBean = memberBean.getGrade();
        if (gradeBean != null) {
            helper.setText(R.id.tv_user_tag, gradeBean.getGradeCode());
        } else {
            helper.setText(R.id.tv_user_tag, "");
        }
        helper.setText(R.id.tv_pp_number, memberBean.getMatchDegree());
        // Any positive concern type, for example 1 or 2, shows "取消关注"; 0 or a negative value shows
        // "+关注".
        int isConcerned = memberBean.getConcernType();
        if (isConcerned > 0) {
            helper.setText(R.id.follow_tv, "取消关注");
        } else {
            helper.setText(R.id.follow_tv, "+关注");
        }
        // The listener is registered on every bind, so the follow label stays clickable on
        // recycled rows too.
        helper.addOnClickListener(R.id.follow_tv);


    }
}
