/*
 * Settings menu that opens the password reset and help screens and offers back and log-out. Clicks
 * on the two rows, the back icon and the log-out button are handled by view id in onClick(int).
 * Logging out removes the cached "LOGIN_USER_DATA" entry from mFileCache and then only closes this
 * screen.
 */
package com.evvatec.onedegreehoney.views.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;

public class SettingMainActivity extends BaseFragmentActivity {


    @BindView(R.id.iv_setting_back)
    ImageView iv_setting_back;

    @BindView(R.id.rl_setting_fix_password)
    RelativeLayout rl_setting_fix_password;

    @BindView(R.id.tv_setting_fix_password)
    TextView tv_setting_fix_password;

    @BindView(R.id.iv_setting_fix_password)
    ImageView iv_setting_fix_password;


    @BindView(R.id.rl_setting_help)
    RelativeLayout rl_setting_help;

    @BindView(R.id.tv_setting_help)
    TextView tv_setting_help;

    @BindView(R.id.iv_setting_help)
    ImageView iv_setting_help;

    @BindView(R.id.bt_exit_login)
    Button bt_exit_login;

    Context mContext;

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_setting_main;
    }

    @Override
    protected void getContentPresenterImp() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void setListener() {
        // Only the row layouts get listeners; the text and icon views inside them are bound but
        // get none, so taps on them count as taps on the row.
        rl_setting_fix_password.setOnClickListener(this);
        rl_setting_help.setOnClickListener(this);
        bt_exit_login.setOnClickListener(this);
        iv_setting_back.setOnClickListener(this);

    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.iv_setting_back:
                finish();
                break;
            case R.id.rl_setting_fix_password:
                startActivity(new Intent(SettingMainActivity.this, FixPassWordActivity.class));
                break;
            case R.id.rl_setting_help:
                startActivity(new Intent(SettingMainActivity.this, HelpCenterActivity.class));
                break;
            case R.id.bt_exit_login:
                // The key must match the one the logged-in user's data is stored under; no server
                // call is made here.
                mFileCache.remove("LOGIN_USER_DATA");
                finish();
                break;
        }
    }
}
