/*
 * Shows a searching screen for a detection device and opens NoFindEquipmentActivity once the
 * screen has stayed in the foreground for three seconds. Leaving the screen before the delay ends
 * cancels the move, and coming back starts the full three-second wait again. onResume uses
 * mHandler, so initData must have created it before the first resume.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;

import java.util.List;

/**
 * 正在查找蜂窝检测设备
 */
public class SearchingEquipmentActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    /**
     * Schedules the move to the not-found screen on each resume and cancels it on pause and destroy.
     */
    private Handler mHandler;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_searching_equipment;
    }

    @Override
    protected void getContentPresenterImp() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mHandler=new Handler();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClick(int id) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The posted Runnable holds this activity, so clearing it on pause keeps the next screen
        // from opening after the user has left.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This activity stays in the back stack under the not-found screen, and on return
                // onResume posts another three-second move.
                startActivity(new Intent(SearchingEquipmentActivity.this,NoFindEquipmentActivity.class));
            }
        },3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null token tells the Handler to remove all of its pending callbacks and messages.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected String getActivityTitle() {
        return "添加设备";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {

    }

    @Override
    public void showProcess(boolean pull) {

    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int type) {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int type) {

    }

    @Override
    public void showErrorInfo(int code, String msg) {

    }
}
