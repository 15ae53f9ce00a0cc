/*
 * Shows one completed order: initData reads the order id from the launching intent and wires a
 * goods list whose adapter shares the orderForAll list, and every onResume asks the presenter for
 * the order details again. Replies come back through responseObjSuc, which tells requests apart by
 * their request code. The details code fills the list and all text views and caches the order
 * number and trace path, while the delete code closes the screen. Copy, tracking, after-sale,
 * buy-again and comment taps start other work from that cached state, and until the details arrive
 * the copy, tracking and comment actions only show a toast.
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

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 已完成的订单详情
 */
public class OrderDetailsForFinishActivity extends BaseFragmentActivity implements IHomeContentContract.View {

    /**
     * Holds the same list object as orderForAll, so the rows update by clearing and refilling that
     * list and then calling notifyDataSetChanged.
     */
    private OrderDetailListAdapter mOrderDetailListAdapter;
    @BindView(R.id.order_goods_rv_list)
    RecyclerView order_goods_rv_list;
    @BindView(R.id.lly_content)
    LinearLayout lly_content;

    @BindView(R.id.tv_time1)
    TextView tv_time1;
    @BindView(R.id.tv_time2)
    TextView tv_time2;
    @BindView(R.id.tv_time3)
    TextView tv_time3;
    @BindView(R.id.tv_time4)
    TextView tv_time4;
    @BindView(R.id.tv_time5)
    TextView tv_time5;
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
    @BindView(R.id.tv_wuliu)
    TextView tv_wuliu;
    @BindView(R.id.rlly_wuliu)
    RelativeLayout rlly_wuliu;

    /**
     * Null until the details reply arrives. onClick adds this path to the end of the site base
     * address before opening the web page, and the tracking taps check whether it is empty.
     */
    private String mWuLiuUrl;// 物流链接

    private Dialog dialog_cancel_order_tip, dialog_order_id, dialog_del_order_tip, dialog_confirm_receipt_tip;
    /**
     * Shared with the adapter and passed whole to the evaluation screen; the cast to Serializable
     * there works because this is an ArrayList.
     */
    private List<GoodsBean> orderForAll = new ArrayList<>();// 订单商品列表
    /**
     * mOrderId comes from the intent extra and is sent with both requests; mOrderNumber is set
     * only from the details reply, so it stays null before that.
     */
    private String mOrderId, mOrderNumber;
    private int mPayType;
    private String mYyContent;
    private int mYyType;
    @BindView(R.id.tv_ordernumber)
    TextView tv_ordernumber;
    @BindView(R.id.tv_add_order_time)
    TextView tv_add_order_time;
    @BindView(R.id.tv_fp_type)
    TextView tv_fp_type;
    @BindView(R.id.conmment_tv)
    TextView conmment_tv;
    @BindView(R.id.agin_buy_tv)
    TextView agin_buy_tv;
    @BindView(R.id.tv_del_order)
    TextView tv_del_order;
    @BindView(R.id.tv_cp_ordernumber)
    TextView tv_cp_ordernumber;
    @BindView(R.id.tv_sh_order)
    TextView tv_sh_order;


    @Override
    protected String getActivityTitle() {
        return "已完成";
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_details_finish;
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;

        mOrderId = getIntent().getStringExtra("REQUEST_CODE_ORDERID");

        mOrderDetailListAdapter = new OrderDetailListAdapter(orderForAll);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        order_goods_rv_list.setLayoutManager(linearLayoutManager);
        order_goods_rv_list.setHasFixedSize(true);
        order_goods_rv_list.setNestedScrollingEnabled(false);
        order_goods_rv_list.setAdapter(mOrderDetailListAdapter);
        // Position indexes orderForAll directly, which is valid because the adapter shows that
        // same list.
        mOrderDetailListAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsBean goodsBean = orderForAll.get(position);
            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
            intent.putExtra("REQUEST_CODE_ID", goodsBean.getGoodsId());
            intent.putExtra("REQEUST_CODE_TITLE", goodsBean.getGoodsName());
            startActivity(intent);
        });
    }

    @Override
    protected void setListener() {
        // conmment_tv is not registered here; responseObjSuc attaches or removes its listener
        // depending on whether the order has already been commented.
        tv_wuliu.setOnClickListener(this);
        rlly_wuliu.setOnClickListener(this);
        agin_buy_tv.setOnClickListener(this);
        tv_del_order.setOnClickListener(this);
        tv_cp_ordernumber.setOnClickListener(this);
        tv_sh_order.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        // Every branch that starts an activity replaces this blank intent; the copy and delete
        // branches never use it.
        Intent intent = new Intent();
        switch (id) {
            case R.id.tv_cp_ordernumber:
                // mOrderNumber is null until the details reply, so an early tap only gets a toast.
                if (TextUtils.isEmpty(mOrderNumber)) {
                    ToastUtil.TextToast(mContext, "请稍后");
                    return;
                }
                UserDataUtil.getClipboard(mContext, mOrderNumber);
                break;
            case R.id.rlly_wuliu:
            case R.id.tv_wuliu:
                if (TextUtils.isEmpty(mWuLiuUrl)) {
                    ToastUtil.TextToast(mContext, "数据获取中");
                    return;
                }
                intent = new Intent(mContext, SysetmWebActivity.class);
                intent.putExtra("title", "物流信息");
                intent.putExtra("url", "https://www.shop.example" + mWuLiuUrl);
                startActivity(intent);
                break;
            case R.id.tv_sh_order:
                intent = new Intent(mContext, AfterSaleServiceActivity.class);
                intent.putExtra("REQUEST_CODE_ORDERID", mOrderId);
                startActivity(intent);
                break;
            case R.id.tv_del_order:
                openDelDialog();
                break;
            case R.id.agin_buy_tv:
                intent = new Intent(mContext, ButNowActivity.class);
                intent.putExtra("REQUEST_CODE_ORDER_NUMBER", mOrderNumber);
                intent.putExtra("REQUEST_CODE_TYPE", 3);
                startActivity(intent);
                break;
            case R.id.conmment_tv:
                // Only reachable after a details reply without a comment, because only then is
                // this view's listener set; the size check still turns away an empty goods list.
                if (orderForAll.size() > 0) {
                    intent = new Intent(mContext, EvaluateActivity.class);
                    intent.putExtra(EvaluateActivity.TENTENT_REQUSET_CODE_GOODSLIST, (Serializable) orderForAll);
                    intent.putExtra("REQUEST_CODE_ID", mOrderId);
                    startActivity(intent);
                } else {
                    ToastUtil.TextToast(mContext, "请稍后");
                }
                break;
        }
    }


    /**
     * 删除订单
     */
    private void delOrder() {
        // The loading dialog opened here is closed when the presenter calls showProcess or
        // showErrorInfo, both of which dismiss it.
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("id", mOrderId);
        // The anonymous TypeReference subclass keeps the generic type for parsing the reply as
        // PayInfoPo, although responseObjSuc uses only the request code for this request.
        Type type = new TypeReference<PayInfoPo>() {
        }.getType();
        // CONTENT_LIST_19 is the code that responseObjSuc matches to treat this reply as a
        // successful delete.
        mPresenter.queryGetHttpData(params, type,
                "https://www.shop.example/miwebproj/api/purchaseAdmin/delPurchaseInfos", PresenterUtil.CONTENT_LIST_19);
    }


    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        // This is the only place in this class that assigns mPresenter; the presenter built in
        // getContentPresenterImp is not kept, so every request needs this call to have happened
        // first.
        mPresenter = presenter;
    }


    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        // Runs for every reply, before the code check, switching from the loading view to the
        // content.
        showLoaddingView(loading_layout, lly_content);
        if (code == PresenterUtil.CONTENT_LIST_14) {
            OrderGoodsBean orderGoodsBean = (OrderGoodsBean) baseBean;
            if (orderGoodsBean != null) {
                mOrderNumber = orderGoodsBean.getOrderNumber();
                List<GoodsBean> list = orderGoodsBean.getPurchaseGoodsInfos();
                orderForAll.clear();
                orderForAll.addAll(list);
                mOrderDetailListAdapter.notifyDataSetChanged();
                mWuLiuUrl = orderGoodsBean.getTraceUrl();

                tv_username.setText(orderGoodsBean.getReceiver());
                tv_tel.setText(orderGoodsBean.getTelephoneNumber());
                tv_address.setText(orderGoodsBean.getDeliveryAddres());
                // When the reply lacks the invoice type, the pay method or the order number, that
                // view keeps its previous text instead of being blanked.
                if (orderGoodsBean.getInvoiceType() != null) {
                    tv_fp_type.setText("发票类型：" + orderGoodsBean.getInvoiceType());
                }

                if (!TextUtils.isEmpty(orderGoodsBean.getPayMethod())) {
                    tv_pay_type.setText("支付方式: " + orderGoodsBean.getPayMethod());
                }
                if (orderGoodsBean.getOrderNumber() != null) {
                    tv_ordernumber.setText(orderGoodsBean.getOrderNumber());
                }

                tv_add_order_time.setText("下单时间：" + orderGoodsBean.getSubmitTime());

                // Concatenation turns each amount into text for setText(CharSequence); an int
                // passed straight to setText would be read as a string-resource id.
                tv_goods_count_price.setText("" + orderGoodsBean.getPayAmount());
                tv_yf_price.setText("" + orderGoodsBean.getCarriage());
                tv_pay_price.setText("" + orderGoodsBean.getActualPayAmount());

                tv_time1.setText(orderGoodsBean.getSubmitTime());
                tv_time2.setText(orderGoodsBean.getPayTime());
                tv_time3.setText(orderGoodsBean.getDeliveryTime());
                tv_time4.setText(orderGoodsBean.getReceiveTime());
                // The fifth time line is always cleared.
                tv_time5.setText("");
                // A commented flag above zero counts as commented, and the listener is removed so
                // taps do nothing. Otherwise the listener is attached so that taps reach the
                // conmment_tv case in onClick.
                if (orderGoodsBean.getIsCommented() > 0) {
                    conmment_tv.setText("已评价");
                    conmment_tv.setOnClickListener(null);
                } else {
                    conmment_tv.setText("进行评价");
                    conmment_tv.setOnClickListener(this);
                }


            }
        } else if (PresenterUtil.CONTENT_LIST_19 == code) {
            ToastUtil.TextToast(mContext, "删除订单成功");
            // Posts a UserPro tagged "REGISTER_OK" on the default bus before finishing, so
            // subscribers to that tag are notified of the deletion.
            EventBus.getDefault().post(new UserPro(), "REGISTER_OK");
            finish();
        }
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
        DialogUtil.DismissDialogLiading();
        // HttpApi shows every error but 8000 (a failed request), which is shown here.
        if (code == 8000) {
            ToastUtil.TextToast(mContext, devMsg);
        }
    }

    @Override
    public void showProcess(boolean show) {
        // Ignores the flag and always dismisses, so it never opens a loading indicator itself.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void startHtppDtata() {

    }

    @Override
    public void startData() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        // The activity only posts to the default EventBus when an order is deleted and declares no
        // subscription here.
        return false;
    }


    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        // Unlike delOrder, no loading dialog is opened, because the loading view is handled by
        // showLoaddingView in responseObjSuc.
        HttpParams params = new HttpParams();
        params.put("id", mOrderId);
        Type type = new TypeReference<OrderGoodsBean>() {
        }.getType();
        mPresenter.queryGetHttpData(params, type,
                "https://www.shop.example/miwebproj/api/purchaseAdmin/getPurchaseInfos", PresenterUtil.CONTENT_LIST_14);
    }


    @Override
    protected void onResume() {
        // Runs on every resume, including the first, so the details load after initData and load
        // again whenever the user comes back from a screen opened here, for example the evaluation
        // screen.
        super.onResume();
        //  订单详情
        getOrderDetail();
    }


    /**
     * 删除订单对话框
     */
    private void openDelDialog() {
        // A new dialog is built on each call and replaces the one in the field.
        dialog_del_order_tip = new Dialog(this, R.style.myDialogStyleNoAnimation);
        View view = getLayoutInflater().inflate(R.layout.dialog_is_ok, null);
        ImageView delete_white_iv = (ImageView) view.findViewById(R.id.delete_white_iv);
        ImageView commit_iv = (ImageView) view.findViewById(R.id.commit_iv);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("确认要删除吗?");
        delete_white_iv.setOnClickListener(v -> dialog_del_order_tip.dismiss());
        // The confirmation is dismissed before delOrder opens the loading dialog, so the two are
        // never shown together.
        commit_iv.setOnClickListener(v -> {
            dialog_del_order_tip.dismiss();
            delOrder();
        });
        dialog_del_order_tip.setContentView(view);
        dialog_del_order_tip.show();
    }

    /**
     * 订单号对话框
     */
    private void openMoreGoodsDialog() {
        // Reuses the stored dialog only when it exists and is hidden; if none exists or it is
        // already showing, a new one is built and stored.
        if (dialog_order_id != null && !dialog_order_id.isShowing()) {
            dialog_order_id.show();
        } else {
            dialog_order_id = new Dialog(this, R.style.myDialogStyle);
            View view = getLayoutInflater().inflate(R.layout.dialog_order_id, null);

            dialog_order_id.setContentView(view);
            dialog_order_id.show();
        }
    }
}
