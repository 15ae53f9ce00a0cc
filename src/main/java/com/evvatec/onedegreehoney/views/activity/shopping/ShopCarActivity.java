/*
 * Shows a paged shopping cart in which items can be selected one at a time or all at once, with a
 * running total of the chosen items and a horizontal strip of recommended goods underneath. Each
 * time the screen resumes, it resets to page 1 and sends two GET requests through mPresenter.
 * responseObjSuc routes each reply by its request code into shopCartGoodsForAll or
 * infoRecommendsForAll, and the two adapters wrap those lists directly. Selection is stored in
 * each ShopCartGoodsBean's show flag and summarised for the whole cart in mIsShow; it drives both
 * the price label and the ids sent to ButNowActivity at checkout. A long press opens a confirm
 * dialog, and the delete reply reloads the cart from page 1.
 */
package com.evvatec.onedegreehoney.views.activity.shopping;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.GoodsRsPo;
import com.evvatec.onedegreehoney.model.entity.home.InfoRecommendBean;
import com.evvatec.onedegreehoney.model.entity.home.ShopCartGoodsBean;
import com.evvatec.onedegreehoney.model.entity.home.ShopCartGoodsBeanPo;
import com.evvatec.onedegreehoney.model.entity.pay.PayInfoPo;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.InfoRecommendRVAdapter;
import com.evvatec.onedegreehoney.views.activity.adapter.ShopCartGoodsRVAdapter;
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

/*
 *购物车
 */
public class ShopCarActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    /**
     * Holds the total of the selected items with two decimals, and goes back to "0.00" when
     * nothing is selected or page 1 reloads.
     */
    @BindView(R.id.tv_price)
    TextView tv_price;
    /**
     * Recreated on every long press; the field keeps the latest dialog so its button listeners can
     * dismiss it.
     */
    private Dialog dialog_delete_tip;
    @BindView(R.id.recommends_rv_list)
    RecyclerView recommends_rv_list;//推荐
    private InfoRecommendRVAdapter infoRecommendRVAdapter;
    @BindView(R.id.shop_cart_goods_rv_list)
    RecyclerView shop_cart_goods_rv_list;
    private ShopCartGoodsRVAdapter shopCartGoodsRVAdapter; //购物车商品
    @BindView(R.id.if_selected_iv)
    ImageView if_selected_iv;
    /**
     * True when every cart item is selected; flipped by the select-all icon, recomputed by
     * selectOneGoods and cleared on a page-1 load.
     */
    private boolean mIsShow;
    /**
     * Backing list shared with shopCartGoodsRVAdapter, so adapter positions index straight into it
     * and every change is followed by notifyDataSetChanged.
     */
    private List<ShopCartGoodsBean> shopCartGoodsForAll = new ArrayList<>();//购物车商品
    private List<InfoRecommendBean> infoRecommendsForAll = new ArrayList<>();//推荐

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request, starting at 1; it advances in responseObjSuc only when a page returns
     * rows, so after an empty page, load-more asks for the same page again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected String getActivityTitle() {
        return "购物车";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_shop_car;
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.mContext = this;
        initTopRVView();
        initBottomRVView();
    }

    @Override
    protected void setListener() {
        if_selected_iv.setOnClickListener(this);
        refreshLayout.setEnableAutoLoadmore(true);
        // Pull-down resets to page 1 so the reply replaces the list; load-more sends the current
        // pageIndex, and that reply is appended.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                startHtppDtata();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                startHtppDtata();
            }
        });
    }

    @Override
    protected void onClick(int id) {

    }

    /**
     * 选择商品
     */
    private void selectGoods(boolean isShow) {
        // Sets every item to isShow, then sums getTotalPrice over the selected ones; for example,
        // selecting all of 12.50 and 7.25 shows "19.75", while clearing shows "0.00" without using
        // the sum. The caller updates mIsShow itself.
        double totalPrice = 0;
        if (shopCartGoodsForAll.size() > 0) {
            for (ShopCartGoodsBean shopCartGoodsBean : shopCartGoodsForAll) {
                shopCartGoodsBean.setShow(isShow);
            }
            for (ShopCartGoodsBean shopCartGoodsBean : shopCartGoodsForAll) {
                if (shopCartGoodsBean.isShow()) {
                    totalPrice = totalPrice + shopCartGoodsBean.getTotalPrice();
                }
            }
        }
        shopCartGoodsRVAdapter.notifyDataSetChanged();
        if (isShow) {//全选
            tv_price.setText(String.format("%.2f", totalPrice));
            if_selected_iv.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_no_grey_ic));
        } else {
            tv_price.setText("0.00");
            if_selected_iv.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_no_ic));
        }

    }

    /**
     * 单个选择
     *
     * @param p
     */
    private void selectOneGoods(int p) {
        double totalPrice = 0;
        if (shopCartGoodsForAll.size() > 0) {
            // Flips the tapped item; p is the adapter position passed by the row click listener.
            ShopCartGoodsBean tappedGoods = shopCartGoodsForAll.get(p);
            if (tappedGoods.isShow()) {
                tappedGoods.setShow(false);
            } else {
                tappedGoods.setShow(true);
            }
            for (ShopCartGoodsBean shopCartGoodsBean : shopCartGoodsForAll) {
                if (shopCartGoodsBean.isShow()) {
                    totalPrice = totalPrice + shopCartGoodsBean.getTotalPrice();
                }
            }
        }
        shopCartGoodsRVAdapter.notifyDataSetChanged();
        // Any single unselected item is enough to turn the select-all state and icon off.
        boolean isShow = true;
        for (ShopCartGoodsBean shopCartGoodsBean : shopCartGoodsForAll) {
            if (!shopCartGoodsBean.isShow()) {//只要有一个不选中就不是全选
                isShow = false;
            }
        }

        mIsShow = isShow;
        // Unlike selectGoods, the label here always shows the sum of whatever is currently
        // selected.
        tv_price.setText(String.format("%.2f", totalPrice));
        if (isShow) {
            if_selected_iv.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_no_grey_ic));
        } else {
            if_selected_iv.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_no_ic));
        }

    }

    /**
     * 获取选择的商品id
     */
    private List<Integer> getCarIdSlect() {
        // Collects the cart entry ids of the selected items in list order; an empty result is what
        // blocks checkout in onClick.
        List<Integer> listId = new ArrayList<>();
        for (ShopCartGoodsBean shopCartGoodsBean : shopCartGoodsForAll) {
            if (shopCartGoodsBean.isShow()) {
                listId.add(shopCartGoodsBean.getId());
            }
        }
        return listId;
    }

    private void initTopRVView() {
        // Installs a listener whose callbacks do nothing; the listener that pages the cart is the
        // one set in setListener.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        shop_cart_goods_rv_list.setLayoutManager(linearLayoutManager);
        shop_cart_goods_rv_list.setHasFixedSize(true);
        shop_cart_goods_rv_list.setNestedScrollingEnabled(false);//当一个为false时,scrollView能够正常显示在最上面,默认为true
        shopCartGoodsRVAdapter = new ShopCartGoodsRVAdapter(shopCartGoodsForAll);
        shopCartGoodsRVAdapter.openLoadAnimation();
        // A tap on a row toggles that item's selection and refreshes the total.
        shopCartGoodsRVAdapter.setOnItemClickListener((adapter, view, position) -> selectOneGoods(position));
        shop_cart_goods_rv_list.setAdapter(shopCartGoodsRVAdapter);
        // A long press asks to delete that cart entry by its own id; returning true marks the long
        // press as handled.
        shopCartGoodsRVAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ShopCartGoodsBean shopCartGoodsBean = shopCartGoodsForAll.get(position);
                openDeleteDialog(shopCartGoodsBean.getId());
                return true;
            }
        });

        shopCartGoodsRVAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the image child opens the goods details, and it passes the goods id rather
                // than the cart entry id.
                switch (view.getId()) {
                    case R.id.img_iv:
                        ShopCartGoodsBean shopCartGoodsBean = shopCartGoodsForAll.get(position);
                        Intent intent = new Intent(context, GoodsDetailsActivity.class);
                        intent.putExtra("REQUEST_CODE_ID", shopCartGoodsBean.getGoodsId());
                        intent.putExtra("REQEUST_CODE_TITLE", shopCartGoodsBean.getGoodsName());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void initBottomRVView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recommends_rv_list.setLayoutManager(linearLayoutManager);
        recommends_rv_list.setHasFixedSize(true);
        recommends_rv_list.setNestedScrollingEnabled(false);//当一个为false时,scrollView能够正常显示在最上面,默认为true
        infoRecommendRVAdapter = new InfoRecommendRVAdapter(infoRecommendsForAll);
        infoRecommendRVAdapter.openLoadAnimation();
        infoRecommendRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            InfoRecommendBean goodsBean = infoRecommendsForAll.get(position);
            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
            // For a recommendation, its own id is what is passed as the goods id.
            intent.putExtra("REQUEST_CODE_ID", goodsBean.getId());
            intent.putExtra("REQEUST_CODE_TITLE", goodsBean.getGoodsName());
            startActivity(intent);
        });
        recommends_rv_list.setAdapter(infoRecommendRVAdapter);
    }

    @OnClick({R.id.if_selected_iv, R.id.ib_back, R.id.confirm_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.if_selected_iv:
                // Updates mIsShow before calling selectGoods, so a later single tap starts from
                // the new state.
                if (!mIsShow) {//全选
                    mIsShow = true;
                    selectGoods(true);
                } else {
                    mIsShow = false;
                    selectGoods(false);
                }
                break;
            case R.id.confirm_tv:
                // An empty selection shows a toast instead of opening checkout; otherwise the
                // selected cart ids go to ButNowActivity.
                if (getCarIdSlect().size() == 0) {
                    ToastUtil.TextToast(mContext, "请选择商品");
                } else {
                    Intent intent = new Intent(this, ButNowActivity.class);
                    // The cast holds because getCarIdSlect builds an ArrayList.
                    intent.putExtra("REQUEST_CODE_CARLISTID", (Serializable) getCarIdSlect());
                    intent.putExtra("REQUEST_CODE_TYPE", 2);
                    startActivity(intent);
                }
                break;
            case R.id.ib_back:
                finish();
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
        // Called first for every reply, whichever request it answers.
        showLoaddingView(loading_layout, refreshLayout);
        // Routes the reply by request code: recommendations replace their list, cart pages are
        // merged by pageIndex, and a delete reply triggers a reload.
        if (PresenterUtil.CONTENT_LIST_ONE == code) {//推荐
            GoodsRsPo goodsRsPo = (GoodsRsPo) baseBean;
            infoRecommendsForAll.clear();
            infoRecommendsForAll.addAll(goodsRsPo.getRows());
            infoRecommendRVAdapter.notifyDataSetChanged();
        } else if (PresenterUtil.GET_HOMELIST_CODE == code) {//购物车
            ShopCartGoodsBeanPo shopCartGoodsBeanPo = (ShopCartGoodsBeanPo) baseBean;
            List<ShopCartGoodsBean> list = shopCartGoodsBeanPo.getRows();
            // A page-1 reply discards the old beans together with their selection flags, so the
            // select-all state, icon and total are reset to match.
            if (pageIndex == 1) {
                shopCartGoodsForAll.clear();
                mIsShow = false;
                tv_price.setText("0.00");
                if_selected_iv.setImageDrawable(getResources().getDrawable(R.mipmap.selected_circle_no_ic));
            }
            // For example, page 1 returns 10 rows, so pageIndex becomes 2; load-more then returns
            // 3 rows, giving 13 items and pageIndex 3; a further empty page leaves both unchanged.
            if (list.size() > 0) {
                pageIndex++;
                shopCartGoodsForAll.addAll(list);
            }
            shopCartGoodsRVAdapter.notifyDataSetChanged();
        } else if (PresenterUtil.CONTENT_LIST_19 == code) {
            // After a delete, reloads from page 1 so the removed entry disappears and the
            // selection and total start over.
            pageIndex = 1;
            startHtppDtata();
        }
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {

    }

    @Override
    public void showProcess(boolean show) {
        // Closes the loading dialog opened by delCartGoods and ends both the refresh and the
        // load-more animations, since either one may be running.
        DialogUtil.DismissDialogLiading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {
        // Requests one cart page of pageSize rows; the reply comes back tagged GET_HOMELIST_CODE.
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        mPresenter.queryGetHttpData(params, new TypeReference<ShopCartGoodsBeanPo>() {
        }.getType(), "https://shop.example/miwebproj/api/purchaseGoodsInfos/listPurchaseGoodsInfos", PresenterUtil.GET_HOMELIST_CODE);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, for example after checkout, so the cart is
        // reloaded from page 1 and the recommendations are fetched again.
        super.onResume();
        pageIndex = 1;
        startHtppDtata();
        getGeneralList();
    }

    /***
     * 推荐商品
     */
    private void getGeneralList() {
        // Sends no parameters; the reply is tagged CONTENT_LIST_ONE and replaces the whole
        // recommendation list.
        HttpParams params = new HttpParams();
        mPresenter.queryGetHttpData(params, new TypeReference<GoodsRsPo>() {
        }.getType(), "https://shop.example/miwebproj/api/goodsAdmin/listStickGoodsInfos", PresenterUtil.CONTENT_LIST_ONE);
    }

    /**
     * 删除购物车
     */
    private void delCartGoods(int cartGoodsId) {
        // Opens a loading dialog that DialogUtil.DismissDialogLiading closes in showProcess.
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        // The id here is the cart entry id from ShopCartGoodsBean.getId, not the goods id.
        params.put("id", cartGoodsId);
        mPresenter.queryGetHttpData(params, new TypeReference<PayInfoPo>() {
        }.getType(), "https://shop.example/miwebproj/api/purchaseGoodsInfos/delPurchaseGoodsInfos", PresenterUtil.CONTENT_LIST_19);
    }

    /**
     * 删除确认对话框
     */
    private void openDeleteDialog(int cartGoodsId) {
        // Builds a new dialog each time, and the confirm listener captures cartGoodsId for the
        // delete.
        dialog_delete_tip = new Dialog(this, R.style.myDialogStyleNoAnimation);
        View content = getLayoutInflater().inflate(R.layout.dialog_is_ok, null);
        ImageView delete_white_iv = content.findViewById(R.id.delete_white_iv);
        ImageView commit_iv = content.findViewById(R.id.commit_iv);
        // The close icon only dismisses; the commit icon dismisses and then sends the delete
        // request.
        delete_white_iv.setOnClickListener(v -> {
            dialog_delete_tip.dismiss();
        });
        commit_iv.setOnClickListener(v -> {
            dialog_delete_tip.dismiss();
            delCartGoods(cartGoodsId);
        });
        dialog_delete_tip.setContentView(content);
        dialog_delete_tip.show();
    }
}
