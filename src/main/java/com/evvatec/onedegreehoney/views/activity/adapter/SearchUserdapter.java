/*
 * Binds one search result (SerachBean) into an item_search_user_list row: avatar, nickname, sex
 * icon, grade code, match degree and a follow button. Each field is written only when the bean
 * supplies it, and avatar paths are appended to the media host prefix. The follow button is hidden
 * when the item is the user returned by UserDataUtil.getUser, and its label follows concernType.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.SerachBean;
import com.evvatec.onedegreehoney.model.entity.user.GradeInfo;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.utils.ImageUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;

import java.util.List;

/**
 * 用户适配器
 */

public class SearchUserdapter extends BaseQuickAdapter<SerachBean, BaseViewHolder> {

    public SearchUserdapter(List<SerachBean> searchBeans) {
        super(R.layout.item_search_user_list, searchBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, SerachBean item) {

        if (item != null) {
            if (item.getHeadIcon() != null) {
                ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.img_iv), "http://www.media-host.example" + item.getHeadIcon(), 0);
            }
            if (item.getNickname() != null) {
                helper.setText(R.id.tv_username, item.getNickname());
            }

            if (item.getSexy() != null) {

                // Only the exact value "男" picks the man icon; any other non-null value, even an
                // empty string, picks the woman icon.
                if (item.getSexy().equals("男")) {
                    helper.setBackgroundRes(R.id.iv_sex, R.mipmap.sex_man_ic);
                } else {
                    helper.setBackgroundRes(R.id.iv_sex, R.mipmap.sex_woman_ic);
                }
            }


            UserPro user = UserDataUtil.getUser(mContext);
            // When no stored user is found, the follow button keeps whatever visibility it already
            // had.
            if (user != null) {
                // 自己不显示关注按钮
                if (user.getId() == item.getId()) {
                    helper.getView(R.id.follow_tv).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.follow_tv).setVisibility(View.VISIBLE);
                }
            }

            // Registers follow_tv so its taps reach the adapter's item-child click listener
            // instead of the row click listener.
            helper.addOnClickListener(R.id.follow_tv);

            GradeInfo gradeBean = item.getGrade();
            if (gradeBean != null) {
                helper.setText(R.id.tv_user_tag, gradeBean.getGradeCode());
            }

            // TextUtils.isEmpty is true for both null and "", so in either case no match label is
            // written.
            if (!TextUtils.isEmpty(item.getMatchDegree())) {
                helper.setText(R.id.tv_pp_number, "匹配度" + item.getMatchDegree());
            }



            int isConcerned = item.getConcernType();

            // Any positive concernType, such as 1 or 2, shows the unfollow label; zero or a
            // negative value shows "+关注".
            if(isConcerned>0){
                helper.setText(R.id.follow_tv,"取消关注");
            }else{
                helper.setText(R.id.follow_tv,"+关注");
            }


        }
    }
}
