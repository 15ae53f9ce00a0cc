/*
 * Shows the user's delivery addresses in a paged list and lets each row be picked, set as default,
 * edited or deleted. startHtppDtata requests page pageIndex, and responseListSuc advances
 * pageIndex only when a page brings rows, clearing the list first when the page was 1. Row clicks
 * store the row in mAddressBean, which the delete dialog and responseObjSuc read later, so the
 * delete confirmation acts on the row tapped last. Delete and set-default both post ADD_ADDRESS,
 * the same tag onAddAddress listens on to reload from page 1, as AddAddressActivity also posts
 * after a save.
 */
package com.evvatec.onedegreehoney.views.activity.shopping;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.AddressBean;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBeanPo;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.ObjectToInfoUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.AddressRVAdapter;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class AddressManagerActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    @BindView(R.id.address_rv_list)
    RecyclerView address_rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Dialog dialog_delete_tip;

    private AddressRVAdapter addressRVAdapter;
    private List<AddressBean> addressForAll = new ArrayList<>();
    /**
     * Row tapped last; the delete dialog and the delete response both read it.
     */
    private AddressBean mAddressBean;
    /**
     * Next page to request, starting at 1. Only responseListSuc advances it, and only when rows
     * arrive; refresh and both EventBus subscribers reset it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected String getActivityTitle() {
        return "";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_address_manager;
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        initRVView();
    }

    @Override
    protected void setListener() {
        // The first page is requested when listeners are set, with pageIndex still 1.
        startHtppDtata();
    }

    @Override
    protected void onClick(int id) {
    }

    private void initRVView() {
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over from page 1. Load-more keeps pageIndex, which already points
                // past the last page loaded.
                pageIndex = 1;
                startHtppDtata();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                startHtppDtata();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        address_rv_list.setLayoutManager(linearLayoutManager);
        address_rv_list.setHasFixedSize(true);
        address_rv_list.setNestedScrollingEnabled(false);
        addressRVAdapter = new AddressRVAdapter(addressForAll);
        addressRVAdapter.openLoadAnimation();
        addressRVAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mAddressBean = addressForAll.get(position);
                switch (view.getId()) {
                    case R.id.title_base_ll:
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra(AddAddressActivity.REQUEST_INTENT_CODE_ADDRESS, mAddressBean);
                        // Result code 400 with the row under REQUEST_INTENT_CODE_ADDRESS hands the
                        // picked address back to the screen that started this one for a result.
                        setResult(400, resultIntent);
                        finish();
                        break;
                    case R.id.set_defult_tv:
                        // A row already marked default sends no request.
                        if (mAddressBean.getIsDefault() != 1) {
                            updateAddress(mAddressBean.getId());
                        }
                        break;
                    case R.id.lly_edit:
                        Intent intent = new Intent(mContext, AddAddressActivity.class);
                        // Passing the row puts AddAddressActivity into edit mode with its fields
                        // and id filled in.
                        intent.putExtra(AddAddressActivity.REQUEST_INTENT_CODE_ADDRESS, mAddressBean);
                        startActivity(intent);
                        break;
                    case R.id.lly_delete_address:
                        openDeleteDialog();
                        break;
                }
            }
        });
        address_rv_list.setAdapter(addressRVAdapter);

    }

    @OnClick({R.id.ib_back, R.id.add_address_rel})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.add_address_rel:
                // No extra is passed, so AddAddressActivity opens in add mode, and its save posts
                // ADD_ADDRESS, which reloads this list.
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
        }
    }

    private void openDeleteDialog() {
        // The dialog is built once and reused while hidden. A new one is built only when none
        // exists yet or one is already showing.
        if (dialog_delete_tip != null && !dialog_delete_tip.isShowing()) {
            dialog_delete_tip.show();
        } else {
            dialog_delete_tip = new Dialog(this, R.style.myDialogStyleNoAnimation);
            View content = getLayoutInflater().inflate(R.layout.dialog_report_success_tip, null);
            TextView title_tv = content.findViewById(R.id.title_tv);
            RelativeLayout delete_white_rel = content.findViewById(R.id.delete_white_rel);
            RelativeLayout close_rel = content.findViewById(R.id.close_rel);
            ImageView close_iv = content.findViewById(R.id.close_iv);
            title_tv.setText("确认删除该地址吗？");
            delete_white_rel.setVisibility(View.VISIBLE);
            close_iv.setImageResource(R.mipmap.commit_ic);
            // delete_white_rel only closes the dialog; close_rel, whose icon is set to commit_ic,
            // confirms. close_rel reads mAddressBean when tapped, so a reused dialog deletes the
            // row tapped most recently.
            delete_white_rel.setOnClickListener(v -> dialog_delete_tip.dismiss());
            close_rel.setOnClickListener(v -> {
                dialog_delete_tip.dismiss();
                delAddress(mAddressBean.getId());
            });
            dialog_delete_tip.setContentView(content);
            dialog_delete_tip.show();
        }
    }


    /*****************************************************************************************
     *
     * 数据获取层
     *
     */

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {
        ObjectToInfoUtil<AddressBean> listobj = new ObjectToInfoUtil<AddressBean>();
        List<AddressBean> list = listobj.getList(baseBean);
        // Example: a refresh returning 10 rows clears the list, appends them and sets pageIndex to
        // 2. A load-more returning 3 rows appends them and sets 3. An empty page after that leaves
        // pageIndex at 3 and the list unchanged.
        if (pageIndex == 1) {
            addressForAll.clear();
        }
        if (list.size() > 0) {
            pageIndex++;
            addressForAll.addAll(list);
        }

        // The empty view shows only when no rows are held at all, not when a later page comes back
        // empty.
        if (addressForAll.size() > 0) {
            showContentView(loading_layout, refreshLayout, flt_nodata_layout, null);
        } else {
            showNodataView(loading_layout, refreshLayout, flt_nodata_layout, null);
        }
        addressRVAdapter.notifyDataSetChanged();

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        // CONTENT_LIST_13 is the delete call here. The deleted row is dropped locally with
        // List.remove(Object), which matches by equals against mAddressBean.
        if (PresenterUtil.CONTENT_LIST_13 == code) {
            EventBus.getDefault().post("ok", "ADD_ADDRESS");
            ToastUtil.TextToast(mContext, "删除成功");
            if (mAddressBean != null) {
                addressForAll.remove(mAddressBean);
            }
            addressRVAdapter.notifyDataSetChanged();
        } else if (PresenterUtil.CONTENT_LIST_14 == code) {
            EventBus.getDefault().post("ok", "ADD_ADDRESS");
            ToastUtil.TextToast(mContext, "修改成功");

        }

    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
        // Only the loading dialog is closed; no message is shown here.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void showProcess(boolean show) {
        // Both refresh and load-more are ended, whichever one was running, along with any loading
        // dialog.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {
        HttpParams params = new HttpParams();
        // page comes from the paging state, while pageSize stays at 10.
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        mPresenter.queryGetListHttpData(params, new TypeReference<List<AddressBean>>() {
                }.getType(),
                "https://api.shop.example/miwebproj/api/deliveryAddress/listDeliveryAddress", PresenterUtil.GET_HOMELIST_CODE);
    }

    /**
     * 删除地址
     */
    private void delAddress(int id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        // The delete goes out as a GET, unlike set-default's POST, and reports back under
        // CONTENT_LIST_13.
        mPresenter.queryGetHttpData(params, new TypeReference<AddressBean>() {
                }.getType(),
                "https://api.shop.example/miwebproj/api/deliveryAddress/delDeliveryAddress", PresenterUtil.CONTENT_LIST_13);
    }

    /**
     * 设置默认地址
     */
    private void updateAddress(int id) {
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("id", id);
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
                }.getType(),
                "https://api.shop.example/miwebproj/api/deliveryAddress/setDefaultAddress", PresenterUtil.CONTENT_LIST_14);
    }


    //当添加了新地址之后刷新地址管理页面
    @Subscriber(mode = ThreadMode.POST, tag = "ADD_ADDRESS")
    private void onAddAddress(String ok) {
        // Fires both for saves in AddAddressActivity and for this screen's own delete and
        // set-default posts. The list restarts at page 1 and is cleared when that page arrives.
        pageIndex = 1;
        startHtppDtata();
    }

    /**
     * 登录成功后再次刷新
     */
    @Subscriber(mode = ThreadMode.POST, tag = "REGISTER_OK")
    private void login(UserPro msg) {
        // Unlike onAddAddress, this also shows the loading dialog, which showProcess and
        // showErrorInfo dismiss.
        DialogUtil.ShowDialogLiading(mContext, false);
        pageIndex = 1;
        startHtppDtata();
    }

}
