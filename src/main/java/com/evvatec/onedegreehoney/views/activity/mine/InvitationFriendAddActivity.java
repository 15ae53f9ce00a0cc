/*
 * Shows a QR bitmap encoded from a fixed literal string and opens
 * InvitationFriendAddDetailsActivity when the user-info row is tapped. initView supplies the
 * layout, initData draws the code into the bound ImageView, and setListener sends row clicks
 * through onClick(int) to the details screen. No presenter is built here, and the contract
 * callbacks have empty bodies.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

/**
 *  邀请好友加入
*/

public class InvitationFriendAddActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    @BindView(R.id.qrCode_iv)
    ImageView qrCode_iv;
    @BindView(R.id.user_info_rel)
    RelativeLayout user_info_rel;

    @Override
    protected String getActivityTitle() {
        return "邀请好友加入";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_invitation_friend_add;
    }

    @Override
    protected void getContentPresenterImp() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The text is a constant, so every user gets the same code; 400 by 400 is the bitmap size
        // in pixels, and null is passed for the last Bitmap argument.
        Bitmap bitmap= CodeUtils.createImage("我是二维码",400,400,null);
        qrCode_iv.setImageBitmap(bitmap);
    }

    @Override
    protected void setListener() {
        // This compiles only because the base class is itself a View.OnClickListener; the tap
        // reaches onClick below carrying the row's view id.
        user_info_rel.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id){
            // Only the row's id is matched; any other id falls out of the switch with no action.
            case R.id.user_info_rel:
                startActivity(new Intent(InvitationFriendAddActivity.this,InvitationFriendAddDetailsActivity.class));
                break;
        }
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        // Keeps the presenter in the inherited field, though nothing in this class calls it.
        this.mPresenter=presenter;
    }

    @Override
    public void startData() {

    }

    @Override
    public void showErrorInfo(int code, String devMessage) {

    }

    @Override
    public void showProcess(boolean isShow) {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int curRequestType) {

    }

    @Override
    public void responseListSuc(List<BaseBean> datas, int curRequestType) {

    }

    @Override
    public void startHtppDtata() {


    }
}
