/*
 * Changes the login password. The old and new values are checked for emptiness, posted through the
 * presenter, and on success the user is sent to the login screen. In this class mPresenter is
 * assigned only in setPresenter, so submitting depends on the presenter built in
 * getContentPresenterImp having handed itself over. A loading dialog shown before the request is
 * closed by showErrorInfo or showProcess. A checkbox switches the new-password field between
 * masked and plain text, and a link opens the reset-password screen.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.views.activity.user.LoginActivity;
import com.evvatec.onedegreehoney.views.activity.user.ResetPasswordsActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 修改登录密码
 */

public class ModifyPwdActivity extends BaseFragmentActivity implements IHomeContentContract.View {

    @BindView(R.id.tv_get_pass)
    TextView tv_get_pass;//忘记密码
    @BindView(R.id.et_old_password)
    EditText et_old_password;//原密码
    @BindView(R.id.et_new_password)
    EditText et_new_password;//新密码
    @BindView(R.id.eye_check)
    CheckBox eye_check;//是否显示密码
    @BindView(R.id.submit_rel)
    RelativeLayout submit_rel;

    @Override
    protected String getActivityTitle() {
        return "修改密码";
    }

    @Override
    protected boolean isRegisterEventBus() {
        // onExitPage below can receive the EXIT_PAGE post only if this activity is registered, and
        // this flag asks for that.
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Points the context at this activity, which the toasts, dialogs and intents later use.
        mContext = ModifyPwdActivity.this;
    }

    @Override
    protected void setListener() {
        tv_get_pass.setOnClickListener(this);
        submit_rel.setOnClickListener(this);
        // Only the new-password field is toggled; the old-password field stays as the layout
        // defines it.
        eye_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecked means the hidden icon and masked text; checked means the show icon and
                // readable text.
                if(!isChecked){
                    Drawable drawable = getResources().getDrawable(R.mipmap.btn_hidden);
                    // setCompoundDrawables draws with the drawable's own bounds, so without this
                    // step the icon would have zero size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    eye_check.setCompoundDrawables(drawable, null, null, null);
                    et_new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Moves the cursor back to the end of the text after the transformation is
                    // swapped.
                    et_new_password.setSelection(et_new_password.getText().length());
                }else{
                    Drawable drawable = getResources().getDrawable(R.mipmap.btn_show);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    eye_check.setCompoundDrawables(drawable, null, null, null);
                    et_new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_new_password.setSelection(et_new_password.getText().length());
                }
            }
        });
    }

    @Override
    protected void onClick(int id) {
        switch (id){
            case R.id.submit_rel://提交
                updateUserPassword();
                break;
            case R.id.tv_get_pass:
                startActivity(new Intent(mContext, ResetPasswordsActivity.class));
                break;
        }
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        this.mPresenter=presenter;
    }

    @Override
    public void startData() {

    }

    @Override
    public void showErrorInfo(int code, String devMessage) {
        // Any failure only closes the loading dialog; the user sees no message.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void showProcess(boolean isShow) {
        // isShow is ignored, so every call dismisses the dialog.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int curRequestType) {
        // Only the password post, tagged CONTENT_UPDATE when it was sent, is acted on.
        if(curRequestType==PresenterUtil.CONTENT_UPDATE){
            ToastUtil.TextToast(mContext,"密码修改成功");
            // EXIT_PAGE reaches every subscriber with that tag, including onExitPage here, so
            // other registered screens can close before LoginActivity opens.
            EventBus.getDefault().post(new UserPro(), "EXIT_PAGE");
            Intent intent=new Intent(mContext,LoginActivity.class);
            startActivity(intent);
            this.finish();
        }
    }

    @Override
    public void responseListSuc(List<BaseBean> datas, int curRequestType) {

    }

    @Override
    public void startHtppDtata() {


    }
    /**
     * The old password is checked first, so at most one toast appears per tap. Values are not
     * trimmed: a single space counts as filled in and is sent.
     */
    private void updateUserPassword() {
        String password = et_old_password.getText().toString();
        String npass=et_new_password.getText().toString();

        if (TextUtils.isEmpty(password)) {
            ToastUtil.TextToast(mContext, "请输入旧密码");
        }else if(TextUtils.isEmpty(npass)) {
            ToastUtil.TextToast(mContext, "请输入新密码");
        }else {
            DialogUtil.ShowDialogLiading(mContext, false);
            HttpParams params = new HttpParams();
            params.put("newpsw",npass);
            params.put("oldpsw",password);
            // The TypeReference tells the presenter to parse the reply as UserPro. CONTENT_UPDATE
            // comes back in responseObjSuc to pick the success branch.
            mPresenter.queryPostHttpData(params, new TypeReference<UserPro>() {}.getType(), "https://www.api.example/miwebproj/api/auth/alterpsw",PresenterUtil.CONTENT_UPDATE);
        }
    }

    /**
     * ThreadMode.POST runs this handler on the thread that posted; success also calls finish
     * directly, so the activity may be finished twice.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "EXIT_PAGE")
    private void onExitPage(UserPro msg) {
        this.finish();
    }




}
