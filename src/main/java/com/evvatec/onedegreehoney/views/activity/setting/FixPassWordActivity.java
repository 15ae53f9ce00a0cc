/*
 * Password reset screen: the user enters a phone number, asks for an SMS verification code, then
 * sends that code with a new password typed twice. onClick checks the input and calls getcode or
 * fogetpws, which post through the presenter tagged GET_CODE and CONTENT_UPDATE. responseObjSuc
 * shows a toast for each tag and closes the screen once the reset succeeds. Asking for a code also
 * starts sendVer, a worker thread that counts MAXTIME down from 60 once a second and posts each
 * value to handler, which relabels the code button and keeps it disabled until the count reaches
 * 0.
 */
package com.evvatec.onedegreehoney.views.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public class FixPassWordActivity extends BaseFragmentActivity implements IHomeContentContract.View {

    @BindView(R.id.iv_fixpsw_back)
    ImageView iv_fixpsw_back;

    @BindView(R.id.et_fixpsw_phonenum)
    EditText et_fixpsw_phonenum;

    @BindView(R.id.et_fixpsw_verify)
    EditText et_fixpsw_verify;

    @BindView(R.id.et_fixpsw_newpsw)
    EditText et_fixpsw_newpsw;

    @BindView(R.id.et_fixpsw_queren_newpsw)
    EditText et_fixpsw_queren_newpsw;

    @BindView(R.id.bt_fixpsw_get_verify)
    Button bt_fixpsw_get_verify;

    @BindView(R.id.bt_fixpsw_confirm)
    Button bt_fixpsw_confirm;


    /**
     * Assigned in initData; used for toasts and for the presenter.
     */
    private Context mContext;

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
        return R.layout.activity_fix_password;
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;

    }

    @Override
    protected void setListener() {
        iv_fixpsw_back.setOnClickListener(this);
        bt_fixpsw_get_verify.setOnClickListener(this);
        bt_fixpsw_confirm.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.iv_fixpsw_back:
                finish();
                break;
            case R.id.bt_fixpsw_get_verify:
                //获取验证码
                String phonenum = et_fixpsw_phonenum.getText().toString().trim();
                if (TextUtils.isEmpty(phonenum)) {
                    ToastUtil.TextToast(mContext, "请输入手机号");
                } else {
                    // The only check on shape is 11 characters starting with '1'; letters can
                    // still pass this test, and the parse below rejects them.
                    if (phonenum.length() == 11 && phonenum.startsWith("1")) {
                        // A number that does not parse is refused like any other invalid one.
                        long fogetnum = 0;
                        try {
                            // Returning in the catch below skips both the countdown and the code
                            // request.
                            fogetnum = Long.valueOf(phonenum);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            ToastUtil.TextToast(mContext, "手机号无效，请重新输入");
                            return;
                        }
                        // The countdown starts before the code is requested.
                        sendVer();

                        // The number is sent as its decimal string under mp.
                        getcode(fogetnum);
                    } else {
                        ToastUtil.TextToast(mContext, "手机号无效，请重新输入");
                    }
                }
                break;
            case R.id.bt_fixpsw_confirm:
                //确定修改密码
                String fogetnumber = et_fixpsw_phonenum.getText().toString().trim();
                String verify = et_fixpsw_verify.getText().toString().trim();
                String pws = et_fixpsw_newpsw.getText().toString().trim();
                String esurepassword = et_fixpsw_queren_newpsw.getText().toString().trim();
                // Checks run in a fixed order: phone present, phone shape, code, new password,
                // confirmation, then match. The first failure shows one toast and nothing is sent.
                if (TextUtils.isEmpty(fogetnumber)) {
                    ToastUtil.TextToast(mContext, "请输入手机号");
                } else {
                    if (fogetnumber.length() == 11 && fogetnumber.startsWith("1")) {
                        if (TextUtils.isEmpty(verify)) {
                            ToastUtil.TextToast(mContext, "请输入验证码");
                        } else {
                            if (TextUtils.isEmpty(pws)) {
                                ToastUtil.TextToast(mContext, "请输入新密码");
                            } else {
                                if (TextUtils.isEmpty(esurepassword)) {
                                    ToastUtil.TextToast(mContext, "请输入确认新密码");
                                } else {
                                    // Both values are compared after trimming, so "abc " and "abc"
                                    // count as equal, and the trimmed value is what gets sent.
                                    if (!pws.equals(esurepassword)) {
                                        ToastUtil.TextToast(mContext, "输入两次密码不一致");
                                    } else {
                                        long fogetnum = 0;
                                        try {
                                            fogetnum = Long.valueOf(fogetnumber);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                            ToastUtil.TextToast(mContext, "手机号无效，请重新输入");
                                            return;
                                        }
                                        fogetpws(fogetnum, verify, pws);
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtil.TextToast(mContext, "手机号无效，请重新输入");
                    }
                }
                break;

        }
    }


    //获取验证码
    public void getcode(long fogetnum) {
        // Posts mp together with the fixed values type 2 and check 1; the reply comes back tagged
        // GET_CODE.
        HttpParams params = new HttpParams();
        params.put("mp", String.valueOf(fogetnum));
        params.put("type", 2);
        params.put("check", 1);
        mPresenter.queryPostHttpData(params, new TypeReference<UserPro>() {
        }.getType(), "https://www.app.example/miwebproj/api/auth/sms", PresenterUtil.GET_CODE);
    }

    //修改密码
    private void fogetpws(long fogetnum, String verify, String pws) {
        // Posts the new password, the code and the number; the CONTENT_UPDATE tag makes
        // responseObjSuc close the screen on success.
        HttpParams params = new HttpParams();
        params.put("newpsw", pws);
        params.put("vcode", verify);
        params.put("mp", String.valueOf(fogetnum));
        mPresenter.queryPostHttpData(params, new TypeReference<UserPro>() {
        }.getType(), "https://www.app.example/miwebproj/api/auth/resetpsw", PresenterUtil.CONTENT_UPDATE);
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        // Any other code is ignored.
        if (code == PresenterUtil.GET_CODE) {
            ToastUtil.TextToast(mContext, "验证码发送成功");
        } else if (code == PresenterUtil.CONTENT_UPDATE) {
            ToastUtil.TextToast(mContext, "密码修改成功");
            finish();
        }
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {
    }

    @Override
    public void showErrorInfo(int code, String errorInfo) {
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


    /**
     * Created with no looper argument while the activity is being built, so it runs on the main
     * thread and can touch views; msg.what holds the seconds left.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (bt_fixpsw_get_verify == null) {//页面已关闭
                return;
            }
            int nowtime = msg.what;
            // Example: the first message, 59, shows "重新获取59" on a disabled button, and the last
            // message, 0, restores the label and enables it again.
            if (nowtime > 0) {//避免用户在短时间内多次点击按钮
                bt_fixpsw_get_verify.setText("重新获取" + nowtime);
                bt_fixpsw_get_verify.setEnabled(false);
                bt_fixpsw_get_verify.setSelected(true);
            } else {
                bt_fixpsw_get_verify.setText("获取验证码");
                bt_fixpsw_get_verify.setEnabled(true);
                bt_fixpsw_get_verify.setSelected(false);
            }
        }
    };

    /**
     * Seconds left in the countdown, counted down by the worker thread in sendVer. onDestroy sets it
     * to 0, which ends the worker.
     */
    private volatile int MAXTIME;

    //验证码交给线程的策略管理
    private void sendVer() {
        // Sets MAXTIME to 60, then each pass decrements it, posts the new value and sleeps one
        // second, so 60 messages (59 down to 0) arrive over about a minute.
        new Thread() { //通过异步线程的策略，管理验证码的发送
            public void run() {
                try {
                    MAXTIME = 60;
                    // When onDestroy sets the counter to 0, the loop stops at this check after the
                    // current sleep.
                    while (MAXTIME > 0) {
                        --MAXTIME;
                        Message message = Message.obtain();
                        message.what = MAXTIME;
                        handler.sendMessage(message); // 将Message对象发出去
                        Thread.sleep(1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown worker so it posts no more messages after this screen is gone.
        MAXTIME = 0;
    }
}
