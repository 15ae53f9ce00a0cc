/*
 * Plain help screen that shows activity_help_center and creates no presenter; tapping the back
 * icon is its only action, and it closes the screen.
 */
package com.evvatec.onedegreehoney.views.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;

public class HelpCenterActivity extends BaseFragmentActivity {

    @BindView(R.id.iv_help_back)
    ImageView iv_help_back;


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
        return R.layout.activity_help_center;
    }

    @Override
    protected void getContentPresenterImp() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext =this;
    }

    @Override
    protected void setListener() {
        // The activity itself is the listener; clicks are handled by view id in onClick(int).
        iv_help_back.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.iv_help_back:
                finish();
                break;
        }
    }
}
