/*
 * Shows one order's details, loaded by id, and lets the user copy the order number, pay, cancel
 * with a reason, delete the order or buy again. Details are fetched through mPresenter on every
 * resume. The presenter answers in responseObjSuc with a request code that separates the detail
 * load, a cancel and a delete; errors arrive in showErrorInfo. The detail answer fills the views,
 * refills the goods list shared with the adapter and stores the order number that copy and pay
 * wait for. For an unpaid order it also starts a countdown whose end cancels the order.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.evvatec.onedegreehoney.views.activity.shopping.SelectPayWayActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 待付款订单详情页
 */
public class OrderDetailsForWaitPayActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.lly_play)
    LinearLayout lly_play;
    @BindView(R.id.tv_fp_type)
    TextView tv_fp_type;
    @BindView(R.id.lly_content)
    LinearLayout lly_content;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_ordernumber)
    TextView tv_ordernumber;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.shop_cart_goods_rv_list)
    RecyclerView shop_cart_goods_rv_list;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_peice)
    TextView tv_peice;
    @BindView(R.id.tv_cp_ordernumber)
    TextView tv_cp_ordernumber;
    @BindView(R.id.tv_add_order_time)
    TextView tv_add_order_time;
    @BindView(R.id.tv_add_sy_time)
    TextView tv_add_sy_time;

    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;

    @BindView(R.id.tv_yf_price)
    TextView tv_yf_price;

    @BindView(R.id.tv_goods_count_price)
    TextView tv_goods_count_price;

    @BindView(R.id.tv_order_state)
    TextView tv_order_state;

    @BindView(R.id.tv_del_order)
    TextView tv_del_order;
    @BindView(R.id.pay_order_tv)
    TextView pay_order_tv;
    @BindView(R.id.cancel_order_tv)
    TextView cancel_order_tv;
    @BindView(R.id.take_delivery_goods_ll)
    LinearLayout take_delivery_goods_ll;
    @BindView(R.id.agin_buy_tv)
    TextView agin_buy_tv;


    /**
     * Built once in initData over orderForAll, so later updates go through that same list and a
     * notify call.
     */
    private OrderDetailListAdapter mOrderDetailListAdapter;

    /**
     * Owned by this activity and also backs the adapter, so it must be cleared and refilled in
     * place, never replaced, or the list on screen would stop following it.
     */
    private List<GoodsBean> orderForAll = new ArrayList<>();

    /**
     * Stays null until the first detail response arrives; copy and pay show "请稍后" until then.
     */
    private String mOrderNumber;

    /**
     * At most one timer is kept: initCountDownTimer cancels any earlier one before making a new
     * one, and onDestroy cancels the last.
     */
    private CountDownTimer mCountDownTimer;
    private long curTime = 0;
    private int mPayType;
    private int mYyType;//选择理由类型
    private String mYyContent;//取消订单内容

    /**
     * Created on the first cancel tap and kept, so a later tap can show it again with the earlier
     * choice still marked.
     */
    private Dialog dialog_cancel_order_tip;

    /**
     * 订单Id
     */
    private String mOrderId;

    /**
     * Must stay true, or the "WEIXINPAY_OK" subscriber play would never be called.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "订单详情";
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_details_for_wait_pay;
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;

        // The order id sent as "id" in the detail, cancel and delete requests.
        mOrderId = getIntent().getStringExtra("REQUEST_CODE_ORDERID");

        mOrderDetailListAdapter = new OrderDetailListAdapter(orderForAll);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        shop_cart_goods_rv_list.setLayoutManager(linearLayoutManager);
        shop_cart_goods_rv_list.setHasFixedSize(true);
        shop_cart_goods_rv_list.setNestedScrollingEnabled(false);
        shop_cart_goods_rv_list.setAdapter(mOrderDetailListAdapter);
        mOrderDetailListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps straight into orderForAll because the adapter was built over
                // that list.
                GoodsBean goodsBean = orderForAll.get(position);
                Intent it = new Intent(mContext, GoodsDetailsActivity.class);
                it.putExtra("REQUEST_CODE_ID", goodsBean.getGoodsId());
                it.putExtra("REQEUST_CODE_TITLE", goodsBean.getGoodsName());
                startActivity(it);
            }
        });
    }

    @Override
    protected void setListener() {
        // Registers this activity for five views; their clicks reach onClick below by view id.
        tv_cp_ordernumber.setOnClickListener(this);
        pay_order_tv.setOnClickListener(this);
        cancel_order_tv.setOnClickListener(this);
        tv_del_order.setOnClickListener(this);
        agin_buy_tv.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.tv_cp_ordernumber:
                // Copying needs the order number from the detail response, so a tap before it has
                // loaded only shows a toast.
                if (TextUtils.isEmpty(mOrderNumber)) {
                    ToastUtil.TextToast(mContext, "请稍后");
                    return;
                }
                UserDataUtil.getClipboard(mContext, mOrderNumber);
                break;
            case R.id.cancel_order_tv:
                //取消订单
                openCancelOrderDialog();
                break;
            case R.id.pay_order_tv:
                //去付款
                if (TextUtils.isEmpty(mOrderNumber)) {
                    ToastUtil.TextToast(mContext, "请稍后");
                    return;
                }

                // The pay screen gets only the order number; a finished payment comes back as the
                // "WEIXINPAY_OK" event handled in play.
                Intent intent = new Intent(mContext, SelectPayWayActivity.class);
                intent.putExtra("REQUEST_CODE_ORDER_NUMBER", mOrderNumber);
                startActivity(intent);

                break;
            case R.id.tv_del_order:
                //删除订单
                delOrder();
                break;
            case R.id.agin_buy_tv:
                //重新购买
                Intent butIntent = new Intent(mContext, ButNowActivity.class);
                butIntent.putExtra("REQUEST_CODE_ORDER_NUMBER", mOrderNumber);
                butIntent.putExtra("REQUEST_CODE_TYPE", 3);
                startActivity(butIntent);
                break;
        }
    }

    private void openCancelOrderDialog() {
        // Reuse happens only when an earlier dialog exists and is hidden; it keeps its marks and
        // typed text, so mYyType and mYyContent still match what it shows.
        if (null != dialog_cancel_order_tip && !dialog_cancel_order_tip.isShowing()) {
            dialog_cancel_order_tip.show();
            return;
        }

        dialog_cancel_order_tip = new Dialog(this, R.style.myDialogStyle);
        View content = getLayoutInflater().inflate(R.layout.dialog_cancel_order_tip, null);

        TextView type_title_tv = (TextView) content.findViewById(R.id.type_title_tv);
        RelativeLayout delete_white_rel = (RelativeLayout) content.findViewById(R.id.delete_white_rel);
        RelativeLayout commit_rel = (RelativeLayout) content.findViewById(R.id.commit_rel);
        EditText et_yy_content = (EditText) content.findViewById(R.id.et_yy_content);

        //items
        RelativeLayout rly_yy1 = (RelativeLayout) content.findViewById(R.id.rly_yy1);
        ImageView iv_yy1 = (ImageView) content.findViewById(R.id.iv_yy1);

        RelativeLayout rly_yy2 = (RelativeLayout) content.findViewById(R.id.rly_yy2);
        ImageView iv_yy2 = (ImageView) content.findViewById(R.id.iv_yy2);

        RelativeLayout rly_yy3 = (RelativeLayout) content.findViewById(R.id.rly_yy3);
        ImageView iv_yy3 = (ImageView) content.findViewById(R.id.iv_yy3);

        RelativeLayout rly_yy4 = (RelativeLayout) content.findViewById(R.id.rly_yy4);
        ImageView iv_yy4 = (ImageView) content.findViewById(R.id.iv_yy4);

        //点击事件
        rly_yy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the first three rows sets both the type and a fixed reason text, then
                // redraws the marks.
                mYyType = 0;
                mYyContent = "我不想拍了";
                setViewData(iv_yy1, iv_yy2, iv_yy3, iv_yy4, et_yy_content);
            }
        });

        rly_yy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mYyType = 1;
                mYyContent = "信息填写错误";
                setViewData(iv_yy1, iv_yy2, iv_yy3, iv_yy4, et_yy_content);
            }
        });

        rly_yy3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mYyType = 2;
                mYyContent = "卖家缺货";
                setViewData(iv_yy1, iv_yy2, iv_yy3, iv_yy4, et_yy_content);
            }
        });

        rly_yy4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mYyType = 3;
                // The fourth row sets no text here; commit takes the reason from the edit box,
                // which setViewData makes visible for type 3.
                setViewData(iv_yy1, iv_yy2, iv_yy3, iv_yy4, et_yy_content);
            }
        });
        type_title_tv.setText("请选择取消订单的理由");

        // Closing hides the dialog without resetting the chosen reason.
        delete_white_rel.setOnClickListener(v -> dialog_cancel_order_tip.dismiss());
        commit_rel.setOnClickListener(v -> {
            String contents = et_yy_content.getText().toString();
            // For type 3 the typed text replaces any preset reason. For example, picking row 2 and
            // then row 4 and typing "x" sends "x". An empty box stops the commit.
            if (mYyType == 3) {
                if (TextUtils.isEmpty(contents)) {
                    ToastUtil.TextToast(mContext, "请输入理由");
                    return;
                }
                mYyContent = contents;
            }
            // 没有点选理由时先选
            if (TextUtils.isEmpty(mYyContent)) {
                ToastUtil.TextToast(mContext, "请选择取消订单的理由");
                return;
            }

            // The loading dialog shown here is dismissed in showErrorInfo if the cancel request
            // fails.
            dialog_cancel_order_tip.dismiss();
            DialogUtil.ShowDialogLiading(mContext, false);
            remOrder(mYyContent);
        });

        dialog_cancel_order_tip.setContentView(content);
        dialog_cancel_order_tip.show();
    }

    private void setViewData(ImageView iv_yy1, ImageView iv_yy2, ImageView iv_yy3, ImageView iv_yy4, EditText et_yy_content) {
        // Every mark is first reset to unselected and the edit box hidden, so only the row named
        // by mYyType ends up marked.
        iv_yy1.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_no_grey_ic));
        iv_yy2.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_no_grey_ic));
        iv_yy3.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_no_grey_ic));
        iv_yy4.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_no_grey_ic));
        et_yy_content.setVisibility(View.GONE);

        switch (mYyType) {
            case 0:
                iv_yy1.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_yes_blue_ic));
                break;
            case 1:
                iv_yy2.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_yes_blue_ic));
                break;
            case 2:
                iv_yy3.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_yes_blue_ic));
                break;
            case 3:
                iv_yy4.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_yes_blue_ic));
                et_yy_content.setVisibility(View.VISIBLE);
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
        // Reached for every request code, including the cancel and delete answers.
        showLoaddingView(loading_layout, lly_content);
        // CONTENT_LIST_14 is the detail request from getOrderDetail; 16 and 19 below match
        // remOrder and delOrder.
        if (code == PresenterUtil.CONTENT_LIST_14) {
            //获取订单详情
            OrderGoodsBean orderGoodsBean = (OrderGoodsBean) baseBean;

            if (null != orderGoodsBean) {
                mOrderNumber = orderGoodsBean.getOrderNumber();

                List<GoodsBean> list = orderGoodsBean.getPurchaseGoodsInfos();
                // Cleared before adding, so a refresh on each resume replaces the goods rather
                // than appending duplicates.
                orderForAll.clear();
                orderForAll.addAll(list);
                mOrderDetailListAdapter.notifyDataSetChanged();
                if(!TextUtils.isEmpty(orderGoodsBean.getActualPayAmount())){
                    tv_peice.setText("¥ " + orderGoodsBean.getActualPayAmount());
                }

                tv_username.setText(orderGoodsBean.getReceiver());
                tv_tel.setText(orderGoodsBean.getTelephoneNumber());
                tv_address.setText(orderGoodsBean.getDeliveryAddres());
                // The order number fills two views: a labelled one and a bare one next to the copy
                // button.
                if (null != orderGoodsBean.getOrderNumber()) {
                    tv_order_number.setText("订单编号：" + orderGoodsBean.getOrderNumber());
                    tv_ordernumber.setText("" + orderGoodsBean.getOrderNumber());
                }
                tv_add_order_time.setText("下单时间：" + orderGoodsBean.getSubmitTime());
                if (null != orderGoodsBean.getInvoiceType())
                    tv_fp_type.setText("发票类型：" + orderGoodsBean.getInvoiceType());

                if (!TextUtils.isEmpty(orderGoodsBean.getPayMethod()))
                    tv_pay_type.setText("支付方式: " + orderGoodsBean.getPayMethod());

                // The numeric status picks both the state text shown by getOrderStateView and
                // which action bar appears below.
                int state = Integer.parseInt(orderGoodsBean.getStatus());
                tv_goods_count_price.setText("" + orderGoodsBean.getPayAmount());
                tv_yf_price.setText("" + orderGoodsBean.getCarriage());
                tv_pay_price.setText("" + orderGoodsBean.getActualPayAmount());

                UserDataUtil.getOrderStateView(state, tv_order_state);
                // Both bars are hidden first, so any status other than 0 or 4 shows neither, and a
                // refresh after the status changes leaves no stale bar.
                take_delivery_goods_ll.setVisibility(View.GONE);
                lly_play.setVisibility(View.GONE);
                switch (state) {
                    case 0: //0-待付款
                        lly_play.setVisibility(View.VISIBLE);
                        // The last-pay value is used as milliseconds until the order expires. For
                        // example, 900000 counts down 15 minutes in one-second ticks. With no
                        // value the pay bar shows but no countdown runs.
                        if (!TextUtils.isEmpty(orderGoodsBean.getLastPayTimeL())) {
                            initCountDownTimer(Integer.parseInt(orderGoodsBean.getLastPayTimeL()));
                            mCountDownTimer.start();
                        }
                        break;

                    case 4:
                        take_delivery_goods_ll.setVisibility(View.VISIBLE);
                        break;
                }

            }
        } else if (PresenterUtil.CONTENT_LIST_16 == code) {
            // Cancel and delete both post a UserPro tagged "REGISTER_OK" before closing, so
            // subscribers to that tag can react to the changed order.
            ToastUtil.TextToast(mContext, "订单取消成功");
            EventBus.getDefault().post(new UserPro(), "REGISTER_OK");
            finish();
        } else if (PresenterUtil.CONTENT_LIST_19 == code) {
            ToastUtil.TextToast(mContext, "订单删除成功");
            EventBus.getDefault().post(new UserPro(), "REGISTER_OK");
            finish();
        }

    }

    @Override
    public void showProcess(boolean show) {

    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {

    }

    @Override
    public void showErrorInfo(int errCode, String errMsg) {
        // Dismisses the loading dialog that cancel and delete show, so a failed request does not
        // leave it up.
        DialogUtil.DismissDialogLiading();
        // HttpApi shows every error but 8000 (a failed request), which is shown here.
        if (errCode == 8000) {
            ToastUtil.TextToast(mContext, errMsg);
        }
    }

    private void getOrderDetail() {
        HttpParams params = new HttpParams();
        // The detail request sends only the order id; the answer is parsed into OrderGoodsBean and
        // comes back with CONTENT_LIST_14.
        params.put("id", mOrderId);

        mPresenter.queryGetHttpData(params, new TypeReference<OrderGoodsBean>() {
                }.getType(),
                "https://api.shop.example/miwebproj/api/purchaseAdmin/getPurchaseInfos", PresenterUtil.CONTENT_LIST_14);
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * 支付成功
     */
    @Subscriber(mode = ThreadMode.POST, tag = "WEIXINPAY_OK")
    public void play(String data) {
        ToastUtil.TextToast(mContext, "支付成功");
        finish();
    }

    /**
     * 取消订单
     */
    private void remOrder(String content) {
        HttpParams params = new HttpParams();
        // The reason is either a preset row text, the typed text or the timeout text from
        // onFinish; the answer comes back as CONTENT_LIST_16.
        params.put("id", mOrderId);
        params.put("reason", content);
        mPresenter.queryPostHttpData(params, new TypeReference<PayInfoPo>() {
                }.getType(),
                "https://api.shop.example/miwebproj/api/purchaseAdmin/cancelGoodsInfos", PresenterUtil.CONTENT_LIST_16);
    }

    /**
     * 删除订单
     */
    private void delOrder() {
        // Deletes at once with no confirmation step; the answer comes back as CONTENT_LIST_19, and
        // a failure dismisses this loading dialog in showErrorInfo.
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("id", mOrderId);
        mPresenter.queryGetHttpData(params, new TypeReference<PayInfoPo>() {
                }.getType(),
                "https://api.shop.example/miwebproj/api/purchaseAdmin/delPurchaseInfos", PresenterUtil.CONTENT_LIST_19);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking or send a timeout cancel after the page
        // is gone.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * 创建支付剩余时间倒计时，超时后取消订单
     */
    public void initCountDownTimer(long time) {

        // The timer ticks once a second and fires onFinish once when the time given runs out. It
        // is created here but only started by the caller. A running one is cancelled first.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
        // The total time comes from the caller in milliseconds and the tick interval is 1000 ms,
        // so the label updates once a second.
        mCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null check keeps the label update from running when the bound view is not
                // there.
                curTime = millisUntilFinished;
                if (null != tv_add_sy_time)
                    tv_add_sy_time.setText("剩余" + UserDataUtil.getCountTimeByLong(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // When the countdown ends with the page still open, it sends a cancel with a fixed
                // timeout reason. A success then closes the page as a normal cancel does.
                remOrder("支付订单超时");
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume brings back the current status after the pay or buy-again
        // screens, and a status of 0 restarts the countdown from the server's remaining time.
        getOrderDetail();
    }
}
