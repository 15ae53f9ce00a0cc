package com.evvatec.onedegreehoney.views.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.event.StateType;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.StringUtils;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Signs a user in either with phone number and password, or through QQ, WeChat or Weibo
 * authorization via the Umeng share API, then posts to the login endpoint through the presenter.
 * mLoginType records which path started the attempt, and bindId holds the third-party account id.
 * Both are read by login, by the Umeng callback and by showErrorInfo, which hands them to
 * RegistActivity on error code 110. On success the user is cached under LOGIN_USER_DATA, posted on
 * REGISTER_OK, and the page closes. EXIT_PAGE and UserLoginOut events also close it.
 */
public class LoginActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_sina)
    ImageView iv_sina;
    @BindView(R.id.iv_qq)
    ImageView iv_qq;
    @BindView(R.id.iv_weixin)
    ImageView iv_weixin;
    @BindView(R.id.rl_to_complete_rl)
    Button rl_to_complete_rl;//登录
    @BindView(R.id.login_to_forgetPassword_tv)
    TextView login_to_forgetPassword_tv;//忘记密码
    @BindView(R.id.login_to_register_tv)
    TextView login_to_register_tv;//前往注册
    //1 QQ 登录，2微信登录，3 微博登录，0 手机号登录
    private int mLoginType = 0;
    private UMShareAPI mShareAPI;
    /**
     * This class's own context field, set in initData and used for the presenter, toasts, dialogs
     * and client checks here.
     */
    private Context mContext;
    /**
     * Account id from the last completed authorization. It stays set across attempts, but login
     * sends it only when mLoginType is not 0.
     */
    private String bindId;

    @Override
    protected String getActivityTitle() {
        return "登录";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        // The same share API instance receives activity results in onActivityResult.
        mShareAPI = UMShareAPI.get(this);
    }

    @Override
    protected void setListener() {
        share_rel.setOnClickListener(this);
        iv_collection.setOnClickListener(this);
        login_to_forgetPassword_tv.setOnClickListener(this);
        rl_to_complete_rl.setOnClickListener(this);
        login_to_register_tv.setOnClickListener(this);
        iv_sina.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        iv_weixin.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.login_to_register_tv://去注册
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.rl_to_complete_rl://登录
                // Reset to 0 so a phone login never carries a leftover bindId, since login adds
                // bindId only for non-zero types.
                mLoginType = 0;
                String tel = et_phone.getText().toString();
                String pwd = et_password.getText().toString();
                if (TextUtils.isEmpty(tel)){
                    ToastUtil.TextToast(mContext,"请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(pwd)){
                    ToastUtil.TextToast(mContext,"请输入密码");
                    return;
                }
                // Shown only after both fields pass, so the early returns above never leave a
                // dialog open.
                DialogUtil.ShowDialogLiading(mContext, false);
                login(tel, pwd);
                break;
            case R.id.login_to_forgetPassword_tv://找回密码
                startActivity(new Intent(this, ResetPasswordsActivity.class));
                break;
            case R.id.iv_sina:
                mLoginType = 3;
                // Each platform button sets mLoginType before checking for its client, so the type
                // changes even when the client is missing and no request follows.
                if (StringUtils.isWEIBOClientAvailable(mContext)) {
                    authListener(SHARE_MEDIA.SINA);
                } else {
                    ToastUtil.TextToast(mContext, "请安装微博客户端");
                }
                break;
            case R.id.iv_qq:
                mLoginType = 1;
                if (StringUtils.isQQClientAvailable(mContext)) {
                    authListener(SHARE_MEDIA.QQ);
                } else {
                    ToastUtil.TextToast(mContext, "请安装qq客户端");
                }
                break;
            case R.id.iv_weixin:
                mLoginType = 2;
                if (StringUtils.isWeixinAvilible(mContext)) {
                    authListener(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtil.TextToast(mContext, "请安装微信客户端");
                }
                break;
        }
    }

    private void login(String tel, String pwd) {
        HttpParams params = new HttpParams();
        // The third-party path calls this with null credentials, so mp and psw are left out. After
        // QQ authorization, for example, the body is type=1 plus bindId.
        if (!TextUtils.isEmpty(tel)) {
            params.put("mp", tel);
            params.put("psw", pwd);
        }
        params.put("type", mLoginType);
        if (mLoginType != 0 && !TextUtils.isEmpty(bindId)) {
            params.put("bindId", bindId);
        }
        // Both the phone and the third-party paths use CONTENT_GET_DETAIL, the code responseObjSuc
        // checks on success.
        mPresenter.queryPostHttpData(params, new TypeReference<UserPro>() {
        }.getType(), "https://www.app-backend.example/miwebproj/api/auth/login", PresenterUtil.CONTENT_GET_DETAIL);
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
        if (PresenterUtil.CONTENT_GET_DETAIL == code) {
            ToastUtil.TextToast(mContext, "登录成功");
            // The request asked for a UserPro type reference, so the bean is cast back to that
            // type.
            UserPro user = (UserPro) baseBean;
            mFileCache.put("LOGIN_USER_DATA", user);
            // Pages subscribed to REGISTER_OK receive the signed-in user before this one finishes.
            EventBus.getDefault().post(user, "REGISTER_OK");
            finish();
        }
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
        // Only code 110 is handled. The current bindId and login type travel to RegistActivity
        // under the extras TENTENT_REQUEST_CODE_UUID and type, and other codes show nothing here.
        if (code == 110) {
            Intent intent = new Intent(mContext, RegistActivity.class);
            intent.putExtra("TENTENT_REQUEST_CODE_UUID", bindId);
            intent.putExtra("type", mLoginType);
            startActivity(intent);
        }
    }

    @Override
    public void showProcess(boolean show) {
        // The flag is ignored, and each call closes the loading dialog opened in onClick or
        // authListener.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {

    }

    /**
     * Same tag that the skip action in CompleteUserBaseInfoActivity posts. The payload is not
     * read.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "EXIT_PAGE")
    private void onExitPage(UserPro msg) {
        finish();
    }

    /**
     * Closes on a UserLoginOut post. The StateType payload is not read.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "UserLoginOut")
    private void loginOut(StateType msg) {
        finish();
    }

    //第三方登陆
    private void authListener(SHARE_MEDIA share_media) {
        mShareAPI.isInstall(this, share_media);
        DialogUtil.ShowDialogLiading(mContext, false);
        // Clears any stored authorization for this platform first, so doOauthVerify runs a new
        // authorization rather than reusing an earlier grant.
        mShareAPI.deleteOauth(this, share_media, null);
        mShareAPI.doOauthVerify(this, share_media, umAuthListener);
    }

    /**
     * One callback serves all three platforms and tells them apart by mLoginType, not by the
     * platform argument. The loading dialog is dismissed in every outcome except onStart.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            DialogUtil.DismissDialogLiading();
            String id;
            // WeChat is keyed by unionid, every other type by uid. A missing key leaves bindId
            // null, and login then sends no bindId.
            if (mLoginType == 2) {//微信
                id = data.get("unionid");
            } else if (mLoginType == 3) {
                id = data.get("uid");
            } else {
                id = data.get("uid");
            }
            bindId = id;
            // Null credentials select the third-party branch of login, using the type and bindId
            // set above.
            login(null, null);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
            DialogUtil.DismissDialogLiading();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
            DialogUtil.DismissDialogLiading();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share API, which the Umeng SDK uses to deliver authorization
        // outcomes from the platform clients back to umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
