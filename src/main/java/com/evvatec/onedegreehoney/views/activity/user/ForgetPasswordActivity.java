/*
 * Shows a password-recovery screen whose only behaviour is a send-code countdown. Tapping the
 * send-code text disables it and starts a one-minute timer. The timer prints the remaining seconds
 * on each tick, then relabels and re-enables the text when time runs out. No presenter is created,
 * nothing is sent to a server, and every presenter callback is empty. The timer is cancelled in
 * onDestroy so its callbacks stop once the page is gone.
 */
package com.evvatec.onedegreehoney.views.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;

import java.util.List;

/**
 * 忘记密码页面
 *
 */
public class ForgetPasswordActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    @BindView(R.id.tv_sendCode)
    TextView tv_sendCode;//发送验证码
    @BindView(R.id.show_munit_tv)
    TextView show_munit_tv;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void getContentPresenterImp() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar_title.setText("登录");
    }

    @Override
    protected void setListener() {
        tv_sendCode.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id){
            case R.id.tv_sendCode://发送验证码
                // Disabling first means further taps cannot restart the countdown until onFinish
                // re-enables the text.
                tv_sendCode.setEnabled(false);
                timer.start();
                break;
        }
    }

    /**
     * Built with the activity, not per click: 60000 ms in total with a tick every 1000 ms.
     */
    CountDownTimer timer=new CountDownTimer(1000*60,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms left shows as 59 and 1500 ms shows as 1.
            show_munit_tv.setText(millisUntilFinished/1000+"秒");
        }

        @Override
        public void onFinish() {
            tv_sendCode.setText("重新获取");
            tv_sendCode.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {


    }

    @Override
    public void showErrorInfo(int code, String devMsg) {

    }

    @Override
    public void showProcess(boolean show) {

    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {

    }
}
