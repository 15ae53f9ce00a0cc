package com.evvatec.onedegreehoney.views.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.event.StateType;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.utils.GlideCacheUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.web.SysetmWebActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class SettingActivity extends BaseFragmentActivity implements IHomeContentContract.View {

    @BindView(R.id.exit_login_rel)
    RelativeLayout exit_login_rel;
    @BindView(R.id.modify_pwd_rel)
    RelativeLayout modify_pwd_rel;
    @BindView(R.id.feedback_rel)
    RelativeLayout feedback_rel;
    @BindView(R.id.contact_customer_service_rel)
    RelativeLayout contact_customer_service_rel;
    @BindView(R.id.about_us_rel)
    RelativeLayout about_us_rel;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.iv_remove)
    ImageView iv_remove;
    @BindView(R.id.tv_tel)
    TextView tv_tel;

    @Override
    protected String getActivityTitle() {
        return "设置";
    }

    /**
     * Must stay true, or the EXIT_PAGE subscriber below never receives events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    protected void getContentPresenterImp() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        // The phone number is only filled in when a stored user exists. Otherwise tv_tel keeps its
        // layout text.
        UserPro userPro = UserDataUtil.getUser(mContext);
        if (userPro != null) {
            String phone_all = userPro.getMobilePhone();
            tv_tel.setText(phone_all);
        }
        String size = GlideCacheUtil.getInstance().getCacheSize(this);
        // Only the exact string "0.0B" counts as an empty cache and shows the no-cache label. Any
        // other format, such as "0B", is shown as returned.
        tv_cache.setText(size.equals("0.0B") ? "无缓存" : size);
    }

    @Override
    protected void setListener() {
        // All six listeners point at this activity. The ids handled in onClick must match these
        // views.
        exit_login_rel.setOnClickListener(this);
        modify_pwd_rel.setOnClickListener(this);
        feedback_rel.setOnClickListener(this);
        contact_customer_service_rel.setOnClickListener(this);
        about_us_rel.setOnClickListener(this);
        iv_remove.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        Intent it;
        switch (id) {
            case R.id.exit_login_rel:
                // The "UserLoginOut" event is posted before the stored login is removed.
                EventBus.getDefault().post(new StateType(), "UserLoginOut");
                mFileCache.remove("LOGIN_USER_DATA");
                finish();
                break;
            case R.id.modify_pwd_rel:
                startActivity(new Intent(SettingActivity.this, ModifyPwdActivity.class));
                break;
            case R.id.iv_remove:
                // The size is re-read after clearing so the label shows the state after the clear,
                // using the same "0.0B" rule as initData.
                GlideCacheUtil.getInstance().clearImageAllCache(this);
                String size = GlideCacheUtil.getInstance().getCacheSize(this);
                tv_cache.setText(size.equals("0.0B") ? "无缓存" : size);
                ToastUtil.TextToast(mContext, "缓存清理成功");
                break;
            case R.id.feedback_rel:
                startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
                break;
            case R.id.contact_customer_service_rel:
                // Both web entries reuse `it` and pass a "title" and a "url" extra to
                // SysetmWebActivity.
                it = new Intent(mContext, SysetmWebActivity.class);
                it.putExtra("title", "联系客服");
                it.putExtra("url", "http://www.app.example/miwebproj/m-contact.html");
                startActivity(it);
                break;
            case R.id.about_us_rel:
                it = new Intent(mContext, SysetmWebActivity.class);
                it.putExtra("title", "关于我们");
                it.putExtra("url", "http://www.app.example/miwebproj/m-about.html ");
                startActivity(it);
                break;
            default:
                break;

        }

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

    }

    @Override
    public void showErrorInfo(int code, String devMsg) {

    }

    @Override
    public void showProcess(boolean show) {

    }

    @Override
    public void startHtppDtata() {

    }

    /**
     * Handles EXIT_PAGE by clearing the stored login and closing the screen, without posting
     * UserLoginOut. ThreadMode.POST runs this on the thread that posted the event.
     */
    @Subscriber(tag = "EXIT_PAGE", mode = ThreadMode.POST)
    private void onExitPage(UserPro msg) {
        mFileCache.remove("LOGIN_USER_DATA");
        finish();
    }
}
