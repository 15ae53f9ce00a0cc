/*
 * Binds member beans to item_member_list rows: avatar, nickname, sex icon, grade tag, a prefixed
 * match degree and a follow button labelled from isConcerned. Each bind reads the signed-in user
 * through UserDataUtil to decide whether the follow button shows. Taps on follow_tv go to the
 * host's child-click listener, which handles the follow action and any refresh.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.MemberBean;
import com.evvatec.onedegreehoney.model.entity.user.GradeInfo;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.utils.ImageUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;

import java.util.List;

public class MemberRVAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    public MemberRVAdapter(List<MemberBean> memberBeans) {
        super(R.layout.item_member_list, memberBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean memberBean) {
        View top_shadow_iv = helper.getView(R.id.top_shadow_iv);
        View bottom_shadow_iv = helper.getView(R.id.bottom_shadow_iv);
        // Every branch shows the top shadow. The bottom shadow appears only when the adapter
        // position equals the data size, for example position 5 with five items.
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
        // The avatar path is joined to the media host prefix and loaded through
        // ImageUtil.loadHeader.
        ImageUtil.loadHeader(helper.itemView.getContext(), (ImageView) helper.getView(R.id.img_iv), "http://www.media.example" + memberBean.getHeadIcon());
        helper.setText(R.id.tv_nickename, memberBean.getNickname());
        if (memberBean.getSexy() != null) {
            // "男" gets the male icon, any other non-null value the female one; null shows none.
            if (memberBean.getSexy().equals("男")) {
                helper.setBackgroundRes(R.id.iv_sex, R.mipmap.sex_man_ic);
            } else {
                helper.setBackgroundRes(R.id.iv_sex, R.mipmap.sex_woman_ic);
            }
        } else {
            // Resource 0 removes the background, so a recycled row drops the previous member's sex
            // icon.
            helper.setBackgroundRes(R.id.iv_sex, 0);
        }
        GradeInfo gradeBean = memberBean.getGrade();
        if (gradeBean != null) {
            helper.setText(R.id.tv_user_tag, gradeBean.getGradeCode());
        } else {
            helper.setText(R.id.tv_user_tag, "");
        }
        // A null or empty match degree empties tv_pp_number, so a recycled row keeps no earlier
        // text.
        if (!TextUtils.isEmpty(memberBean.getMatchDegree()))
            helper.setText(R.id.tv_pp_number, "匹配度" + memberBean.getMatchDegree());
        else
            helper.setText(R.id.tv_pp_number, "");
        // Any positive isConcerned value shows "取消关注"; 0 or less shows "+关注".
        int isConcerned = memberBean.getIsConcerned();
        if (isConcerned > 0) {
            helper.setText(R.id.follow_tv, "取消关注");
        } else {
            helper.setText(R.id.follow_tv, "+关注");
        }
        helper.addOnClickListener(R.id.follow_tv);
        // The user is read on every bind, so rows rebound after a login or logout pick up the new
        // state.
        UserPro userPro = UserDataUtil.getUser(helper.itemView.getContext());
        // hide the follow button for the signed-in user's own entry and when nobody is signed in
        if (userPro != null) {
            // For example, a signed-in id of 42 hides the button on member 42's row and shows it
            // on member 7's.
            if (userPro.getId() == memberBean.getId()) {
                helper.getView(R.id.follow_tv).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.follow_tv).setVisibility(View.VISIBLE);
            }
        }else{
            helper.getView(R.id.follow_tv).setVisibility(View.GONE);
        }

    }
}
