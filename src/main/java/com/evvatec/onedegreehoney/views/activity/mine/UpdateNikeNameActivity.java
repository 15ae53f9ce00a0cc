package com.evvatec.onedegreehoney.views.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;

import java.util.List;

public class UpdateNikeNameActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.delete_iv)
    ImageView delete_iv;
    /**
     * Key of the result extra that carries the edited nickname.
     */
    public static final String REQUEST_CODE_NAME="REQUEST_CODE_NAME";
    @Override
    protected String getActivityTitle() {
        return "个人信息";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_update_nike_name;
    }

    @Override
    protected void getContentPresenterImp() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        // Prefills the current nickname only when a stored user exists.
        UserPro userPro= UserDataUtil.getUser(mContext);
        if (userPro!=null){
            et_username.setText(userPro.getNickname());
        }
    }

    @Override
    protected void setListener() {
        delete_iv.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.tv_right:
                // The text is returned exactly as typed, including an empty or blank string.
                // Nothing is saved here; the caller handles result code 200.
                String usernames=et_username.getText().toString();
                Intent intent=new Intent();
                intent.putExtra(REQUEST_CODE_NAME, usernames);
                setResult(200, intent);
                finish();
                break;
            case R.id.delete_iv:
                // Only empties the field. Nothing reaches the caller until the confirm button is
                // tapped.
                et_username.setText("");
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
}
