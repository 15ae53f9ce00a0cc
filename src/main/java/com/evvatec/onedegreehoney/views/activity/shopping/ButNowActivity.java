/*
 * Order-confirmation screen that loads what is being bought, picks a delivery address and an
 * optional invoice, and submits the order. setListener sends two independent requests: the
 * prepurchase details from getOrderInfo and the default address from startHtppDtata. Replies come
 * back in responseObjSuc and are told apart by presenter codes 13 (address), 14 (order added), 16
 * (prepurchase) and 17 (freight recomputed). Choosing an address through AddressManagerActivity
 * (request 400), or an ADD_ADDRESS event, recomputes freight. OrderInvoiceInfoActivity (request
 * 600) supplies the invoice details. addOrder submits only with a non-zero address id, and with
 * invoice info when the invoice toggle is on. On success it posts ADD_ORDER, opens
 * SelectPayWayActivity with the new order id and finishes.
 */
package com.evvatec.onedegreehoney.views.activity.shopping;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.AddOrderInfoPo;
import com.evvatec.onedegreehoney.model.entity.home.AddressBean;
import com.evvatec.onedegreehoney.model.entity.home.InvoiceInfo;
import com.evvatec.onedegreehoney.model.entity.home.OrderBean;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBeanPo;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.AddOrderListAdapter;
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
 * 立即购买
 */
public class ButNowActivity extends BaseFragmentActivity implements IHomeContentContract.View {


    public static final String REQUEST_CODE_SPECIFICATIONID = "REQUEST_CODE_SPECIFICATIONID";//产品颜色和尺码的组合ID
    public static final String REQUEST_CODE_CARLISTID = "REQUEST_CODE_CARLISTID";//购物车数据ID
    public static final String REQUEST_CODE_ID = "REQUEST_CODE_ID";//商品ID
    public static final String REQUEST_CODE_ORDER_NUMBER = "REQUEST_CODE_ORDER_NUMBER";//下单订单编号
    public static final String REQUEST_CODE_NUMBSER = "REQUEST_CODE_NUMBSER";//购买数量
    /**
     * Values used by getOrderInfo: 1 is direct purchase from the detail screen, 2 is cart and 3 is
     * buy again.
     */
    public static final String REQUEST_CODE_TYPE = "REQUEST_CODE_TYPE";//类型

    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.tv_title)
    TextView tv_title;
    //地址栏
    @BindView(R.id.tv_username)
    TextView tv_username;//用户名
    @BindView(R.id.tv_tel)
    TextView tv_tel;//电话
    @BindView(R.id.tv_address)
    TextView tv_address;//地址
    @BindView(R.id.tv_address_state)
    TextView tv_address_state;//地址状态
    @BindView(R.id.recommends_rv_list)
    RecyclerView recommends_rv_list;//订单商品列表
    @BindView(R.id.to_pay_tv)
    TextView to_pay_tv;
    @BindView(R.id.tv_price)
    TextView tv_price;//总价格
    @BindView(R.id.tv_price_count)
    TextView tv_price_count;//实付金额
    @BindView(R.id.tv_fapiao)
    TextView tv_fapiao;
    @BindView(R.id.tv_yprice)
    TextView tv_yprice;//运费
    @BindView(R.id.iv_select_fapiao)
    ImageView iv_select_fapiao;
    private List<OrderBean> mOrderList;
    private AddOrderListAdapter mAddOrderListAdapter;
    /**
     * String form of the actual pay amount, passed to the invoice screen as "price".
     */
    private String mPrice;
    private int mType;
    private String mNumber;
    private int mGoodId;
    private int mSpId;
    /**
     * initData replaces this with the Intent extra, which is null when the extra is absent.
     */
    private List<Integer> mCarIdList = new ArrayList<>();
    /**
     * Filled with the id of each row of the prepurchase reply and sent as pgiIds when the order is
     * submitted.
     */
    private List<Integer> mCarId = new ArrayList<>();
    private int mId;  //首个订单商品的id
    private String mOrderNumber;
    private int mPayType;
    private String mActualPayAmount;
    /**
     * Zero means no address has been chosen yet; setDataView sets it from the address bean.
     */
    private int mAddressId;
    private String mYfPrice;
    private boolean isInvoice;//是否开发票
    /**
     * Set only by the ADD_ADDRESS event and never cleared. After that, every default-address reply
     * also recomputes freight.
     */
    private boolean isAddAddress;//地址列表有改动
    private InvoiceInfo mInvoiceInfo ;
    /**
     * Taken from the default-address reply and forwarded to the invoice screen.
     */
    private String serviceWeixin,serviceTel;

    @Override
    protected String getActivityTitle() {
        // Left blank because initData writes the visible title into tv_title.
        return "  ";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_but_now;
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        tv_title.setText("填写订单");
        mSpId = getIntent().getIntExtra(REQUEST_CODE_SPECIFICATIONID, 0);
        mGoodId = getIntent().getIntExtra(REQUEST_CODE_ID, 0);
        mNumber = getIntent().getStringExtra(REQUEST_CODE_NUMBSER);
        // With no extra, the screen takes the direct-purchase path.
        mType = getIntent().getIntExtra(REQUEST_CODE_TYPE, 1);
        mCarIdList = getIntent().getIntegerArrayListExtra(REQUEST_CODE_CARLISTID);
        mOrderNumber = getIntent().getStringExtra(REQUEST_CODE_ORDER_NUMBER);
        mOrderList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ButNowActivity.this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recommends_rv_list.setLayoutManager(linearLayoutManager);
        recommends_rv_list.setHasFixedSize(true);
        recommends_rv_list.setNestedScrollingEnabled(false);
        mAddOrderListAdapter = new AddOrderListAdapter(this.mOrderList);
        mAddOrderListAdapter.openLoadAnimation();
        recommends_rv_list.setAdapter(mAddOrderListAdapter);
    }

    @Override
    protected void setListener() {
        // The two requests do not depend on each other, so their replies may arrive in either
        // order.
        getOrderInfo();
        startHtppDtata();
    }

    @Override
    protected void onClick(int id) {

    }

    @OnClick({R.id.to_pay_tv,
            R.id.receive_goods_address_rel,
            R.id.tv_go_add_fapiao,
            R.id.tv_fapiao,
            R.id.iv_select_fapiao,
            R.id.ib_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.to_pay_tv:
                addOrder();
                break;
            case R.id.receive_goods_address_rel:
                Intent addressIntent = new Intent(ButNowActivity.this, AddressManagerActivity.class);
                // The chosen address comes back in onActivityResult under request code 400.
                startActivityForResult(addressIntent, 400);
                break;
            case R.id.iv_select_fapiao :
            case R.id.tv_fapiao :
                // Only the flag and icon change here. The invoice details are checked when the
                // order is submitted.
                if(!isInvoice){//开发票
                    isInvoice = true ;
                    iv_select_fapiao.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_yes_ic));
                }else{//不开发票
                    isInvoice = false ;
                    iv_select_fapiao.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_no_ic));
                }
                break;
            case R.id.tv_go_add_fapiao :
                Intent intent = new Intent(ButNowActivity.this, OrderInvoiceInfoActivity.class);
                intent.putExtra("price", mPrice);
                intent.putExtra("serviceWeixin",serviceWeixin);
                intent.putExtra("serviceTel",serviceTel);
                // The filled-in invoice comes back under request code 600.
                startActivityForResult(intent, 600);
                break;
        }
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {

        if (PresenterUtil.CONTENT_LIST_13 == code) {//获取默认地址
            AddressBean addressBean = (AddressBean) baseBean;
            // An empty name is treated as no address. mAddressId is left as it was, so with no
            // earlier address addOrder refuses to submit.
            if (!TextUtils.isEmpty(addressBean.getName())) {
                setDataView(addressBean);
                // On the first load the prepurchase reply already carries the freight.
                // Recomputation happens only after an ADD_ADDRESS event.
                if (isAddAddress) {//重新计算运费
                    getGoodsPrice(addressBean.getProvince(), addressBean.getCity());
                }
            } else {
                tv_username.setText("请添加收货地址");
                tv_tel.setText("");
                tv_address.setText("");
            }
            // The service contacts are read whether or not an address was found.
            serviceWeixin = addressBean.getServiceWeixin();
            serviceTel = addressBean.getServiceTel();
        } else if (PresenterUtil.CONTENT_LIST_14 == code) {//添加订单
            // Other screens subscribed to ADD_ORDER are notified before this screen moves on.
            EventBus.getDefault().post("", "ADD_ORDER");
            ReplyBeanPo replyBeanPo = (ReplyBeanPo) baseBean;
            ToastUtil.TextToast(mContext, "订单提交成功");
            to_pay_tv.setText("去支付");
            // The order id from the reply is handed to the payment screen. finish then removes
            // this screen from the back stack.
            mOrderNumber = replyBeanPo.getOrderId();
            Intent intent = new Intent(ButNowActivity.this, SelectPayWayActivity.class);
            intent.putExtra(REQUEST_CODE_ORDER_NUMBER, mOrderNumber);
            startActivity(intent);
            finish();

        } else if (PresenterUtil.CONTENT_LIST_16 == code) {
            showLoaddingView(loading_layout, recommends_rv_list);
            AddOrderInfoPo addOrderInfoPo = (AddOrderInfoPo) baseBean;
            List<OrderBean> list = addOrderInfoPo.getRows();

            // With no rows, mId keeps its previous value.
            if (list.size() > 0) {
                mId = list.get(0).getId();
            }

            // The list is refilled in place because the adapter holds this instance.
            mOrderList.clear();
            mOrderList.addAll(list);
            mAddOrderListAdapter.notifyDataSetChanged();
            mPrice = addOrderInfoPo.getActualPayAmount() + "";

            if (!TextUtils.isEmpty(mPrice)) {//订单价格
                tv_price.setText("¥ " + addOrderInfoPo.getPayAmount());
                tv_price_count.setText(addOrderInfoPo.getActualPayAmount() + "");
            }
            mActualPayAmount = addOrderInfoPo.getActualPayAmount();
            mYfPrice = addOrderInfoPo.getCarriage();
            tv_yprice.setText("¥ " + addOrderInfoPo.getCarriage());

            // Example: rows with ids 3 and 7 add 3 and 7 to mCarId, which addOrder then sends as
            // "[3, 7]".
            for (OrderBean orderBean : list
                    ) {
                mCarId.add(orderBean.getId());
            }

        } else if (PresenterUtil.CONTENT_LIST_17 == code) {//重新计算运费
            // A freight recomputation updates the displayed total and freight, and mPrice.
            // mActualPayAmount and mYfPrice keep their prepurchase values.
            AddOrderInfoPo addOrderInfoPo = (AddOrderInfoPo) baseBean;
            mPrice = addOrderInfoPo.getActualPayAmount() + "";
            tv_price_count.setText(addOrderInfoPo.getActualPayAmount() + "");
            tv_yprice.setText("¥ " + addOrderInfoPo.getCarriage());
        }
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
        // Every error, whatever its code, makes the same loading-view call as the prepurchase
        // success branch.
        showLoaddingView(loading_layout, recommends_rv_list);
    }

    @Override
    public void showProcess(boolean show) {
        // Hides the dialog opened by addOrder or getGoodsPrice, regardless of the show flag.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {
        //获取默认地址
        HttpParams params = new HttpParams();
        // The request has no parameters; the reply is handled under CONTENT_LIST_13.
        mPresenter.queryGetHttpData(params, new TypeReference<AddressBean>() {
        }.getType(), "https://www.store.example/miwebproj/api/deliveryAddress/getDefaultDeliveryAddress", PresenterUtil.CONTENT_LIST_13);
    }

    /**
     * 提交购买订单
     */
    private void addOrder() {
        // The address is checked first and the invoice second. The dialog opens only after both
        // checks pass, so an early return leaves no dialog showing.
        if (mAddressId == 0) {
            ToastUtil.TextToast(mContext, "请选择收货地址");
            return ;
        }
        HttpParams params = new HttpParams();

        // List.toString gives the bracketed, comma-separated form, for example "[3, 7]".
        params.put("pgiIds", mCarId.toString());//产品颜色和尺码的组合ID列表
        if(isInvoice){//开发票
            if(null == mInvoiceInfo ){
                ToastUtil.TextToast(mContext, "请填写发票信息");
                return;
            }
            params.put("invoiceTitle",mInvoiceInfo.getTitle());
            params.put("taxpayerIdNo",mInvoiceInfo.getcNumber());
            params.put("unitName",mInvoiceInfo.getcName());
            params.put("invoiceContent",mInvoiceInfo.getContent());
        }
        DialogUtil.ShowDialogLiading(mContext, false);
        params.put("deliveryAddressId", mAddressId);
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "https://www.store.example/miwebproj/api/purchaseAdmin/editPurchaseInfos", PresenterUtil.CONTENT_LIST_14);
    }

    /**
     * 获取购买下单信息
     */
    private void getOrderInfo() {
        HttpParams params = new HttpParams();
        String url = "https://www.store.example/miwebproj/api/purchaseGoodsInfos/prepurchase";
        // Example: mType 1 sends type 2 with goodsId, number and specificationId. mType 2 sends
        // type 1 with the cart ids. mType 3 switches the URL and keeps type 1.
        int type = 1; // 1 购物车的商品 2 直接购买的商品
        if (mType == 1) { //详情立即购买
            type = 2;
            params.put("goodsId", mGoodId);//商品id
            params.put("number", mNumber);//商品数量
            params.put("specificationId", mSpId);//产品颜色和尺码的组合ID
        } else if (mType == 2) {//购物车
            type = 1;
            params.put("pgiIds", mCarIdList.toString());//产品颜色和尺码的组合ID列表
        } else if (mType == 3) {//再次购买
            url = "https://www.store.example/miwebproj/api/purchaseAdmin/purchaseAgain";
            params.put("orderNumber", mOrderNumber);//原订单编号
        }
        params.put("type", type);//1 购物车的商品 2 直接购买的商品
        // Each of the three paths uses CONTENT_LIST_16, so all of them fill the screen through the
        // same handler.
        mPresenter.queryPostHttpData(params, new TypeReference<AddOrderInfoPo>() {
        }.getType(), url, PresenterUtil.CONTENT_LIST_16);
    }

    /**
     * 获取运费
     */
    private void getGoodsPrice(String province, String city) {
        // showProcess closes this dialog when the presenter reports back.
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("province", province);
        params.put("city", city);
        // The cart ids are used when they were passed in. Otherwise the order's rows are sent.
        if (mCarIdList != null) {
            params.put("pgiIds", mCarIdList.toString());//产品颜色和尺码的组合ID列表
        } else {
            params.put("pgiIds", mCarId.toString());//产品颜色和尺码的组合ID列表
        }
        mPresenter.queryPostHttpData(params, new TypeReference<AddOrderInfoPo>() {
        }.getType(), "https://www.store.example/miwebproj/api/purchaseAdmin/recomputeFee", PresenterUtil.CONTENT_LIST_17);
    }

    private void setDataView(AddressBean addressBean) {
        // Called for both the default address and a picked address, so the last one shown is the
        // one submitted.
        mAddressId = addressBean.getId();
        // Only an isDefault value of 1 gets the red style; any other value gets grey.
        if (addressBean.getIsDefault() == 1) { //默认地址
            tv_address_state.setTextColor(Color.parseColor("#8C030A"));
            tv_address_state.setBackgroundResource(R.drawable.selector_item_circle_red_tr_bg);
        } else {
            tv_address_state.setTextColor(Color.parseColor("#C0C0C0"));
            tv_address_state.setBackgroundResource(R.drawable.selector_item_circle_grey_tr_bg);
        }
        tv_username.setText(addressBean.getName());
        tv_tel.setText(addressBean.getMobile());
        tv_address.setText(addressBean.getDetailedAddress());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no data Intent comes back, nothing is updated; resultCode is not checked.
        if (null != data) {
            switch (requestCode) {
                case 400:
                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("REQUEST_INTENT_CODE_ADDRESS");
                    if (addressBean != null) {
                        setDataView(addressBean);
                        // Unlike the default-address reply, a picked address always triggers a
                        // freight recomputation.
                        getGoodsPrice(addressBean.getProvince(), addressBean.getCity());
                    }
                    break;
                case 500://支付方式
                    // The value is -1 when the extra is absent.
                    mPayType = data.getIntExtra("paytpye", -1);

                    break;
                case 600://发票信息
                    mInvoiceInfo = (InvoiceInfo) data.getSerializableExtra("invoiceInfo");
                    // A null invoice leaves the earlier text and value in place.
                    if (null != mInvoiceInfo)
                        tv_fapiao.setText(mInvoiceInfo.getTitle() + "   " + mInvoiceInfo.getcName());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Posts tagged ADD_ADDRESS reload the default address and its freight. POST mode delivers the
     * event on the thread that posted it.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "ADD_ADDRESS")
    private void onAddAddress(String ok) {
        // The flag is set before the request, so the address reply sees it and recomputes freight.
        isAddAddress = true;
        startHtppDtata();

    }

}
