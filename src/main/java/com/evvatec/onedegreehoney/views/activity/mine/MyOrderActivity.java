/*
 * Shows the user's paged order list, or their collected goods in a two-column grid, with a status
 * filter, keyword search and per-order actions. setListener wires the tabs, pull-to-refresh and
 * search box, then getData resets paging and startHtppDtata picks the endpoint and response code
 * from mType. The presenter answers in responseObjSuc, which dispatches on that code to fill a
 * list or to reload after an action. An action button first stores mOrderId and mOrderNumber from
 * its row, and the reminder, confirm-receipt and delete requests read those fields later.
 * Event-bus subscribers reload the list after login or payment.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.AddressBean;
import com.evvatec.onedegreehoney.model.entity.home.OrderBean;
import com.evvatec.onedegreehoney.model.entity.home.OrderGoodsBean;
import com.evvatec.onedegreehoney.model.entity.home.OrderGoodsInfoPo;
import com.evvatec.onedegreehoney.model.entity.home.OrderInfoPo;
import com.evvatec.onedegreehoney.model.entity.pay.PayInfoPo;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.AddRessListAdapter;
import com.evvatec.onedegreehoney.views.activity.adapter.OrderGoodsCellectAdapter;
import com.evvatec.onedegreehoney.views.activity.adapter.OrderRVAdapter;
import com.evvatec.onedegreehoney.views.activity.shopping.ButNowActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.GoodsDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.SelectPayWayActivity;
import com.evvatec.onedegreehoney.views.activity.web.SysetmWebActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Acts as the View for the presenter created in getContentPresenterImp; every request sent from
 * this screen comes back through responseObjSuc, carrying the code that was passed in.
 */
public class MyOrderActivity extends BaseFragmentActivity implements IHomeContentContract.View {


    /**
     * Intent extra key under which startPage passes the order id, as a decimal string, to the
     * order detail screens.
     */
    public static final String REQUEST_CODE_ORDERID = "REQUEST_CODE_ORDERID";
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.shop_cart_goods_rv_list)
    RecyclerView shop_cart_goods_rv_list;
    @BindView(R.id.order_cellect_tv)
    TextView order_cellect_tv;
    @BindView(R.id.order_tv)
    TextView order_tv;
    /**
     * Backing list for the order adapter; responseObjSuc clears it when page 1 arrives and appends
     * later pages, and row clicks index into it by adapter position.
     */
    private List<OrderBean> orderForAll = new ArrayList<>();

    /**
     * Backing list for the collected-goods adapter, filled page by page the same way as
     * orderForAll.
     */
    private List<OrderGoodsBean> orderGoodsBeans = new ArrayList<>();
    private OrderRVAdapter orderRVAdapter;

    private OrderGoodsCellectAdapter orderGoodsCellectAdapter;
    /**
     * Both layout managers are kept so responseObjSuc can switch the RecyclerView between grid and
     * linear layout without recreating them.
     */
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request, starting at 1. It is reset to 1 before every fresh load and advances
     * only when a page returns at least one row.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Id and number of the order whose action button was tapped last; set in the child-click
     * handler and read by getCdData, getOKData and delOrder.
     */
    private String mOrderId;
    private String mOrderNumber;

    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Status filter dialog; openRelevantInfoDialog replaces it with a new instance on each call.
     */
    private Dialog dialog_p;
    /**
     * Status filter choices shown in the dialog, built once in initData; each entry's id is the
     * status value sent with order requests.
     */
    private List<AddressBean> mPAddressBean = new ArrayList<>();

    // 0: order list, 1: collected goods
    private int mType;
    private int mPayType;
    @BindView(R.id.search_goods_ll)
    LinearLayout search_goods_ll;
    @BindView(R.id.lly_state)
    LinearLayout lly_state;
    /**
     * Search text from the last IME search action; sent with order requests only when non-empty,
     * and kept until the next search.
     */
    private String mKeyword;
    // order status filter, -1 means all
    private int status = -1;

    @Override
    protected String getActivityTitle() {
        return "\u6211\u7684\u8ba2\u5355";
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_order;
    }


    /**
     * mPresenter is only set once the presenter calls setPresenter back on this view, so requests
     * depend on this having run.
     */
    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);
    }

    /**
     * Builds seven filter entries: id -1 means no status filter, and ids 0 to 5 are the order
     * states that startPage also switches on.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        initTopRVView();
        AddressBean adb0 = new AddressBean();
        adb0.setName("\u5168\u90e8");
        adb0.setId(-1);

        AddressBean adb1 = new AddressBean();
        adb1.setName("\u5f85\u4ed8\u6b3e");
        adb1.setId(0);

        AddressBean adb2 = new AddressBean();
        adb2.setName("\u5f85\u53d1\u8d27");
        adb2.setId(1);

        AddressBean adb3 = new AddressBean();
        adb3.setName("\u5f85\u6536\u8d27");
        adb3.setId(2);

        AddressBean adb4 = new AddressBean();
        adb4.setName("\u5df2\u5b8c\u6210");
        adb4.setId(3);

        AddressBean adb5 = new AddressBean();
        adb5.setName("\u5df2\u53d6\u6d88");
        adb5.setId(4);

        AddressBean adb6 = new AddressBean();
        adb6.setName("\u7533\u8bf7\u552e\u540e");
        adb6.setId(5);
        mPAddressBean.add(adb0);
        mPAddressBean.add(adb1);
        mPAddressBean.add(adb2);
        mPAddressBean.add(adb3);
        mPAddressBean.add(adb4);
        mPAddressBean.add(adb5);
        mPAddressBean.add(adb6);
    }

    /**
     * Handlers are registered first and the first load is started last, so a quick response
     * already finds its listeners.
     */
    @Override
    protected void setListener() {
        lly_state.setOnClickListener(this);

        order_tv.setOnClickListener(this);
        order_cellect_tv.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            // Load-more keeps pageIndex, which already points past the last non-empty page.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                startHtppDtata();
            }

            // Refresh restarts at page 1, which makes responseObjSuc clear the current list before
            // adding rows.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                startHtppDtata();
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads; returning false lets the editor keep its default
                // handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyword = v.getText().toString();
                    getData();
                }
                return false;
            }
        });
        getData();
    }

    /**
     * The two tab handlers mirror each other: each clears its own list at once so old rows vanish
     * before the response, sets mType so startHtppDtata picks the matching endpoint, restyles both
     * tabs and reloads from page 1. Nothing happens when getLogginActivlty returns false.
     */
    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.lly_state:
                openRelevantInfoDialog();
                break;
            case R.id.order_tv:
                if (getLogginActivlty()) {
                    DialogUtil.ShowDialogLiading(mContext, false);
                    orderForAll.clear();
                    if (orderRVAdapter != null) {
                        orderRVAdapter.notifyDataSetChanged();
                    }

                    mType = 0;
                    order_tv.setTextColor(getResources().getColor(R.color.text_hint_color_2));
                    order_tv.setBackground(getResources().getDrawable(R.drawable.selector_item_info_top_white_bg));

                    order_cellect_tv.setTextColor(getResources().getColor(R.color.text_hint_color_2));
                    order_cellect_tv.setBackground(null);

                    // The search row applies only to orders, because startHtppDtata sends the
                    // keyword only when mType is 0.
                    search_goods_ll.setVisibility(View.VISIBLE);
                    getData();
                }

                break;
            case R.id.order_cellect_tv:
                if (getLogginActivlty()) {

                    DialogUtil.ShowDialogLiading(mContext, false);
                    orderGoodsBeans.clear();
                    if (orderGoodsCellectAdapter != null) {
                        orderGoodsCellectAdapter.notifyDataSetChanged();
                    }

                    mType = 1;
                    order_cellect_tv.setTextColor(getResources().getColor(R.color.text_hint_color_2));
                    order_cellect_tv.setBackground(getResources().getDrawable(R.drawable.selector_item_info_top_white_bg));

                    order_tv.setTextColor(getResources().getColor(R.color.text_hint_color_2));
                    order_tv.setBackground(null);
                    search_goods_ll.setVisibility(View.GONE);
                    getData();
                }
                break;
        }

    }

    /**
     * Gives the list a linear layout and an order adapter over the still empty orderForAll, so it
     * has an adapter before the first response.
     */
    private void initTopRVView() {
        // two-column grid used for the collected goods
        gridLayoutManager = new GridLayoutManager(this, 2);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        shop_cart_goods_rv_list.setLayoutManager(linearLayoutManager);
        shop_cart_goods_rv_list.setHasFixedSize(true);
        shop_cart_goods_rv_list.setNestedScrollingEnabled(false);

        orderRVAdapter = new OrderRVAdapter(orderForAll, this);
        shop_cart_goods_rv_list.setAdapter(orderRVAdapter);
    }


    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {
    }

    /**
     * Dispatches on the request code: 13 fills the order list, 14 the collected goods, 16 answers
     * a reminder, and 17, 18 and 19 reload orders from page 1 after an action.
     */
    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        showLoaddingView(loading_layout, refreshLayout);
        if (PresenterUtil.CONTENT_LIST_13 == code) {
            DialogUtil.DismissDialogLiading();
            // A first page rebuilds the order adapter with its listeners and reattaches the linear
            // layout, which also brings the order view back after the collected-goods grid was
            // shown.
            if (pageIndex == 1) {
                orderForAll.clear();
                shop_cart_goods_rv_list.setLayoutManager(linearLayoutManager);

                orderRVAdapter = new OrderRVAdapter(orderForAll, this);

                // Both the order-line callback and a whole-row click open the detail screen chosen
                // by the order status.
                orderRVAdapter.setmOnClickOrderLine(new OrderRVAdapter.OnClickOrderLine() {
                    @Override
                    public void OnClick(int position) {
                        OrderBean orderBean = orderForAll.get(position);
                        final int state = orderBean.getStatus();
                        startPage(state, orderBean);
                    }
                });

                orderRVAdapter.setOnItemClickListener((adapter, view, position) -> {
                    OrderBean orderBean = orderForAll.get(position);
                    final int state = orderBean.getStatus();
                    startPage(state, orderBean);
                });
                // Every child button first records the row's order id and number, so the dialogs
                // and requests started below act on this row.
                orderRVAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent();
                        OrderBean orderBean = orderForAll.get(position);
                        mOrderId = orderBean.getId() + "";
                        mOrderNumber = orderBean.getOrderNumber();
                        switch (view.getId()) {

                            case R.id.tv_del_order:
                                // Deletion only opens a confirmation; delOrder runs when the user
                                // confirms.
                                openDelDialog(0);
                                break;
                            case R.id.agin_buy_tv:
                                intent = new Intent(mContext, ButNowActivity.class);
                                intent.putExtra("REQUEST_CODE_ORDER_NUMBER", mOrderNumber);
                                intent.putExtra("REQUEST_CODE_TYPE", 3);
                                startActivity(intent);
                                break;
                            case R.id.conmment_tv:
                                if (orderForAll.size() > 0) {
                                    intent = new Intent(mContext, EvaluateActivity.class);
                                    intent.putExtra(EvaluateActivity.TENTENT_REQUSET_CODE_GOODSLIST, (Serializable) orderForAll);
                                    intent.putExtra("REQUEST_CODE_ID", mOrderId);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.TextToast(mContext, "\u8bf7\u7a0d\u540e");
                                }
                                break;
                            case R.id.prompt_tv:
                                // The reminder is sent at once, with no confirmation; its reply
                                // arrives as code 16.
                                getCdData();

                                break;
                            case R.id.afford_tv:
                                // Payment needs the order number; an empty one shows a toast and
                                // leaves the handler.
                                if (TextUtils.isEmpty(mOrderNumber)) {
                                    ToastUtil.TextToast(mContext, "\u8bf7\u7a0d\u540e");
                                    return;
                                }
                                intent = new Intent(mContext, SelectPayWayActivity.class);
                                intent.putExtra("REQUEST_CODE_ORDER_NUMBER", mOrderNumber);
                                startActivity(intent);

                                break;
                            case R.id.see_logistics_tv:
                                // Without a trace path a toast is shown instead; otherwise the
                                // path is appended to the fixed host and opened in the web screen.
                                if (TextUtils.isEmpty(orderBean.getTraceUrl())) {
                                    ToastUtil.TextToast(mContext, "\u6570\u636e\u83b7\u53d6\u4e2d");
                                    return;
                                }
                                intent = new Intent(mContext, SysetmWebActivity.class);
                                intent.putExtra("title", "\u7269\u6d41\u4fe1\u606f");
                                intent.putExtra("url", "http://www.store.example" + orderBean.getTraceUrl());
                                startActivity(intent);

                                break;
                            case R.id.goods_receipt_tv:
                                // Confirming receipt uses the same dialog as deletion, with type
                                // 1.
                                openDelDialog(1);

                                break;
                        }

                    }
                });
                shop_cart_goods_rv_list.setAdapter(orderRVAdapter);
            }


            // Runs for every page, including the first: ten rows on page 1 move pageIndex to 2,
            // while an empty page leaves pageIndex unchanged so the next load-more asks for the
            // same page again.
            OrderInfoPo orderInfoPo = (OrderInfoPo) baseBean;

            List<OrderBean> list = orderInfoPo.getRows();
            if (list.size() > 0) {
                pageIndex++;
                orderForAll.addAll(list);
            }
            // The adapter is notified even for an empty page, so an empty first page shows the
            // cleared list.
            orderRVAdapter.notifyDataSetChanged();
        } else if (PresenterUtil.CONTENT_LIST_14 == code) {
            DialogUtil.DismissDialogLiading();
            // Page 1 replaces the collected goods; later pages append to them.
            if (pageIndex == 1) {
                orderGoodsBeans.clear();
            }
            OrderGoodsInfoPo orderInfoPo = (OrderGoodsInfoPo) baseBean;

            List<OrderGoodsBean> list = orderInfoPo.getRows();
            if (list.size() > 0) {
                pageIndex++;
                orderGoodsBeans.addAll(list);
            }
            // The grid layout is set on every collected-goods response, so this mode always shows
            // two columns.
            shop_cart_goods_rv_list.setLayoutManager(gridLayoutManager);
            if (shop_cart_goods_rv_list.getAdapter() == orderGoodsCellectAdapter) {
                // 已在显示收藏: 同一个 adapter 刷新, 列表不回到顶部
                orderGoodsCellectAdapter.notifyDataSetChanged();
                return;
            }
            // After a tab switch a new adapter over orderGoodsBeans is attached; tapping an item
            // opens the goods detail with that item's id and title.
            orderGoodsCellectAdapter = new OrderGoodsCellectAdapter(orderGoodsBeans);
            orderGoodsCellectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    OrderGoodsBean goodsBean = orderGoodsBeans.get(position);
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("REQUEST_CODE_ID", goodsBean.getId());
                    intent.putExtra("REQEUST_CODE_TITLE", goodsBean.getTitle());
                    startActivity(intent);
                }
            });
            shop_cart_goods_rv_list.setAdapter(orderGoodsCellectAdapter);
        } else if (PresenterUtil.CONTENT_LIST_16 == code) {
            DialogUtil.DismissDialogLiading();
            ToastUtil.TextToast(mContext, "\u50ac\u5355\u6210\u529f");
        } else if (PresenterUtil.CONTENT_LIST_17 == code) {
            ToastUtil.TextToast(mContext, "\u786e\u8ba4\u8ba2\u5355\u6210\u529f");

            pageIndex = 1;
            startHtppDtata();
        } else if (PresenterUtil.CONTENT_LIST_18 == code) {
            pageIndex = 1;
            startHtppDtata();
        } else if (PresenterUtil.CONTENT_LIST_19 == code) {
            pageIndex = 1;
            startHtppDtata();
        }
    }

    /**
     * Opens the detail screen matching the order status, passing the id as a string under
     * REQUEST_CODE_ORDERID. States 0, 4 and 5 share one screen; a status outside 0 to 5 opens
     * nothing.
     */
    public void startPage(int state, OrderBean orderBean) {
        Intent intent = new Intent();
        switch (state) {
            case 0:
                intent = new Intent(this, OrderDetailsForWaitPayActivity.class);
                intent.putExtra(REQUEST_CODE_ORDERID, orderBean.getId() + "");
                startActivity(intent);
                break;
            case 1:
                intent = new Intent(this, OrderDetailsActivity.class);
                intent.putExtra(REQUEST_CODE_ORDERID, orderBean.getId() + "");
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(this, OrderDetailsForShouHuoActivity.class);
                intent.putExtra(REQUEST_CODE_ORDERID, orderBean.getId() + "");
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(this, OrderDetailsForFinishActivity.class);
                intent.putExtra(REQUEST_CODE_ORDERID, orderBean.getId() + "");
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(this, OrderDetailsForWaitPayActivity.class);
                intent.putExtra(REQUEST_CODE_ORDERID, orderBean.getId() + "");
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(this, OrderDetailsForWaitPayActivity.class);
                intent.putExtra(REQUEST_CODE_ORDERID, orderBean.getId() + "");
                startActivity(intent);
                break;
        }
    }

    /**
     * Only hides the loading dialog; the lists and pageIndex stay as they were, so a retry
     * requests the same page.
     */
    @Override
    public void showErrorInfo(int code, String devMsg) {
        DialogUtil.DismissDialogLiading();
    }

    /**
     * Ends both the refresh and the load-more animation whatever the flag is, since it cannot tell
     * which one is running.
     */
    @Override
    public void showProcess(boolean show) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void startData() {
    }

    /**
     * Builds the request from the current page and mType: 0 sends objType 0 with optional keyword
     * and status to the order list, 1 sends objType 3 to the collection list. For example status 2
     * with an empty keyword sends page, pageSize, objType and status only. Any other mType sends
     * nothing.
     */
    @Override
    public void startHtppDtata() {
        String url;
        HttpParams params = new HttpParams();
        int code;
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);

        switch (mType) {
            case 0:
                code = PresenterUtil.CONTENT_LIST_13;
                url = "https://www.store.example/miwebproj/api/purchaseAdmin/listPurchageInfos";
                params.put("objType", 0);
                if (!TextUtils.isEmpty(mKeyword)) {
                    params.put("keyword", mKeyword);
                }
                // Status -1, the first filter entry, is left out, so no status filter is applied.
                if (status >= 0) {
                    params.put("status", status);
                }

                mPresenter.queryGetHttpData(params, new TypeReference<OrderInfoPo>() {
                }.getType(), url, code);
                break;
            case 1:
                code = PresenterUtil.CONTENT_LIST_14;
                url = "https://www.store.example/miwebproj/api/collect/list";
                params.put("objType", 3);

                mPresenter.queryGetHttpData(params, new TypeReference<OrderGoodsInfoPo>() {
                }.getType(), url, code);
                break;
        }

    }


    /**
     * Every fresh load goes through here so paging restarts and responseObjSuc clears the list
     * before adding rows.
     */
    private void getData() {
        pageIndex = 1;
        startHtppDtata();
    }


    /**
     * Shows the order status filter dialog.
     */
    private void openRelevantInfoDialog() {
        closeKeyWord();
        if (dialog_p != null && !dialog_p.isShowing()) {
            dialog_p.dismiss();
        }
        dialog_p = new Dialog(this, R.style.myDialogStyle);

        View contentg = getLayoutInflater().inflate(R.layout.dialog_more_goods, null);
        TextView type_title_tv = (TextView) contentg.findViewById(R.id.type_title_tv);
        RecyclerView more_goodsList_lv = (RecyclerView) contentg.findViewById(R.id.more_goodsList_lv);

        type_title_tv.setText("\u8bf7\u9009\u62e9");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        more_goodsList_lv.setLayoutManager(linearLayoutManager);
        final AddRessListAdapter adapter = new AddRessListAdapter(mPAddressBean);
        more_goodsList_lv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressBean addressBean = mPAddressBean.get(position);
                String name = addressBean.getName();
                tv_state.setText(name);
                status = addressBean.getId();
                dialog_p.dismiss();
                DialogUtil.ShowDialogLiading(mContext, false);
                getData();
            }
        });

        dialog_p.setContentView(contentg);
        dialog_p.show();
    }


    /**
     * Reloads after the REGISTER_OK event, so the list reflects the user who just logged in.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "REGISTER_OK")
    private void login(UserPro msg) {
        DialogUtil.ShowDialogLiading(mContext, false);
        getData();
    }

    /**
     * Reloads after the WEIXINPAY_OK event, so the list shows order states after the payment.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "WEIXINPAY_OK")
    public void play(String string) {
        DialogUtil.ShowDialogLiading(mContext, false);
        getData();
    }

    /**
     * Posts a reminder for mOrderId; the reply, code 16, only hides the loading dialog and shows a
     * toast.
     */
    private void getCdData() {
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("id", mOrderId);
        String url = "https://www.store.example/miwebproj/api/purchaseAdmin/reminder";
        mPresenter.queryPostHttpData(params, new TypeReference<PayInfoPo>() {
        }.getType(), url, PresenterUtil.CONTENT_LIST_16);
    }

    /**
     * Confirms receipt of mOrderId with a GET request; its reply, code 17, reloads the list from
     * page 1.
     */
    private void getOKData() {
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("id", mOrderId);
        String url = "https://www.store.example/miwebproj/api/purchaseAdmin/confirmReceived";
        mPresenter.queryGetHttpData(params, new TypeReference<PayInfoPo>() {
        }.getType(), url, PresenterUtil.CONTENT_LIST_17);
    }

    /**
     * Deletes mOrderId; its reply, code 19, reloads the list from page 1.
     */
    private void delOrder() {
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("id", mOrderId);
        String url = "https://www.store.example/miwebproj/api/purchaseAdmin/delPurchaseInfos";
        mPresenter.queryGetHttpData(params, new TypeReference<PayInfoPo>() {
        }.getType(), url, PresenterUtil.CONTENT_LIST_19);
    }

    private Dialog dialog_del_order_tip;
    private Dialog dialog_queren_order_tip;

    // type 0: delete order, otherwise: confirm receipt
    private void openDelDialog(int type) {
        // A new dialog is built on every call and stored in dialog_del_order_tip, which both
        // button lambdas read when tapped.
        dialog_del_order_tip = new Dialog(this, R.style.myDialogStyleNoAnimation);
        final View content1 = getLayoutInflater().inflate(R.layout.dialog_is_ok, null);
        ImageView delete_white_iv = (ImageView) content1.findViewById(R.id.delete_white_iv);
        ImageView commit_iv = (ImageView) content1.findViewById(R.id.commit_iv);
        TextView tv_title = (TextView) content1.findViewById(R.id.tv_title);
        // Only the title differs between the two modes; the confirm button chooses the request
        // from the same type.
        if (type == 0) {
            tv_title.setText("\u786e\u8ba4\u8981\u5220\u9664\u5417?");
        } else {
            tv_title.setText("\u786e\u8ba4\u8981\u6536\u8d27\u5417?");
        }
        delete_white_iv.setOnClickListener(v -> {
            dialog_del_order_tip.dismiss();
        });
        // The dialog closes before the request starts, which shows its own loading dialog.
        commit_iv.setOnClickListener(v -> {
            dialog_del_order_tip.dismiss();
            if (type == 0) {
                delOrder();
            } else {
                getOKData();
            }
        });

        dialog_del_order_tip.setContentView(content1);
        dialog_del_order_tip.show();
    }
}
