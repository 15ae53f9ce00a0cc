/*
 * Shows one order, with its receiver, numbers, times, amounts and purchased goods, and lets the
 * user send a reminder for it. The order id comes from the launching intent. onResume sends a GET
 * for the order detail, and responseObjSuc fills the views and the shared goods list when the
 * reply is tagged CONTENT_LIST_14. Tapping the reminder text shows a loading dialog and POSTs the
 * reminder. A reply tagged CONTENT_LIST_16 opens a confirmation dialog, and showProcess dismisses
 * the loading dialog. Both requests need mPresenter, which is set only through setPresenter.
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
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.OrderDetailListAdapter;
import com.evvatec.onedegreehoney.views.activity.shopping.GoodsDetailsActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends BaseFragmentActivity implements IHomeContentContract.View {

    @BindView(R.id.lly_content)
    LinearLayout lly_content;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_cp_ordernumber)
    TextView tv_cp_ordernumber;
    @BindView(R.id.tv_add_order_time)
    TextView tv_add_order_time;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_goods_count_price)
    TextView tv_goods_count_price;
    @BindView(R.id.tv_yf_price)
    TextView tv_yf_price;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_fp_type)
    TextView tv_fp_type;
    @BindView(R.id.order_goods_rv_list)
    RecyclerView order_goods_rv_list;

    @BindView(R.id.rll_wuliu)
    RelativeLayout rll_wuliu;


    @BindView(R.id.tv_time1)
    TextView tv_time1;
    @BindView(R.id.tv_time2)
    TextView tv_time2;
    @BindView(R.id.tv_time3)
    TextView tv_time3;

    @BindView(R.id.cuidan_tv)
    TextView cuidan_tv;

    // 请求id
    private String mOrderId;
    private String mUrl;
    /**
     * The adapter is built on this same list, so responses refill it in place rather than
     * replacing it.
     */
    private List<GoodsBean> orderForAll=new ArrayList<>();
    private Dialog dialog_order_id;
    private Dialog dialog_cuidan_dialog;
    private OrderDetailListAdapter mOrderDetailListAdapter;
    /**
     * Stays null until the first detail response arrives, and the copy action checks it before
     * use.
     */
    private String mOrderNumber;
    private Dialog dialog_confirm_receipt_tip;

    @Override
    protected String getActivityTitle() {
        return "待发货";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_details;
    }

    @Override
    protected void getContentPresenterImp() {
        // The new presenter is not stored here, and mPresenter is assigned only in setPresenter,
        // so both requests depend on that callback having run first.
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;

        // If the extra is absent this is null, and null is then sent as the "id" parameter of both
        // requests.
        mOrderId = getIntent().getStringExtra("REQUEST_CODE_ORDERID");
        mOrderDetailListAdapter = new OrderDetailListAdapter(orderForAll);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        order_goods_rv_list.setLayoutManager(linearLayoutManager);
        order_goods_rv_list.setHasFixedSize(true);
        // Nested scrolling is turned off so the list does not scroll on its own, apart from its
        // parent.
        order_goods_rv_list.setNestedScrollingEnabled(false);
        order_goods_rv_list.setAdapter(mOrderDetailListAdapter);
        mOrderDetailListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes orderForAll directly, which is valid because the adapter
                // shows that exact list.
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
        cuidan_tv.setOnClickListener(this);
        rll_wuliu.setOnClickListener(this);
        tv_cp_ordernumber.setOnClickListener(this);

    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.tv_cp_ordernumber:
                // Before the detail reply arrives there is no order number, so the user gets a
                // wait message instead of an empty clipboard copy.
                if (TextUtils.isEmpty(mOrderNumber)) {
                    ToastUtil.TextToast(mContext, "请稍后");
                } else {
                    UserDataUtil.getClipboard(mContext, mOrderNumber);
                }
                break;

            case R.id.cuidan_tv://催单
                getCdData();
                break;
            case R.id.rll_wuliu:
                break;
        }
    }


    /**
     * 全部订单id
     */
    private void openMoreGoodsDialog() {
        if (dialog_order_id != null && !dialog_order_id.isShowing()) {
            dialog_order_id.show();
        } else {
            dialog_order_id = new Dialog(this, R.style.myDialogStyle);
            View inflate = getLayoutInflater().inflate(R.layout.dialog_order_id, null);
            dialog_order_id.setContentView(inflate);
            dialog_order_id.show();
        }

    }

    /**
     * 催单提示
     */
    private void openCuiDanDialog() {
        // An existing dialog that is hidden is shown again without re-inflating. If none exists,
        // or the old one is still showing, a new dialog is built.
        if (dialog_cuidan_dialog != null && !dialog_cuidan_dialog.isShowing()) {
            dialog_cuidan_dialog.show();
        } else {
            dialog_cuidan_dialog = new Dialog(this, R.style.myDialogStyleNoAnimation);
            View inflate = getLayoutInflater().inflate(R.layout.dialog_report_success_tip, null);
            TextView title_tv = inflate.findViewById(R.id.title_tv);
            RelativeLayout delete_white_rel = inflate.findViewById(R.id.delete_white_rel);
            RelativeLayout close_rel = inflate.findViewById(R.id.close_rel);
            ImageView close_iv = inflate.findViewById(R.id.close_iv);
            title_tv.setText("小蜜已收到您的请求，正在为你抓紧处理!还请稍安勿躁~");
            delete_white_rel.setVisibility(View.VISIBLE);
            close_iv.setImageResource(R.mipmap.commit_ic);
            // Both the white delete area and the close area only dismiss the dialog.
            delete_white_rel.setOnClickListener(v -> {
                dialog_cuidan_dialog.dismiss();
            });
            close_rel.setOnClickListener(v -> {
                dialog_cuidan_dialog.dismiss();
            });
            dialog_cuidan_dialog.setContentView(inflate);
            dialog_cuidan_dialog.show();
        }
    }

    @Override
    public void startData() {

    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showErrorInfo(int code, String errorMessage) {
        // HttpApi shows every error but 8000 (a failed request), which is shown here.
        if (code == 8000) {
            ToastUtil.TextToast(mContext, errorMessage);
        }
    }

    @Override
    public void showProcess(boolean isShow) {

        // isShow is ignored and the loading dialog is always dismissed. This is how the dialog
        // opened in getCdData ends, whether the request succeeds or fails.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int requestType) {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int requestType) {
        // Runs for every successful reply, before the request type is checked.
        showLoaddingView(loading_layout, lly_content);
        if (requestType == PresenterUtil.CONTENT_LIST_14) {
            // The cast relies on CONTENT_LIST_14 replies being parsed as OrderGoodsBean, which is
            // the type getOrderDetail passes.
            OrderGoodsBean orderGoodsBean = (OrderGoodsBean) baseBean;
            if (orderGoodsBean != null) {
                mOrderNumber = orderGoodsBean.getOrderNumber();
                List<GoodsBean> list = orderGoodsBean.getPurchaseGoodsInfos();
                // The list is cleared before refilling, so a repeated load from onResume replaces
                // the goods instead of adding duplicates.
                orderForAll.clear();
                orderForAll.addAll(list);
                mOrderDetailListAdapter.notifyDataSetChanged();
                mUrl = orderGoodsBean.getTraceUrl();
                tv_username.setText(orderGoodsBean.getReceiver());
                tv_tel.setText(orderGoodsBean.getTelephoneNumber());
                tv_address.setText(orderGoodsBean.getDeliveryAddres());
                // A null order number leaves the previous text in place rather than clearing it.
                if (orderGoodsBean.getOrderNumber() != null) {
                    tv_order_number.setText(orderGoodsBean.getOrderNumber());
                }
//                订单下单日期
                tv_add_order_time.setText("下单时间：" + orderGoodsBean.getSubmitTime());
                if (orderGoodsBean.getInvoiceType() != null) {
                    tv_fp_type.setText("发票类型：" + orderGoodsBean.getInvoiceType());
                }

//                支付方式
                if (!TextUtils.isEmpty(orderGoodsBean.getPayMethod())) {
                    tv_pay_type.setText("支付方式: " + orderGoodsBean.getPayMethod());
                }
                // Concatenating with "" turns the amount into a String, so the CharSequence
                // overload of setText is used and the value is never read as a resource id.
                tv_goods_count_price.setText("" + orderGoodsBean.getPayAmount());
                tv_yf_price.setText("" + orderGoodsBean.getCarriage());
                tv_pay_price.setText("" + orderGoodsBean.getActualPayAmount());

                // The three time fields show the order's progress: submitted, paid and delivered.
                tv_time1.setText(orderGoodsBean.getSubmitTime());
                tv_time2.setText(orderGoodsBean.getPayTime());
                tv_time3.setText(orderGoodsBean.getDeliveryTime());
            }

        }else if (PresenterUtil.CONTENT_LIST_16==requestType){
            openCuiDanDialog();
        }
    }

    @Override
    public void startHtppDtata() {


    }


    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        HttpParams params = new HttpParams();
        params.put("id", mOrderId);
        // The reply is parsed as OrderGoodsBean and comes back through responseObjSuc tagged
        // CONTENT_LIST_14.
        mPresenter.queryGetHttpData(params, new TypeReference<OrderGoodsBean>() {
        }.getType(), "http://shop.example/miwebproj/api/purchaseAdmin/getPurchaseInfos", PresenterUtil.CONTENT_LIST_14);
    }

    /**
     * 催单
     */
    private void getCdData() {
        // Shown before the POST and dismissed in showProcess.
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("id", mOrderId);
        // The reply is parsed as PayInfoPo, but only its request tag CONTENT_LIST_16 is used in
        // responseObjSuc.
        mPresenter.queryPostHttpData(params, new TypeReference<PayInfoPo>() {
        }.getType(), "http://shop.example/miwebproj/api/purchaseAdmin/reminder", PresenterUtil.CONTENT_LIST_16);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after the screen is first created, so this does the first load. It
        // reloads again each time the screen returns to the front, for example after the goods
        // detail screen.
        getOrderDetail();
    }
}
