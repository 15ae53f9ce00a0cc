/*
 * Runs the sign-up screen. The user enters a phone number, an SMS code and a password. Two POST
 * requests go through mPresenter, each tagged with a PresenterUtil code: one asks for an SMS code,
 * the other registers the user. The presenter answers through responseObjSuc with the same tag,
 * and that tag decides the next step. A code request starts the shared 60-second countdown on
 * tv_code. A registration caches the user, posts two EventBus events, opens
 * CompleteUserBaseInfoActivity and finishes. The launching Intent's extras are read in initData
 * and travel with the registration request as "bindId" and "type".
 */
package com.evvatec.onedegreehoney.views.activity.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import org.simple.eventbus.EventBus;

public class RegistActivity extends BaseFragmentActivity implements IHomeContentContract.View{

    @BindView(R.id.tv_reg_tag)
    TextView tv_reg_tag;
    @BindView(R.id.next_iv)
    Button next_iv;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.rl_to_complete_rl)
    TextView tv_code;
    @BindView(R.id.eye_check)
    CheckBox eye_check;

    /**
     * Extra key for the string read into thirdKey; it is sent unchanged as "bindId" and is null
     * when the extra is absent.
     */
    public static final String TENTENT_REQUEST_CODE_UUID = "TENTENT_REQUEST_CODE_UUID";
    private String thirdKey;
    /**
     * Value of the "type" extra, 0 when missing; a positive value shows tv_reg_tag, and the value
     * is sent as "type" on registration.
     */
    private int mLoginType;

    @Override
    protected String getActivityTitle() {
        return "注册";
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returns false: this screen only posts events through EventBus.getDefault() and declares
        // no subscriber methods.
        return false;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.activity_register;
    }

    @Override
    protected void getContentPresenterImp() {
        // The instance is not kept here; in this class mPresenter is assigned only in
        // setPresenter, so requests need that call to have happened first.
        new ContentPresenterImp(mContext,this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mContext = this;
        thirdKey = getIntent().getStringExtra(TENTENT_REQUEST_CODE_UUID);
        mLoginType = getIntent().getIntExtra("type", 0);
        if (mLoginType > 0) {
            tv_reg_tag.setVisibility(View.VISIBLE);
        } else {
            tv_reg_tag.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        next_iv.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        // Unchecked masks the password and checked shows it as plain text, each with its own eye
        // icon.
        eye_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.btn_conceal1);
                    // setCompoundDrawables draws with the drawable's current bounds, so without
                    // setBounds the icon would have no size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    eye_check.setCompoundDrawables(drawable, null, null, null);
                    // Changing the transformation method moves the cursor, so setSelection puts it
                    // back at the end of the text.
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().length());
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.btn_show1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    eye_check.setCompoundDrawables(drawable, null, null, null);
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().length());
                }
            }
        });
    }

    @Override
    protected void onClick(int id) {
        // Read on every click but used only by the send-code branch; addUser reads the fields
        // again itself.
        String phone = et_phone.getText().toString();
        switch (id){
            case R.id.next_iv:
                addUser();
                break;
            case R.id.rl_to_complete_rl:
                // An empty number shows a toast and returns before any request or dialog.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.TextToast(mContext, "请输入手机号");
                    return;
                }
                getCode(phone);
                break;
            default:

        }
    }
    /**
     * Checks run in a fixed order: phone, code, password present, then password format. The first
     * failure shows one toast and returns, so no request is sent.
     */
    private void addUser(){
        String phone = et_phone.getText().toString();
        String pasw = et_password.getText().toString();
        String yanzhengma = et_code.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.TextToast(mContext, "请输入手机号");
            return;
        }

        if(TextUtils.isEmpty(yanzhengma)) {
            ToastUtil.TextToast(mContext, "请输入验证码");
            return;
        }
        if(TextUtils.isEmpty(pasw)) {
            ToastUtil.TextToast(mContext, "请输入密码");
            return;
        }
        if(!isPasswordTrue(pasw)){
            ToastUtil.TextToast(mContext, "请输入8-20位密码");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("mp",phone,new boolean[0]);
        params.put("psw",pasw,new boolean[0]);
        params.put("vcode",yanzhengma,new boolean[0]);
        params.put("ac","Android",new boolean[0]);//手机的操作系统
        // thirdKey may be null here when the screen was opened without that extra.
        params.put("bindId",thirdKey,new boolean[0]);
        params.put("type",mLoginType,new boolean[0]);

        // The loading dialog shown here is closed in responseObjSuc or showErrorInfo.
        DialogUtil.ShowDialogLiading(mContext, false);
        // The anonymous TypeReference subclass keeps UserPro as the response type, and CONTENT_ADD
        // routes the answer to the registration branch of responseObjSuc.
        mPresenter.queryPostHttpData(params,(new TypeReference<UserPro>(){}).getType(), "https://www.app.example/miwebproj/api/auth/reg", PresenterUtil.CONTENT_ADD);
    }

    /**
     * Accepts 8 to 20 non-whitespace characters across the whole string, because matches needs a
     * full match. For example, "abc12345" (8) passes, "abc 12345" fails on the space, and 21
     * characters fail.
     */
    private boolean isPasswordTrue(String str) {
        String regex = "^\\S{8,20}$";
        return str.matches(regex);
    }
    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {

    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean,int code) {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        // The code was sent, so the countdown starts and tv_code stays disabled for 60 seconds.
        if(PresenterUtil.GET_CODE== code){
            DialogUtil.DismissDialogLiading();
            ToastUtil.TextToast(mContext, "获取验证码成功");
            timer.start();
        }else if(PresenterUtil.CONTENT_ADD == code){
            DialogUtil.DismissDialogLiading();
            closeKeyWord();
            // The cast relies on the presenter having parsed the body into UserPro, as the
            // TypeReference in addUser requests.
            UserPro user = (UserPro) baseBean;
            EventBus.getDefault().post(user, "REGISTER_OK");
            ToastUtil.TextToast(mContext, "注册成功");
            // The user is cached before the next screen starts, so that screen can read it under
            // this key.
            mFileCache.put("LOGIN_USER_DATA", user);
            startActivity(new Intent(RegistActivity.this, CompleteUserBaseInfoActivity.class));

            // The posted UserPro is empty; only the "EXIT_PAGE" tag carries meaning for
            // subscribers.
            EventBus.getDefault().post(new UserPro(), "EXIT_PAGE");
            finish();
        }
    }

    @Override
    public void showErrorInfo(int code, String errorInfo) {
        // Only closes the dialog; errorInfo is not shown on this screen.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks after the activity is gone; if the timer never started, cancel
        // does nothing.
        timer.cancel();
    }

    @Override
    public void showProcess(boolean show) {

    }
    private void getCode(String phone){
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("mp",phone,new boolean[0]);
        // Sends type 1 on the SMS request; the reset screen sends type 2 with an extra "check"
        // flag.
        params.put("type",1,new boolean[0]);
        mPresenter.queryPostHttpData(params,(new TypeReference<UserPro>(){}).getType(), "https://www.app.example/miwebproj/api/auth/sms", PresenterUtil.GET_CODE);
    }
    /**
     * Runs 60000 ms with a tick every 1000 ms, and each tick shows the whole seconds left (59500
     * ms becomes "59s"). The null checks cover ticks that arrive after the views are unbound;
     * calling start again restarts from 60 s.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_code != null) {
                tv_code.setEnabled(false);
                tv_code.setText(millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            // Re-enables tv_code and restores its label so another code can be requested.
            if (tv_code != null) {
                tv_code.setEnabled(true);
                tv_code.setText("发送验证码");
            }
        }
    };
}
