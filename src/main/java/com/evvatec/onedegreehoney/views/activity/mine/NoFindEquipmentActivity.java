/*
 * Shows a screen whose only action is a tappable text that opens AddEquipmentActivity and closes
 * this screen. It creates no presenter and does not register for the event bus. All of its
 * view-contract callbacks are left empty, so no data is loaded or shown here.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;

import java.util.List;

public class NoFindEquipmentActivity extends BaseFragmentActivity implements IHomeContentContract.View {


    @BindView(R.id.re_search_tv)
    TextView re_search_tv;

    @Override
    protected String getActivityTitle() {
        return "添加设备";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_no_find_equipment;
    }

    /**
     * Left empty, so no presenter is built for this screen and mPresenter changes only if
     * setPresenter is called from elsewhere.
     */
    @Override
    protected void getContentPresenterImp() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        // The activity is the click listener, and onClick(int) handles the tap by the view's id.
        re_search_tv.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id){
            case R.id.re_search_tv:
                startActivity(new Intent(this, AddEquipmentActivity.class));
                // Finishing removes this screen from the back stack, so pressing back on the
                // add-equipment screen skips over it.
                finish();
                break;
        }
    }

    @Override
    public void startData() {

    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public void showErrorInfo(int code, String errorMessage) {

    }

    @Override
    public void showProcess(boolean isShow) {

    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int requestType) {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int requestType) {

    }

    @Override
    public void startHtppDtata() {

    }
}
