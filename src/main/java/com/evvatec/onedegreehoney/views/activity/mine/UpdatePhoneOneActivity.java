/*
 * Binds a new mobile number to the signed-in account in two steps: the user asks for an SMS code
 * for the typed number, then submits the number together with that code. Both requests go through
 * mPresenter, which setPresenter assigns, and each carries a PresenterUtil request code that
 * returns with the answer in responseObjSuc, which uses it to tell the two answers apart. A
 * GET_CODE answer starts the 60-second resend countdown on tv_send. A CONTENT_LIST_14 answer
 * writes the number into the cached user, posts that user on EventBus under "REGISTER_OK" and
 * closes the screen.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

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

import org.simple.eventbus.EventBus;

public class UpdatePhoneOneActivity extends BaseFragmentActivity implements IHomeContentContract.View {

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
        // The new presenter is not kept in this method; getCode and chickData reach it only
        // through mPresenter, which setPresenter fills in.
        new ContentPresenterImp(mContext, this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void setListener() {
        tv_ok.setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {

        // Both fields are read on every click, whichever button fired, and each case then checks
        // only the values it needs. TextUtils.isEmpty is true only for null or zero length, so
        // text of only spaces passes and is sent as typed.
        String tel = et_tel.getText().toString();
        String code = et_code.getText().toString();


        switch (id) {
            case R.id.tv_send:
                if (TextUtils.isEmpty(tel)) {
                    ToastUtil.TextToast(mContext, "请输入手机号");
                    return;
                }
                getCode(tel);
                break;
            case R.id.tv_ok:
                if (TextUtils.isEmpty(tel)) {
                    ToastUtil.TextToast(mContext, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.TextToast(mContext, "请输入验证码");
                    return;
                }

                // Reached only when both fields are non-empty; the dialog and the request are left
                // to chickData.
                chickData(tel, code);

                break;


        }
    }

    /**
     * This is a 60-second countdown that ticks every second. onTick shows whole seconds left, so
     * 59999 ms shows "59s". It is started only when the code request succeeds, so a failed request
     * leaves the send button enabled. onDestroy cancels it.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

            // tv_send becomes null once the view bindings are cleared, and the check skips the
            // update for ticks that arrive after that.
            if (tv_send != null) {
                tv_send.setEnabled(false);
                tv_send.setText(millisUntilFinished / 1000 + "s");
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
    public void showProcess(boolean show) {
        // The show argument is not read: each call dismisses the loading dialog that getCode and
        // chickData open.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void showErrorInfo(int code, String errorInfo) {

    }

    @Override
    public void responseObjSuc(BaseBean data, int code) {
        // The request code alone picks the branch; the response body in data is not read in either
        // case.
        if (code == PresenterUtil.GET_CODE) {
            timer.start();
        } else if (PresenterUtil.CONTENT_LIST_14 == code) {
            // The number is read from the field again when the response arrives, not taken from
            // the request, so it is whatever the field holds at that moment.
            String tel = et_tel.getText().toString();
            ToastUtil.TextToast(mContext, "绑定成功");
            UserPro userPro = UserDataUtil.getUser(mContext);
            // The post comes before setMobilePhone. It carries the same UserPro instance that is
            // then updated and stored under "LOGIN_USER_DATA".
            EventBus.getDefault().post(userPro, "REGISTER_OK");
            userPro.setMobilePhone(tel);
            mFileCache.put("LOGIN_USER_DATA", userPro);


            finish();
        }
    }

    @Override
    public void responseListSuc(List<BaseBean> data, int code) {

    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {

    }

    /**
     * Opens the loading dialog and posts the number as "mp" with "type" 3 to the SMS endpoint. The
     * GET_CODE tag makes a successful answer start the timer, and the response type given is
     * UserPro.
     */
    private void getCode(String pm) {
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("mp", pm);
        params.put("type", 3);
        mPresenter.queryPostHttpData(params, new TypeReference<UserPro>() {
        }.getType(), "https://app-server.example/miwebproj/api/auth/sms", PresenterUtil.GET_CODE);
    }

    /**
     * Sends the code as "vcode" and the number as "mp" through queryGetHttpData, tagged
     * CONTENT_LIST_14, with the answer typed as ReplyBeanPo; its success updates the cached user
     * and finishes the activity.
     */
    private void chickData(String tel, String vcode) {

        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("vcode", vcode);
        params.put("mp", tel);
        mPresenter.queryGetHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "https://app-server.example/miwebproj/api/auth/altermp", PresenterUtil.CONTENT_LIST_14);
    }
}
