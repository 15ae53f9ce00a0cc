package com.evvatec.onedegreehoney.views.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBeanPo;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

/**
 * Title :绑定手机
 */
public class UpdatePhoneActivity extends BaseFragmentActivity implements IHomeContentContract.View{
    @BindView(R.id.lly_content1)
    LinearLayout lly_content1;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    private String mPhone;

    @Override
    protected String getActivityTitle() {
        return "绑定手机";
    }
    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext,this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        // The field only displays the masked stored number, so it is disabled for input.
        et_tel.setEnabled(false);
        UserPro userPro= UserDataUtil.getUser(mContext);
        if (userPro!=null){
            try{
                // mPhone is assigned before masking, so it stays set even if the masking below
                // throws.
                mPhone=userPro.getMobilePhone();
                // Keeps the first 3 and the characters from index 7 on, e.g. "13812345678" becomes
                // "138****5678". A null or shorter number throws, the catch swallows it, and the
                // field stays empty.
                String phone=mPhone.substring(0,3)+"****"+mPhone.substring(7,userPro.getMobilePhone().length());
                et_tel.setText("解除"+phone);
            }catch (Exception e){

            }
        }
    }

    @Override
    protected void setListener() {
        tv_ok.setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        String tel=et_tel.getText().toString();
        String code=et_code.getText().toString();
        switch (id){
            case R.id.tv_send:
                // getCode sends mPhone, not this displayed text.
                getCode(tel);
                break;
            case R.id.tv_ok:
                // Only an empty code is rejected. Its format is left to the server.
                if(TextUtils.isEmpty(code)){
                    ToastUtil.TextToast(mContext, "请输入验证码");
                    return;
                }
                closeKeyWord();
                chickData(code);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public void startData() {

    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        super.mPresenter = presenter;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        // A GET_CODE success starts the 60 s resend countdown. A CONTENT_LIST_14 (verify) success
        // opens UpdatePhoneOneActivity and closes this screen.
        if (code==PresenterUtil.GET_CODE){
            timer.start();
        }else if (PresenterUtil.CONTENT_LIST_14==code){
            startActivity(new Intent(mContext, UpdatePhoneOneActivity.class));
            finish();
        }
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {

    }

    @Override
    public void showProcess(boolean show) {
        // Dismisses the loading dialog whatever the value of `show`.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void startHtppDtata() {

    }

    /**
     * Runs 60 s with 1 s ticks and shows the remaining seconds, e.g. "59s". onDestroy cancels it, so
     * no tick arrives after unbind has cleared tv_send.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_send != null) {
                tv_send.setEnabled(false);
                tv_send.setText((millisUntilFinished / 1000) + "s");
            }
        }

        @Override
        public void onFinish() {
            if (tv_send != null) {
                tv_send.setEnabled(true);
                tv_send.setText("发送验证码");
            }
        }
    };
    private void getCode(String pm) {
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("mp", mPhone);
        params.put("type", 3);
        params.put("check", 1);
        mPresenter.queryPostHttpData(params, new TypeReference<UserPro>() {
                }.getType(),  "https://www.app.example/miwebproj/api/auth/sms",
                PresenterUtil.GET_CODE);
    }
    /**
     * Sends the typed code together with the stored number mPhone.
     */
    private void chickData(String vcode) {
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("vcode", vcode);
        params.put("mp",mPhone);
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
                }.getType(),  "https://www.app.example/miwebproj/api/auth/verify",
                PresenterUtil.CONTENT_LIST_14);
    }
}
