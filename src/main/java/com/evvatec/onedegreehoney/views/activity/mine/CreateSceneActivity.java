/*
 * Sets up a screen titled "创建场景" that shows the activity_create_scene layout. A tap on icon_iv
 * opens SelecteIconActivity, and a tap on ok_tv closes this screen. The presenter is stored when
 * it is handed in, but no request is sent and every response callback is left empty.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;

import java.util.List;

public class CreateSceneActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    @BindView(R.id.icon_iv)
    ImageView icon_iv;

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected String getActivityTitle() {
        return "创建场景";
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_create_scene;
    }

    @Override
    protected void getContentPresenterImp() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
    }

    /**
     * ButterKnife sends clicks from both bound views here, and the view id picks the action.
     * Starting SelecteIconActivity uses startActivity with no request code, so this screen never
     * gets a result back from it. The ok_tv branch only finishes and saves nothing.
     */
    @Override
    @OnClick({R.id.icon_iv, R.id.ok_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_iv:
                startActivity(new Intent(CreateSceneActivity.this, SelecteIconActivity.class));
                break;
            case R.id.ok_tv:
                finish();
                break;
        }
    }

    @Override
    protected void onClick(int id) {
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
    public void startData() {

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
}
