/*
 * Shows one order that is waiting to be received. Each time the screen resumes, it requests the
 * order detail using the id from the launching intent. The presenter hands the parsed
 * OrderGoodsBean back to responseObjSuc, which fills the goods list, the address, the payment and
 * the time fields. Confirming receipt goes through a yes/no dialog and then a second request; when
 * it succeeds, as when a delete succeeds, the screen posts a tagged event and closes. The order
 * number and tracking path are stored in fields once the detail arrives, and the copy and
 * logistics actions will not run until those fields are set.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.GoodsBean;
import com.evvatec.onedegreehoney.model.entity.home.OrderGoodsBean;
import com.evvatec.onedegreehoney.model.entity.pay.PayInfoPo;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.OrderDetailListAdapter;
import com.evvatec.onedegreehoney.views.activity.shopping.ButNowActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.GoodsDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.web.SysetmWebActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 订单详情_待收货
 */
public class OrderDetailsForShouHuoActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    @BindView(R.id.order_goods_rv_list)
    RecyclerView order_goods_rv_list;
    @BindView(R.id.confirm_receipt_goods_tv)
    TextView confirm_receipt_goods_tv;
    @BindView(R.id.tv_time1)
    TextView tv_time1;
    @BindView(R.id.tv_time2)
    TextView tv_time2;
    @BindView(R.id.tv_time3)
    TextView tv_time3;
    @BindView(R.id.tv_time4)
    TextView tv_time4;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_goods_count_price)
    TextView tv_goods_count_price;
    @BindView(R.id.tv_yf_price)
    TextView tv_yf_price;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.rlly_wuliu)
    RelativeLayout rlly_wuliu;
    @BindView(R.id.tv_ordernumber)
    TextView tv_ordernumber;
    @BindView(R.id.tv_add_order_time)
    TextView tv_add_order_time;
    @BindView(R.id.tv_fp_type)
    TextView tv_fp_type;
    @BindView(R.id.tv_play_goods)
    TextView tv_play_goods;
    @BindView(R.id.tv_cp_ordernumber)
    TextView tv_cp_ordernumber;
    @BindView(R.id.lly_content)
    LinearLayout lly_content;


    /**
     * Tracking path relative to the shop host, taken from the detail response; it is empty until
     * the response arrives, and while empty the logistics action only shows a toast.
     */
    private String mWuLiuUrl;

    /**
     * This list is shared with the adapter and is read by position in the item click handler, so
     * responses clear and refill this same list instead of replacing it.
     */
    private List<GoodsBean> orderForAll = new ArrayList<>();
    private OrderDetailListAdapter mOrderDetailListAdapter;
    private String mOrderId;
    private Dialog dialog_confirm_receipt_tip;
    private Dialog dialog_del_order_tip;//是否删除订单提示  是否确认收货提示
    /**
     * Set from the detail response; it is null until then, and while null the copy action shows a
     * please-wait toast instead of copying.
     */
    private String mOrderNumber;
    private String mYyContent;
    private int mYyType;
    private int mPayType;

    @Override
    protected String getActivityTitle() {
        return "待收货";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_details_shouhuo;
    }

    @Override
    protected void getContentPresenterImp() {
        // The presenter instance is not kept here; in this class mPresenter is assigned only
        // through setPresenter, and it must be set before onResume sends the first request.
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        // Read once here; every request below sends this value as its id parameter.
        mOrderId = getIntent().getStringExtra("REQUEST_CODE_ORDERID");

        mOrderDetailListAdapter = new OrderDetailListAdapter(orderForAll);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        order_goods_rv_list.setLayoutManager(linearLayoutManager);
        order_goods_rv_list.setHasFixedSize(true);
        // The list does not take part in nested scrolling with an enclosing scrolling parent.
        order_goods_rv_list.setNestedScrollingEnabled(false);
        order_goods_rv_list.setAdapter(mOrderDetailListAdapter);
        mOrderDetailListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list the adapter shows, so tapping the third row
                // opens orderForAll.get(2) with that item's goods id and name.
                GoodsBean goodsBean = orderForAll.get(position);
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("REQUEST_CODE_ID", goodsBean.getGoodsId());
                intent.putExtra("REQEUST_CODE_TITLE", goodsBean.getGoodsName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setListener() {
        confirm_receipt_goods_tv.setOnClickListener(this);
        rlly_wuliu.setOnClickListener(this);//查看物流
        tv_play_goods.setOnClickListener(this);//去购买
        tv_cp_ordernumber.setOnClickListener(this);//复制订单号
    }

    @Override
    protected void onClick(int id) {
        // A placeholder; only the logistics and buy branches replace this intent and start it.
        Intent intent = new Intent();
        switch (id) {
            case R.id.tv_cp_ordernumber://复制订单号
                // Before the detail response arrives mOrderNumber is null, so a tap only shows a
                // toast and nothing is copied.
                if (TextUtils.isEmpty(mOrderNumber)) {
                    ToastUtil.TextToast(mContext, "请稍后");
                    return;
                }
                UserDataUtil.getClipboard(mContext, mOrderNumber);
                break;
            case R.id.rlly_wuliu://查看物流
                if (TextUtils.isEmpty(mWuLiuUrl)) {
                    ToastUtil.TextToast(mContext, "数据获取中");
                    return;
                }
                intent = new Intent(mContext, SysetmWebActivity.class);
                intent.putExtra("title", "物流信息");
                // The stored relative path is appended to the fixed host prefix to form the
                // address of the page to load.
                intent.putExtra("url", "http://www.shop.example" + mWuLiuUrl);
                startActivity(intent);
                break;
            case R.id.tv_play_goods://购买
                intent = new Intent(mContext, ButNowActivity.class);
                // Sends whatever mOrderNumber holds at tap time, together with the fixed type 3;
                // the value is null if the detail has not arrived yet.
                intent.putExtra("REQUEST_CODE_ORDER_NUMBER", mOrderNumber);
                intent.putExtra("REQUEST_CODE_TYPE", 3);
                startActivity(intent);
                break;
            case R.id.confirm_receipt_goods_tv://确认收货
                // Type 1 makes the dialog ask about receipt and call getOKData on confirm; type 0
                // would take the delete path instead.
                openDelDialog(1);

                break;
        }

    }


    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        // Runs for every result code, before the branch on the code.
        showLoaddingView(loading_layout, lly_content);
        // The codes are the ones passed to queryGetHttpData: 14 for the detail, 17 for confirming
        // receipt and 19 for deleting; any other code changes nothing further.
        if (code == PresenterUtil.CONTENT_LIST_14) {//订单详情
            OrderGoodsBean orderGoodsBean = (OrderGoodsBean) baseBean;
            if (orderGoodsBean != null) {
                mOrderNumber = orderGoodsBean.getOrderNumber();

                List<GoodsBean> list = orderGoodsBean.getPurchaseGoodsInfos();
                // Clearing and then adding keeps the adapter's list instance, and
                // notifyDataSetChanged then redraws every row.
                orderForAll.clear();
                orderForAll.addAll(list);
                mOrderDetailListAdapter.notifyDataSetChanged();

                mWuLiuUrl = orderGoodsBean.getTraceUrl();
                tv_username.setText(orderGoodsBean.getReceiver());
                tv_tel.setText(orderGoodsBean.getTelephoneNumber());
                tv_address.setText(orderGoodsBean.getDeliveryAddres());
                // The invoice and payment labels keep their layout text when the response lacks
                // those values.
                if (orderGoodsBean.getInvoiceType() != null) {
                    tv_fp_type.setText("发票类型：" + orderGoodsBean.getInvoiceType());
                }

                //支付方式
                if (!TextUtils.isEmpty(orderGoodsBean.getPayMethod())) {
                    tv_pay_type.setText("支付方式: " + orderGoodsBean.getPayMethod());
                }
                if (orderGoodsBean.getOrderNumber() != null) {
                    tv_ordernumber.setText(orderGoodsBean.getOrderNumber());
                }
                tv_add_order_time.setText("下单时间：" + orderGoodsBean.getSubmitTime());


                // Concatenating with an empty string turns each amount into text, so a numeric
                // amount shows as its digits rather than going to an overload such as
                // setText(int), which expects a resource id.
                tv_goods_count_price.setText("" + orderGoodsBean.getPayAmount());
                tv_yf_price.setText("" + orderGoodsBean.getCarriage());
                tv_pay_price.setText("" + orderGoodsBean.getActualPayAmount());

                // These rows show the submit, pay, delivery and receive times, in that order.
                tv_time1.setText(orderGoodsBean.getSubmitTime());
                tv_time2.setText(orderGoodsBean.getPayTime());
                tv_time3.setText(orderGoodsBean.getDeliveryTime());
                tv_time4.setText(orderGoodsBean.getReceiveTime());
            }
        } else if (PresenterUtil.CONTENT_LIST_17 == code) {
            ToastUtil.TextToast(mContext, "确认收货成功");
            // Subscribers to the tag receive a new UserPro before the screen finishes; this screen
            // does not receive it itself, because isRegisterEventBus returns false.
            EventBus.getDefault().post(new UserPro(), "REGISTER_OK");
            finish();
        } else if (PresenterUtil.CONTENT_LIST_19 == code) {
            ToastUtil.TextToast(mContext, "删除订单成功");
            EventBus.getDefault().post(new UserPro(), "REGISTER_OK");
            finish();
        }

    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
        // Dismisses the loading dialog opened by getOKData or delOrder, so a failed request does
        // not leave it on screen. HttpApi shows every error but 8000 (a failed request), which is
        // shown here.
        DialogUtil.DismissDialogLiading();
        if (code == 8000) {
            ToastUtil.TextToast(mContext, devMsg);
        }
    }

    @Override
    public void showProcess(boolean show) {
        // Dismisses the loading dialog whether show is true or false.
        DialogUtil.DismissDialogLiading();
    }


    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {

    }

    /**
     * The result comes back to responseObjSuc under code 14 as an OrderGoodsBean.
     */
    private void getOrderDetail() {

        HttpParams params = new HttpParams();
        params.put("id", mOrderId);
        mPresenter.queryGetHttpData(params,
                new TypeReference<OrderGoodsBean>() {
                }.getType(),
                "https://www.shop.example/miwebproj/api/purchaseAdmin/getPurchaseInfos", PresenterUtil.CONTENT_LIST_14);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on every resume refreshes the screen after the user returns from another
        // screen, such as the buy or logistics pages.
        getOrderDetail();
    }


    /**
     * 弹出删除订单或确认收货对话框
     */
    private void openDelDialog(int type) {
        // A new dialog is built on each call; the field holds it so the button lambdas can dismiss
        // it.
        dialog_del_order_tip = new Dialog(this, R.style.myDialogStyleNoAnimation);
        View view = getLayoutInflater().inflate(R.layout.dialog_is_ok, null);
        ImageView delete_white_iv = view.findViewById(R.id.delete_white_iv);
        ImageView commit_iv = view.findViewById(R.id.commit_iv);
        TextView tv_title = view.findViewById(R.id.tv_title);
        if (type == 0) {
            tv_title.setText("确认要删除吗?");
        } else {
            tv_title.setText("确认要收货吗?");
        }
        delete_white_iv.setOnClickListener(v -> {
            dialog_del_order_tip.dismiss();
        });
        commit_iv.setOnClickListener(v -> {
            // The dialog is dismissed before the request starts, so it and the loading dialog are
            // not on screen together.
            dialog_del_order_tip.dismiss();

            if (type == 0) {
                delOrder();
            } else {
                getOKData();
            }


        });

        dialog_del_order_tip.setContentView(view);
        dialog_del_order_tip.show();
    }

    private void getOKData() {
        // The loading dialog stays up until showErrorInfo or showProcess dismisses it; a success
        // under code 17 finishes the screen.
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("id", mOrderId);
        mPresenter.queryGetHttpData(params,
                new TypeReference<PayInfoPo>() {
                }.getType(),
                "https://www.shop.example/miwebproj/api/purchaseAdmin/confirmReceived", PresenterUtil.CONTENT_LIST_17);
    }

    /**
     * Delete request; its success arrives under code 19 and, like confirmation, posts the event
     * and finishes the screen.
     */
    private void delOrder() {
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("id", mOrderId);
        mPresenter.queryGetHttpData(params, new TypeReference<PayInfoPo>() {
                }.getType(),
                "https://www.shop.example/miwebproj/api/purchaseAdmin/delPurchaseInfos", PresenterUtil.CONTENT_LIST_19);
    }

}
