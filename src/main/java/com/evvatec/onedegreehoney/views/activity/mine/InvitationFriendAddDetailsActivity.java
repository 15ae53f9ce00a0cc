/*
 * Displays the invitation details layout, which InvitationFriendAddActivity opens, under the same
 * title as that screen. It requests no EventBus registration, creates no presenter, adds no
 * listeners and loads no data. Every contract callback has an empty body, so all of the screen's
 * content comes from the layout itself.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.os.Bundle;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;

import java.util.List;

public class InvitationFriendAddDetailsActivity extends BaseFragmentActivity implements IHomeContentContract.View {

    @Override
    protected String getActivityTitle() {
        return "邀请好友加入";
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returns false because the class declares no @Subscriber methods, so nothing here needs
        // events.
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_invitation_friend_add_details;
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

    @Override
    protected void onClick(int id) {
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        // Stores the presenter in the inherited field, but no method here uses it.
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
