/*
 * Presents the "添加设备" (add device) screen from the activity_add_equipment layout, with one bound
 * image view. It turns off event-bus registration and creates no presenter in
 * getContentPresenterImp. setPresenter is the only contract callback with a body: it stores
 * whatever presenter is passed in into the inherited mPresenter field.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;

import java.util.List;

public class AddEquipmentActivity extends BaseFragmentActivity implements IHomeContentContract.View{

    @BindView(R.id.icon_iv)
    ImageView icon_iv;

    @Override
    protected String getActivityTitle() {
        // The title string is handed to the base class for this screen.
        return "添加设备";
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning false keeps this screen out of event-bus registration.
        return false;
    }

    @Override
    protected void getContentPresenterImp() {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_add_equipment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClick(int id) {

    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProcess(boolean show) {

    }

    @Override
    public void showErrorInfo(int code, String devMsg) {

    }

    @Override
    public void startHtppDtata() {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {

    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

    }

    @Override
    public void startData() {

    }
}
