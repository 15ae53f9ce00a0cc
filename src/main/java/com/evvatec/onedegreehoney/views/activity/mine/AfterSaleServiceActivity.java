/*
 * Lists the goods of one order so the user can start an after-sale request for a single item.
 * initData reads the order id from the launching intent and builds the list. Each onResume fetches
 * the order detail again through the presenter under request code CONTENT_LIST_14. responseObjSuc
 * then shows the order number and replaces the list contents. Tapping the add-after-sale button on
 * a row opens AfterSaleServiceSunmitActivity with that goods id and the order id, then closes this
 * screen.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.GoodsBean;
import com.evvatec.onedegreehoney.model.entity.home.OrderGoodsBean;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.OrderGoodsAfterSaleRVAdapter;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleServiceActivity extends BaseFragmentActivity implements IHomeContentContract.View {


    @BindView(R.id.tv_order_number)
    TextView tv_order_number;

    @BindView(R.id.order_goods_rv_list)
    RecyclerView order_goods_rv_list;


    private OrderGoodsAfterSaleRVAdapter orderGoodsAfterSaleRVAdapter;
    /**
     * The backing list is handed to the adapter and is refilled in place, never reassigned. Click
     * positions therefore index straight into it.
     */
    private List<GoodsBean> orderGoodsForAll = new ArrayList<>();

    /**
     * The order id from the intent extra REQUEST_CODE_ORDERID. It serves as the query parameter
     * and is also passed on to the submit screen. It is null if the extra is absent.
     */
    private String mOrderId;

    @Override
    protected String getActivityTitle() {
        return "售后服务";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_after_sale_service;
    }

    @Override
    protected void getContentPresenterImp() {
        // The presenter is built with this view. getOrderDetail reaches it through mPresenter,
        // which setPresenter assigns.
        new ContentPresenterImp(mContext, this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mOrderId = getIntent().getStringExtra("REQUEST_CODE_ORDERID");
        // The adapter has to exist before responseObjSuc calls notifyDataSetChanged on it.
        initRVView();
    }

    @Override
    protected void onClick(int id) {

    }


    private void initRVView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        order_goods_rv_list.setLayoutManager(linearLayoutManager);
        // Fixed size tells RecyclerView that adapter content changes do not alter its own
        // dimensions, which spares a full relayout.
        order_goods_rv_list.setHasFixedSize(true);
        // With nested scrolling disabled, the RecyclerView does not take part in nested-scroll
        // dispatch with its parents.
        order_goods_rv_list.setNestedScrollingEnabled(false);

        orderGoodsAfterSaleRVAdapter = new OrderGoodsAfterSaleRVAdapter(orderGoodsForAll);
        orderGoodsAfterSaleRVAdapter.openLoadAnimation();

        order_goods_rv_list.setAdapter(orderGoodsAfterSaleRVAdapter);


        orderGoodsAfterSaleRVAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The position comes from the adapter, whose data is this same list, so it picks
                // out the tapped goods.
                final GoodsBean goodsBean = orderGoodsForAll.get(position);
                switch (view.getId()) {
                    case R.id.tv_add_sh://添加售后

                        Intent intent = new Intent(mContext, AfterSaleServiceSunmitActivity.class);
                        intent.putExtra("REQUEST_CODE_ID", goodsBean.getId());
                        intent.putExtra("REQUEST_CODE_ORDERID", mOrderId);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so leaving the submit
                        // screen does not return here.
                        AfterSaleServiceActivity.this.finish();
                        break;
                    default:
                        break;
                }
            }
        });

    }


    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProcess(boolean show) {
        // Both this callback and showErrorInfo only dismiss the loading dialog, whatever the show
        // flag or the error code is.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void startHtppDtata() {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        // Only the order-detail response code is handled; other codes fall through unchanged.
        if (code == PresenterUtil.CONTENT_LIST_14) {
            OrderGoodsBean orderGoodsBean = (OrderGoodsBean) baseBean;
            if (orderGoodsBean != null) {
                tv_order_number.setText("订单编号：" + orderGoodsBean.getOrderNumber());
                List<GoodsBean> list = orderGoodsBean.getPurchaseGoodsInfos();
                // Clearing and then adding keeps the list object shared with the adapter. Each
                // response replaces the rows, so repeated onResume fetches do not duplicate them.
                orderGoodsForAll.clear();
                orderGoodsForAll.addAll(list);
                orderGoodsAfterSaleRVAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

    }

    @Override
    public void startData() {

    }

    /**
     * 订单详情
     */
    private void getOrderDetail() {
        HttpParams params = new HttpParams();
        params.put("id", mOrderId);
        // The TypeReference captures OrderGoodsBean as the type the response is parsed into. The
        // same CONTENT_LIST_14 code is what responseObjSuc checks for.
        mPresenter.queryGetHttpData(params, new TypeReference<OrderGoodsBean>() {
        }.getType(), "http://shop.example/miwebproj/api/purchaseAdmin/getPurchaseInfos", PresenterUtil.CONTENT_LIST_14);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData reloads the order every time the screen returns to
        // the foreground.
        getOrderDetail();
    }
}
