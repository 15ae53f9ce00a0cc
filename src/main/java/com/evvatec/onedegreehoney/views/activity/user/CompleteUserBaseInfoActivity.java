/*
 * Collects a nickname, a sex and a birth date for the signed-in user and posts them to the
 * account-alter endpoint through the presenter. Clicks all route through onClick. The two sex rows
 * switch the field sex and their check icons. The year text opens a date picker whose listener
 * writes the chosen date back into that text. The next button runs updateUser. When the presenter
 * answers with GET_CODE, responseObjSuc copies the same on-screen values into the cached user and
 * opens SelectLikeActivity. The skip text posts EXIT_PAGE and finishes, and both event-bus
 * subscribers close the page.
 */
package com.evvatec.onedegreehoney.views.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.TimePickerView;
import com.evvatec.onedegreehoney.R;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class CompleteUserBaseInfoActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    @BindView(R.id.select_man_iv)
    ImageView select_man_iv;
    @BindView(R.id.select_woman_iv)
    ImageView select_woman_iv;
    @BindView(R.id.next_btn)
    Button next_btn;
    @BindView(R.id.skip_tv)
    TextView skip_tv;
    @BindView(R.id.select_man_ll)
    LinearLayout select_man_ll;
    @BindView(R.id.select_woman_ll)
    LinearLayout select_woman_ll;
    @BindView(R.id.select_year_tv)
    TextView select_year_tv;
    @BindView(R.id.et_username)
    EditText et_username;
    /**
     * Value sent as sexy and stored on success. It starts as the man option, and onClick only ever
     * sets it to one of the two literal values, together with the matching icons.
     */
    String sex = "男";
    private TimePickerView agePickerView;
    @Override
    protected String getActivityTitle() {
        return "完善基本信息";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_complete_user_base_info;
    }

    @Override
    protected void getContentPresenterImp() {
        // Nothing here keeps the new presenter. mPresenter is only assigned in setPresenter, so
        // updateUser relies on that callback having run first.
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void setListener() {
        next_btn.setOnClickListener(this);
        skip_tv.setOnClickListener(this);
        select_man_ll.setOnClickListener(this);
        select_woman_ll.setOnClickListener(this);
        select_year_tv.setOnClickListener(this);
        // The picker shows year, month and day wheels and is only opened from the year text in
        // onClick.
        agePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        // Turns off wrap-around, so a wheel stops at its last value instead of looping back to its
        // first.
        agePickerView.setCyclic(false);
        agePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                long currentTime = System.currentTimeMillis();
                Date nowDate = new Date(currentTime);
                // compareTo is negative only when the picked instant is earlier than the current
                // instant.
                int comparison = date.compareTo(nowDate);
                String selectedDateStr = formatter.format(date);
                String nowDateStr = formatter.format(nowDate);
                // Rejects any date from today onward. A later instant gives comparison >= 0, and
                // an earlier time on today's date still matches on the formatted day. For example,
                // today at an earlier hour gives -1 but equal strings, so it is refused, while
                // yesterday passes.
                if (comparison >= 0 || selectedDateStr.equals(nowDateStr)) {
                    ToastUtil.TextToast(mContext, "时间应该小于当天");
                } else {
                    // This text is the birthday that updateUser and responseObjSuc read back, so
                    // the yyyy-MM-dd form is what reaches the server and the cache.
                    select_year_tv.setText(formatter.format(date));
                }
            }
        });
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.select_man_ll:
                select_man_iv.setImageResource(R.mipmap.selected_circle_yes_ic);
                select_woman_iv.setImageResource(R.mipmap.selected_circle_no_ic);
                sex = "男";
                break;
            case R.id.select_woman_ll:
                select_woman_iv.setImageResource(R.mipmap.selected_circle_yes_ic);
                select_man_iv.setImageResource(R.mipmap.selected_circle_no_ic);
                sex = "女";
                break;
            case R.id.select_year_tv:
                closeKeyWord();
                agePickerView.show();
                break;
            case R.id.next_btn:
                updateUser();
                break;
            case R.id.skip_tv:
                // Posts an empty UserPro. The subscribers shown here ignore the payload and only
                // finish, including this page's own onExitPage and LoginActivity's.
                EventBus.getDefault().post(new UserPro(), "EXIT_PAGE");
                finish();
                break;
        }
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
        switch (code) {
            case PresenterUtil.GET_CODE:
                // The server reply is not read. The cached user is overwritten with the values on
                // screen now, which match what updateUser sent unless they were edited while the
                // request ran.
                UserPro userPro = UserDataUtil.getUser(mContext);
                String nickname = et_username.getText().toString();
                String birthday = select_year_tv.getText().toString();
                userPro.setSexy(sex);
                userPro.setBirthday(birthday);
                userPro.setNickname(nickname);
                // Same LOGIN_USER_DATA key that LoginActivity writes after login, so the edited
                // user replaces the stored one.
                mFileCache.put("LOGIN_USER_DATA", userPro);
                // This page is not finished here. It stays open until a SELECT_DATA or EXIT_PAGE
                // event arrives.
                startActivity(new Intent(this, SelectLikeActivity.class));
                break;
        }
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
        ToastUtil.TextToast(mContext, devMsg);
    }

    @Override
    public void showProcess(boolean show) {
        // The flag is ignored, and the dialog shown in updateUser is dismissed here on every call.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {

    }

    private void updateUser() {
        String nickname = et_username.getText().toString();
        String birthday = select_year_tv.getText().toString();
        // The year text keeps its placeholder until a valid date is picked, so an unchanged
        // placeholder means no birthday was chosen.
        if (birthday.equals("请选择")) {
            ToastUtil.TextToast(mContext, "请选择您的生日");
            return;
        }
        // Only emptiness is checked, so a nickname of spaces passes.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.TextToast(mContext, "请输入用户昵称");
            return;
        }
        // The cached user serves only as a check that someone is logged in. None of its fields go
        // into the request.
        UserPro userPro = UserDataUtil.getUser(mContext);
        if (userPro != null) {
            // Non-cancelable. In this class it is closed only by showProcess.
            DialogUtil.ShowDialogLiading(mContext, false);
            HttpParams params = new HttpParams();
            params.put("nickname", nickname);
            params.put("sexy", sex);
            params.put("birthday", birthday);
            // GET_CODE here is the code responseObjSuc switches on, and the reply is typed as
            // UserPro.
            mPresenter.queryPostHttpData(params, new TypeReference<UserPro>() {
            }.getType(), "http://www.app-backend.example/miwebproj/api/auth/alter", PresenterUtil.GET_CODE);
        } else {
            ToastUtil.TextToast(mContext, "请重新登陆获取数据，内存不足保存数据失败");
        }
    }

    /**
     * Any post on SELECT_DATA closes this page. The payload is not read.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "SELECT_DATA")
    private void onSelectData(UserPro msg) {
        finish();
    }

    @Subscriber(mode = ThreadMode.POST, tag = "EXIT_PAGE")
    private void onExitPage(UserPro msg) {
        finish();
    }
}
