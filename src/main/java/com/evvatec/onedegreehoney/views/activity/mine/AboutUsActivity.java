/*
 * Shows a static "About us" (关于我们) screen whose only changing content is the app's version name.
 * The base activity receives the title and the layout id through the overrides. initData fills the
 * version text view. No presenter is created and event-bus registration is turned off, and none of
 * the contract callbacks does anything.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.utils.StringUtils;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;

import java.util.List;

/**
 * 关于我们
 */

public class AboutUsActivity extends BaseFragmentActivity implements IHomeContentContract.View{

    /**
     * Version label, filled once in initData.
     */
    @BindView(R.id.current_version_name_tv)
    TextView current_version_name_tv;

    @Override
    protected String getActivityTitle() {
        return "关于我们";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void getContentPresenterImp() {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The text is "当前版本 v " (current version) followed by the version name from StringUtils.
        // For example, a version name of 1.2.0 gives "当前版本 v 1.2.0".
        current_version_name_tv.setText("当前版本 v "+StringUtils.getLocalVersionName(this));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClick(int id) {

    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {

    }

    @Override
    public void showProcess(boolean show) {

    }

    @Override
    public void showErrorInfo(int code, String devMsg) {

    }

    @Override
    public void startHtppDtata() {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {

    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

    }

    @Override
    public void startData() {

    }
}
