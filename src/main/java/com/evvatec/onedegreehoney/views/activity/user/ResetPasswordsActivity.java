/*
 * Runs a two-step password reset. The first panel takes a phone number and SMS code; find_btn only
 * checks that the code is not empty before swapping to the new-password panel. commit_btn then
 * sends the new password with the phone and code still held in the hidden first panel. Both the
 * SMS request and the reset request go through mPresenter with a PresenterUtil tag, and
 * responseObjSuc switches on that tag. A successful reset posts "EXIT_PAGE", opens LoginActivity
 * and finishes; a code request starts the 60-second resend countdown.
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
import android.widget.LinearLayout;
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

public class ResetPasswordsActivity extends BaseFragmentActivity implements IHomeContentContract.View {


    @BindView(R.id.input_phone_code_ll)
    LinearLayout input_phone_code_ll;
    @BindView(R.id.input_password_ll)
    LinearLayout input_password_ll;
    @BindView(R.id.new_password_edt)
    EditText new_password_edt;
    @BindView(R.id.phone_edt)
    EditText phone_edt;
    @BindView(R.id.code_edt)
    EditText code_edt;
    @BindView(R.id.find_btn)
    Button find_btn;
    @BindView(R.id.commit_btn)
    Button commit_btn;
    @BindView(R.id.rl_to_complete_rl)
    TextView tv_code;
    @BindView(R.id.eye_check)
    CheckBox eye_check;

    @Override
    protected String getActivityTitle() {
        return "忘记密码";
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returns false: the screen only posts events and has no subscriber methods.
        return false;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reset_passwords;
    }

    @Override
    protected void getContentPresenterImp() {
        // In this class mPresenter is set only through setPresenter, so requests depend on that
        // call having happened.
        new ContentPresenterImp(mContext,this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void setListener() {
        // All three buttons route to onClick(int) and are told apart by view id.
        find_btn.setOnClickListener(this);
        commit_btn.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        eye_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.btn_conceal1);
                    // setCompoundDrawables uses the drawable's own bounds, so they must be set
                    // first or the icon has no size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    eye_check.setCompoundDrawables(drawable, null, null, null);
                    // Masks the new password when unchecked and shows it when checked;
                    // setSelection keeps the cursor at the end after the change.
                    new_password_edt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    new_password_edt.setSelection(new_password_edt.getText().length());
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.btn_show1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    eye_check.setCompoundDrawables(drawable, null, null, null);
                    new_password_edt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    new_password_edt.setSelection(new_password_edt.getText().length());
                }
            }
        });
    }

    @Override
    protected void onClick(int id) {
        // Both fields are read on every click. On commit they still hold the values from the first
        // panel, because a GONE view keeps its text.
        String code = code_edt.getText().toString();
        String phone = phone_edt.getText().toString();
        switch (id){
            case R.id.find_btn:
                // Only the code field is checked before the panels swap; nothing is sent to the
                // server at this step.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.TextToast(mContext, "请输入验证码");
                    return;
                }
                input_phone_code_ll.setVisibility(View.GONE);
                input_password_ll.setVisibility(View.VISIBLE);
                break;
            case R.id.commit_btn:
                updateUserPassword(code,phone);
                break;
            case R.id.rl_to_complete_rl:
                // An empty phone number shows a toast and stops before the dialog or any request.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.TextToast(mContext, "请输入手机号");
                    return;
                }
                getCode(phone);
                break;
            default:

        }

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
    public void responseListSuc(List<BaseBean> baseBean, int code) {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        // After a reset, other screens tagged "EXIT_PAGE" are told to react, then login opens and
        // this screen finishes.
        if(PresenterUtil.CONTENT_UPDATE==code){
            ToastUtil.TextToast(mContext, "密码找回成功");
            EventBus.getDefault().post(new UserPro(), "EXIT_PAGE");
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        }else if(code == PresenterUtil.GET_CODE){
            ToastUtil.TextToast(mContext, "验证码发送成功");
            timer.start();
        }
    }

    @Override
    public void showErrorInfo(int code, String errorInfo) {
        DialogUtil.DismissDialogLiading();
        // The server's error text is shown as a toast here, unlike on the registration screen.
        ToastUtil.TextToast(mContext, errorInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public void showProcess(boolean show) {
        // Closes the loading dialog whether show is true or false.
        DialogUtil.DismissDialogLiading();
    }
    private void getCode(String phone){
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("mp",phone,new boolean[0]);
        // Sends type 2 and check 1 on this SMS request, while registration sends type 1 with no
        // check.
        params.put("type",2,new boolean[0]);
        params.put("check",1,new boolean[0]);
        mPresenter.queryPostHttpData(params,(new TypeReference<UserPro>(){}).getType(), "https://www.app.example/miwebproj/api/auth/sms", PresenterUtil.GET_CODE);
    }
    /**
     * Same 60000/1000 ms countdown as registration: it shows the remaining whole seconds on
     * tv_code and restores the label when it ends. The null checks cover ticks after unbinding.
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
            if (tv_code != null) {
                tv_code.setEnabled(true);
                tv_code.setText("发送验证码");
            }
        }
    };

    /**
     * Only checks that the new password is not empty; no length or format rule runs here before
     * sending.
     */
    private void updateUserPassword(String code ,String phone) {
        String pass = new_password_edt.getText().toString();
        if(TextUtils.isEmpty(pass)) {
            ToastUtil.TextToast(mContext, "请输入新密码");
            return;
        }


        DialogUtil.ShowDialogLiading(mContext, false);

        HttpParams params = new HttpParams();
        params.put("newpsw", pass, new boolean[0]);
        params.put("vcode",code ,new boolean[0]);
        params.put("mp", phone,new boolean[0]);
        // CONTENT_UPDATE routes the response to the success branch of responseObjSuc.
        mPresenter.queryPostHttpData(params,(new TypeReference<UserPro>(){}).getType(), "https://www.app.example/miwebproj/api/auth/resetpsw", PresenterUtil.CONTENT_UPDATE);
    }
}
