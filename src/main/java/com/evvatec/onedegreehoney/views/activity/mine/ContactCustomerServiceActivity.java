/*
 * Shows a customer-service screen with a QR code image and a phone row. Tapping the row asks for
 * the call permission and then places a call to a fixed number through UserDataUtil. No presenter
 * is created, no network request is made, and every contract callback is left empty.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

/**
 * 联系客服
 */
public class ContactCustomerServiceActivity extends BaseFragmentActivity implements IHomeContentContract.View {

    @BindView(R.id.qrCode_iv)
    ImageView qrCode_iv;

    @Override
    protected String getActivityTitle() {
        return "联系客服";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_contact_customer_service;
    }

    @Override
    protected void getContentPresenterImp() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        // The QR bitmap is built from a fixed literal string at 400 by 400 pixels with no logo,
        // each time the screen's data is set up.
        qrCode_iv.setImageBitmap(CodeUtils.createImage("我是二维码", 400, 400, null));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClick(int id) {

    }

    @OnClick({R.id.customer_service_phone_rel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_service_phone_rel:
                // The call starts only in onGranted; if the permission is denied nothing happens
                // and no message is shown.
                Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                .setPermissions(
                                        Manifest.permission.CALL_PHONE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                UserDataUtil.call("400-555-0100", mContext);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {

                            }
                        });
                break;
        }
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        // Kept for the contract, though getContentPresenterImp creates no presenter on this
        // screen.
        mPresenter = presenter;
    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {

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
}
