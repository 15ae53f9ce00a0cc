/*
 * Shows a personal-profile screen with a titled header and an "编辑" button that is made visible in
 * the title bar. The screen uses no presenter, and its click handler takes no action for any view
 * id. The layout is activity_user_info.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;

public class UserInfoActivity extends BaseFragmentActivity {



    @BindView(R.id.my_contact)
    EditText my_contact;
    @BindView(R.id.my_name)
    EditText my_name;
    @BindView(R.id.my_introduce)
    EditText my_introduce;
    @BindView(R.id.my_vip)
    TextView my_vip;
    private String uId;
    private Context mContext;
    UserPro user;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @Override
    protected String getActivityTitle() {
        return "个人资料";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    @Override
    protected void getContentPresenterImp() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // tv_right is shown and labelled in initData, which must run after the views are bound,
        // since tv_right is a bound field.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("编辑");
    }

    @Override
    protected void setListener() {
        tv_right.setOnClickListener(this);
    }

    /**
     * Clicks from tv_right arrive here, but no id is handled, so tapping the button changes
     * nothing.
     */
    @Override
    protected void onClick(int id) {

    }
}
