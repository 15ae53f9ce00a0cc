/*
 * Shows one goods item: its image banner, price, specifications, HTML description, a comment
 * preview, recommended goods and related content, plus the cart, buy-now, collect and share
 * actions. initData builds the views and the bottom specification popup, then setListener asks the
 * presenter for the goods info and the comment preview. Each reply comes back to responseObjSuc or
 * responseListSuc tagged with a PresenterUtil code, and that code picks the branch that updates
 * the views. The goods-info branch also stores labelId and then asks for the recommended goods and
 * related content, both of which are queried by that label. The adapters and the banner keep
 * references to this activity's lists, so every handler clears and refills those same lists in
 * place.
 */
package com.evvatec.onedegreehoney.views.activity.shopping;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.BannerPro;
import com.evvatec.onedegreehoney.model.entity.home.GoodsBean;
import com.evvatec.onedegreehoney.model.entity.home.GoodsRsPo;
import com.evvatec.onedegreehoney.model.entity.home.InfoRecommendBean;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBean;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBeanPo;
import com.evvatec.onedegreehoney.model.entity.home.Specifications;
import com.evvatec.onedegreehoney.model.entity.home.article.LablePro;
import com.evvatec.onedegreehoney.model.entity.share.ShareInfo;
import com.evvatec.onedegreehoney.model.entity.upload.PhotoSendPo;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.NetworkImageHolderView;
import com.evvatec.onedegreehoney.utils.ObjectToInfoUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.GoodsDetailCommentListAdapter;
import com.evvatec.onedegreehoney.views.activity.adapter.GoodsRecommendRVAdapter;
import com.evvatec.onedegreehoney.views.activity.adapter.InfoMoreNewsAdapter;
import com.evvatec.onedegreehoney.views.activity.main.InfoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.main.VideoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.web.SysetmWebActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.evvatec.onedegreehoney.views.widget.SlideFromBottomPopup;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements the presenter's view contract. Requests go out through mPresenter, and replies come
 * back through the response callbacks, keyed by the code passed with each request.
 */
public class GoodsDetailsActivity extends BaseFragmentActivity implements IHomeContentContract.View{
    @BindView(R.id.inforeply_rv_list)
    RecyclerView inforeply_rv_list;
    @BindView(R.id.AR_iv)
    ImageView AR_iv;
    @BindView(R.id.shop_car_rel)
    RelativeLayout shop_car_rel;
    @BindView(R.id.recommends_rv_list)
    RecyclerView recommends_rv_list;
    @BindView(R.id.iv_tel)
    ImageView iv_tel;
    @BindView(R.id.all_comment_rl)
    RelativeLayout all_comment_rl;
    @BindView(R.id.wv_webView)
    WebView wv_webView;
    @BindView(R.id.detail_add_shop_cart_rel)
    RelativeLayout detail_add_shop_cart_rel;
    @BindView(R.id.detail_buy_now_rel)
    RelativeLayout detail_buy_now_rel;
    @BindView(R.id.share_rel)
    ImageView share_rel;
    @BindView(R.id.sll_content)
    ScrollView sll_content;
    @BindView(R.id.ll_goods_tag)
    LinearLayout ll_goods_tag;
    @BindView(R.id.detail_cart_ll)
    LinearLayout detail_cart_ll;
    @BindView(R.id.tv_haop)
    TextView tv_haop;

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_user_rep_number)
    TextView tv_user_rep_number;

    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_content)
    TextView tv_goods_content;

    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_ogiginal_price)
    TextView tv_ogiginal_price;
    @BindView(R.id.tv_yunfei)
    TextView tv_yunfei;
    @BindView(R.id.tv_goods_tag)
    TextView tv_goods_tag;

    private SlideFromBottomPopup slideFromBottomPopup;
    private GoodsRecommendRVAdapter infoRecommendRVAdapter;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Intent extra key for the goods id. The same key also carries content ids to
     * InfoDetailsActivity and VideoDetailsActivity.
     */
    public static final String REQUEST_CODE_ID = "REQUEST_CODE_ID";
    public static final String REQEUST_CODE_TITLE = "REQEUST_CODE_TITLE";
    /**
     * Recommended goods for the horizontal list. GoodsRecommendRVAdapter holds this exact list, so
     * it is refilled in place.
     */
    private List<InfoRecommendBean> infoRecommendsForAll = new ArrayList<>();
    /**
     * Related articles and videos for the dialog opened from relevant_info_iv. It is refilled in
     * place by responseListSuc.
     */
    private List<InfoRecommendBean> infoRecommendsForNew = new ArrayList<>();
    /**
     * Handed to the banner by reference in setTopBannerView, so the goods-info handler clears and
     * refills it before calling setTopBannerView again.
     */
    private List<BannerPro> mBannerList = new ArrayList<>();
    @BindView(R.id.lly_no_data)
    LinearLayout lly_no_data;
    @BindView(R.id.relevant_info_iv)
    ImageView relevant_info_iv;
    private Context mContext;
    /**
     * Comes from the REQUEST_CODE_ID extra and falls back to 0 when the extra is missing. It keys
     * every request this screen sends.
     */
    private int mGoodId;
    /**
     * Collected flag from the goods info: 1 means collected, and any other value means not. The
     * collect click calls cancel when it is 1 and add otherwise.
     */
    private int mCollected;
    /**
     * Created in initData before initCommentRVView, because the comment adapter is given this
     * reference and would not see a list assigned later.
     */
    private List<ReplyBean> mReplyBeanPoList ;

    private Dialog dialog_more_goods;
    private Dialog dialog_operation_success_tip;
    private InfoMoreNewsAdapter adapter;
    private GoodsDetailCommentListAdapter commentListAdapter;
    /**
     * The praise rate and total from the comment reply, kept so they can be forwarded to
     * AllGoodsDetailCommentActivity.
     */
    private String mPraiseRate;
    private String mTotal;
    /**
     * Stays null until the goods-info reply arrives. addCarData and the share click check for
     * null, and the comment click only becomes reachable after this is set.
     */
    private GoodsBean mGoodsBean;
    /**
     * Label id from the goods info, 0 until it arrives. The recommendation and related-content
     * requests send it, so they are issued only after this is assigned.
     */
    private int labelId;

    @Override
    protected String getActivityTitle() {
        return "商品详情";
    }
    @Override
    protected boolean isRegisterEventBus() {
        // Must stay true for play, the ADD_ORDER subscriber at the end, to receive events.
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext,this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        // Read first, because every request issued later depends on it.
        mGoodId = getIntent().getIntExtra(REQUEST_CODE_ID,0);
        iv_collection.setVisibility(View.VISIBLE);
        share_rel.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
        mReplyBeanPoList = new ArrayList<>();
        // One popup instance is reused for the whole screen. Buy-now and add-to-cart hide the
        // bottom cart bar before showing it, and this dismiss listener brings the bar back.
        slideFromBottomPopup = new SlideFromBottomPopup(this);
        slideFromBottomPopup.setPopupWindowFullScreen(true);
        slideFromBottomPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                detail_cart_ll.setVisibility(View.VISIBLE);
            }
        });
        slideFromBottomPopup.setmBottomPopupOnItemClick(new SlideFromBottomPopup.BottomPopupOnItemClick() {
            // Opens ButNowActivity with the goods id plus the chosen specification's number and
            // id, but only when getLogginActivlty() returns true. The popup is dismissed either
            // way.
            @Override
            public void BayPay(Specifications specifications) {
                // 立即购买
                if(getLogginActivlty()){
                    Intent intent = new Intent(GoodsDetailsActivity.this,ButNowActivity.class);
                    intent.putExtra(REQUEST_CODE_ID,mGoodId);
                    intent.putExtra("REQUEST_CODE_NUMBSER",specifications.getNumber());
                    intent.putExtra("REQUEST_CODE_SPECIFICATIONID",specifications.getId());
                    startActivity(intent);
                }
                dismissPopup();
            }

            @Override
            public void addCar(Specifications specifications) {
                // 添加购物车
                if(getLogginActivlty()){
                    addCarData(specifications.getPrice()+"",specifications.getNumber()+"",specifications.getId()+"");
                }
                dismissPopup();
            }

            @Override
            public void getCar() {
                startLoginActivity(ShopCarActivity.class,null);
                dismissPopup();
            }

            @Override
            public void getCarNumberData(Specifications specifications) {
                    tv_price.setText(specifications.getPrice()+"");
                    tv_ogiginal_price.setText(specifications.getOriginalPrice()+"");
                    tv_goods_tag.setText(specifications.getColor());

            }
        });
        // The comment list and recommendation list must be built before setListener's requests
        // return, because the handlers call notifyDataSetChanged on these adapters.
        // setTopBannerView runs now with an empty list, so the banner starts hidden.
        initCommentRVView();
        setTopBannerView();
        initRVView();
        iniWebView();
    }
    /**
     * Null-checked so the popup callbacks can call this without assuming the popup was created.
     */
    private void dismissPopup(){
        if(slideFromBottomPopup!=null){
            slideFromBottomPopup.dismiss();
        }
    }

    private void iniWebView() {
        //声明WebSettings子类
        WebSettings webSettings = wv_webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        // Pinch zoom is allowed, but the on-screen zoom buttons are turned off.
        webSettings.setSupportZoom(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDefaultFontSize(16);
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Together with overview mode, lets the page use its own viewport width and scales it to
        // fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabasePath(mContext.getApplicationContext().getCacheDir().getAbsolutePath());

        // Only the goods description is loaded here, from a path in the goods info plus a fixed
        // host in responseObjSuc.
        wv_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL falls through and returns false, so the WebView handles it itself.
                boolean isOverride = false;
                if (url != null) {
                    // http and https links load in this same WebView. Any other scheme is sent to
                    // the system as an ACTION_VIEW intent, and the method returns true so the
                    // WebView does not try to load it.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                        isOverride = false;
                    } else {
                        // 非http链接交给系统处理
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                        }
                        isOverride = true;
                    }
                }
                return isOverride;
            }
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load whenever the certificate check fails.
                handler.cancel();
            }
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

        });

    }

    @Override
    protected void setListener() {
        // Requests the goods info and the comment preview at the same time. The recommendation
        // requests wait for the goods info because they need labelId.
        startHtppDtata();
        getListData();
    }

    @Override
    protected void onClick(int id) {
        // Replaced by a new explicit Intent in the branches that start an activity.
        Intent intent = new Intent();
        switch (id){
            // Opens the specification popup without hiding the bottom cart bar, unlike the buy-now
            // and add-to-cart clicks below.
            case R.id.ll_goods_tag:
                if(slideFromBottomPopup!=null){
                    slideFromBottomPopup.showPopupWindow();
                }
                break;
            case R.id.all_comment_rl:
                // Checks only the preview list. With one comment per preview page, the list is
                // empty exactly when the reply had no rows.
                if(mReplyBeanPoList.size()==0){
                    ToastUtil.TextToast(mContext,"暂无评论");
                }else {
                    intent = new Intent(mContext,AllGoodsDetailCommentActivity.class);
                    intent.putExtra(REQUEST_CODE_ID,mGoodId);
                    intent.putExtra("REQUEST_CODE_TITLE",mTotal);
                    intent.putExtra("REQUEST_CODE_ZHISHU",mPraiseRate);
                    // mGoodsBean cannot be null here, because this listener is only attached
                    // inside the goods-info reply, after the field is set.
                    intent.putExtra("REQUEST_CODE_GOODSNAME",mGoodsBean.getGoodsName());
                    startActivity(intent);
                }
                break;
            case R.id.relevant_info_iv:
                // relevant_info_iv is shown only when this list is non-empty, so the toast branch
                // is reached only if the icon was visible from an earlier reply.
                if(infoRecommendsForNew.size()>0){
                    openRelevantInfoDialog();
                }else {
                    ToastUtil.TextToast(mContext,"暂无数据");
                }
                break;
            case R.id.AR_iv:
                openOperationSuccessDialog();
                break;
            case R.id.iv_tel:
                // Opens the customer-service page inside SysetmWebActivity, passing the title and
                // URL as extras.
                intent = new Intent(mContext, SysetmWebActivity.class);
                intent.putExtra("title", "联系客服");
                intent.putExtra("url", "http://www.shop.example/miwebproj/m-contact.html");
                startActivity(intent);
                break;
            case R.id.shop_car_rel:
                startLoginActivity(ShopCarActivity.class,null);
                break;
            case R.id.detail_buy_now_rel:
                if(slideFromBottomPopup!=null){
                    slideFromBottomPopup.showPopupWindow();
                }
                // The bar is hidden while the popup is open and restored by the popup's dismiss
                // listener.
                detail_cart_ll.setVisibility(View.GONE);
                break;
            case R.id.detail_add_shop_cart_rel:
                if(slideFromBottomPopup!=null){
                    slideFromBottomPopup.showPopupWindow();
                }
                detail_cart_ll.setVisibility(View.GONE);
                break;
            case R.id.iv_collection:
                // Login is checked first. The call that is sent then depends on mCollected: 1
                // cancels, anything else adds. The reply sets the new state.
                if(getLogginActivlty()){
                    if(mCollected==1){
                        delCollect();
                    }else {
                        addCollect();
                    }
                }
                break;
            case R.id.share_rel:
                if(mGoodsBean!=null){
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setTitle(mGoodsBean.getGoodsName());
                    // The share URL and image are the goods' relative paths with a fixed host put
                    // in front of them.
                    shareInfo.setUrl("http://www.shop.example"+mGoodsBean.getShareUrl());
                    shareInfo.setImage("http://www.shop.example"+mGoodsBean.getCoverPath());
                    shareView(shareInfo);
                }
                break;
        }
    }
    /**
     * Sets up the comment list. The adapter holds mReplyBeanPoList itself, so the response handler
     * must clear and refill that same list, not replace it.
     */
    private void initCommentRVView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        inforeply_rv_list.setLayoutManager(linearLayoutManager);
        inforeply_rv_list.setHasFixedSize(true);
        inforeply_rv_list.setNestedScrollingEnabled(false);

        commentListAdapter = new GoodsDetailCommentListAdapter(mReplyBeanPoList);
        inforeply_rv_list.setAdapter(commentListAdapter);
    }

    /**
     * Shows the banner only when mBannerList has entries and rebinds the pages each time, so the
     * second call after the goods info arrives shows the new images. The two indicator drawables
     * are the unselected and selected dot states.
     */
    private void setTopBannerView() {
        if(mBannerList.size()>0){
            convenientBanner.setVisibility(View.VISIBLE);
        }else {
            convenientBanner.setVisibility(View.GONE);
        }
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, mBannerList)
                .setPageIndicator(new int[]{R.drawable.background_oval_solid_gray, R.drawable.background_oval_solid_white})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);


    }
    private void initRVView(){
        // A horizontal list. Nested scrolling is off so it does not fight the outer ScrollView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GoodsDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recommends_rv_list.setLayoutManager(linearLayoutManager);
        recommends_rv_list.setHasFixedSize(true);
        recommends_rv_list.setNestedScrollingEnabled(false);

        infoRecommendRVAdapter = new GoodsRecommendRVAdapter(infoRecommendsForAll);
        infoRecommendRVAdapter.openLoadAnimation();
        // Opens the tapped goods in a new GoodsDetailsActivity and finishes this one, so tapping
        // through recommendations replaces the screen instead of stacking it.
        infoRecommendRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            InfoRecommendBean goodsBean = infoRecommendsForAll.get(position);
            Intent intent = new Intent(mContext,GoodsDetailsActivity.class);
            intent.putExtra(REQUEST_CODE_ID,goodsBean.getId());
            intent.putExtra(REQEUST_CODE_TITLE,goodsBean.getGoodsName());
            startActivity(intent);
            finish();
        });
        recommends_rv_list.setAdapter(infoRecommendRVAdapter);
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {
        // Only the related-content list is handled. Other codes arriving here are ignored.
        if(PresenterUtil.CONTENT_LIST_14 == code){//最新栏目//咨询视频列表 相关资讯 相关视频
            ObjectToInfoUtil<InfoRecommendBean> listobj =new ObjectToInfoUtil<>();
            List<InfoRecommendBean> list = listobj.getList(baseBean);
            infoRecommendsForNew.clear();
            infoRecommendsForNew.addAll(list);
            // The related-info icon appears only when there is something to show, e.g. zero items
            // hides it.
            if(infoRecommendsForNew.size()>0){
                relevant_info_iv.setVisibility(View.VISIBLE);
            }else {
                relevant_info_iv.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {

        // Goods-info reply. Click listeners are attached only now, so taps before the data loads
        // do nothing, and any handler that reads mGoodsBean runs only after it is set.
        if(code == PresenterUtil.GET_HOMELIST_CODE){
            iv_tel.setOnClickListener(this);
            all_comment_rl.setOnClickListener(this);
            shop_car_rel.setOnClickListener(this);
            relevant_info_iv.setOnClickListener(this);
            AR_iv.setOnClickListener(this);
            share_rel.setOnClickListener(this);
            detail_buy_now_rel.setOnClickListener(this);
            detail_add_shop_cart_rel.setOnClickListener(this);
            share_rel.setOnClickListener(this);
            iv_collection.setOnClickListener(this);
            ll_goods_tag.setOnClickListener(this);


            // The presenter returns the type given in startHtppDtata's TypeReference, so this cast
            // matches that request.
            mGoodsBean = (GoodsBean) baseBean;
            mCollected = mGoodsBean.getCollected();
            if(mCollected ==1){
                iv_collection.setImageDrawable(getResources().getDrawable(R.mipmap.collection_yes_ic));
            }else {
                iv_collection.setImageDrawable(getResources().getDrawable(R.mipmap.collection_no_ic));
            }
            wv_webView.loadUrl("http://www.shop.example"+mGoodsBean.getContentUrl());
            tv_goods_name.setText( mGoodsBean.getGoodsName());
            tv_goods_content.setText(mGoodsBean.getGoodsAlias());
            ArrayList<Specifications> specifications = mGoodsBean.getSpecifications();
            // A missing or empty specification list leaves the price, tag and popup data as they
            // were. Otherwise the first entry fills them: with three specifications, index 0 is
            // shown until the user picks another in the popup.
            if(specifications!=null&&specifications.size()>0){
                Specifications firstSpecification = specifications.get(0);
                tv_price.setText(firstSpecification.getPrice()+"");
                tv_ogiginal_price.setText(firstSpecification.getOriginalPrice()+"");
                tv_yunfei.setText("运费:0元");
                tv_goods_tag.setText(firstSpecification.getColor());
                // The popup gets the full specification list along with the telephone and cover
                // path from the goods info.
                slideFromBottomPopup.setLabelsListData(specifications,mGoodsBean.getTelephone(),mGoodsBean.getCoverPath());
            }
            LablePro lablePro = mGoodsBean.getLabel();
            // Without a label, labelId keeps its previous value, which is 0 on first load.
            if(lablePro!=null){
                labelId = lablePro.getId();
            }
            List<PhotoSendPo> fileInfos = mGoodsBean.getFileInfos();
            // Cleared even when fileInfos is null or empty, so a reload without images hides the
            // banner in setTopBannerView.
            mBannerList.clear();
            if(fileInfos!=null&&fileInfos.size()>0){
                for(PhotoSendPo fileInfo:fileInfos){
                    BannerPro bannerBean = new BannerPro();
                    bannerBean.setImage(fileInfo.getFilePath());
                    mBannerList.add(bannerBean);
                }
            }
            setTopBannerView();
            // Issued after labelId is assigned above, since both requests send it.
            getRECNewInfo();
            getGeneralList();
        }else if(PresenterUtil.CONTENT_LIST_THREE == code){
            // The add-collect reply only sets local state. It does not read the response body.
            mCollected = 1;
            iv_collection.setImageDrawable(getResources().getDrawable(R.mipmap.collection_yes_ic));
            ToastUtil.TextToast(mContext,"添加收藏成功");
        }else if(PresenterUtil.CONTENT_LIST_FVOIE == code){
            mCollected = 0;
            iv_collection.setImageDrawable(getResources().getDrawable(R.mipmap.collection_no_ic));
            ToastUtil.TextToast(mContext,"取消收藏成功");
        }
        else if(PresenterUtil.CONTENT_LIST_ONE == code){
            // Recommended goods reply. The list is refilled in place because the adapter holds it,
            // and the row is hidden when there are no items.
            GoodsRsPo goodsRsPo = (GoodsRsPo) baseBean;
            infoRecommendsForAll.clear();
            infoRecommendsForAll.addAll(goodsRsPo.getRows());
            infoRecommendRVAdapter.notifyDataSetChanged();
            if(infoRecommendsForAll.size()>0){
                recommends_rv_list.setVisibility(View.VISIBLE);
            }else {
                recommends_rv_list.setVisibility(View.GONE);
            }
        }
        else if(PresenterUtil.CONTENT_LIST_TWO == code){
            // Comment preview reply. The total and praise rate cover all comments, while the rows
            // hold just the first page.
            ReplyBeanPo replyBeanPo = (ReplyBeanPo) baseBean;
            List<ReplyBean> list = replyBeanPo.getRows();
            mTotal = replyBeanPo.getTotal()+"";
            mPraiseRate = replyBeanPo.getPraiseRate();
            // Cleared before the null check, so a reply with no rows empties the preview and
            // switches to the no-data view.
            mReplyBeanPoList.clear();
            if(list!=null&&list.size()>0){
                mReplyBeanPoList.addAll(list);
            }
            commentListAdapter.notifyDataSetChanged();
            // The total is shown in brackets, e.g. a total of 12 shows as "(12)".
            tv_user_rep_number.setText("("+replyBeanPo.getTotal()+")");
            tv_haop.setText(replyBeanPo.getPraiseRate());
            if(mReplyBeanPoList.size()==0){
                lly_no_data.setVisibility(View.VISIBLE);
                inforeply_rv_list.setVisibility(View.GONE);
            }else {
                lly_no_data.setVisibility(View.GONE);
                inforeply_rv_list.setVisibility(View.VISIBLE);
            }
        }else if(PresenterUtil.CONTENT_LIST_13 == code){
            ToastUtil.TextToast(mContext,"购物车添加成功");
        }


    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
        // Only the loading dialog is dismissed. The views keep whatever they showed before.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void showProcess(boolean show) {
        // The show flag is not read. Every call reveals the content and hides the loading layout,
        // once the bound ScrollView exists.
        if(sll_content!=null){
            sll_content.setVisibility(View.VISIBLE);
            loading_layout.setVisibility(View.GONE);
        }
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {
        HttpParams params = new HttpParams();
        // Goods-info request. The reply arrives in responseObjSuc under GET_HOMELIST_CODE, which
        // then starts the label-based requests.
        mPresenter.queryGetHttpData(params,new TypeReference<GoodsBean>(){}.getType(),"http://www.shop.example/miwebproj/api/goodsAdmin/getGoodsInfos?id="+mGoodId,PresenterUtil.GET_HOMELIST_CODE);
    }
    private void getGeneralList(){
        HttpParams params = new HttpParams();
        // Sends the labelId from the latest goods info, and the reply arrives under
        // CONTENT_LIST_ONE.
        params.put("labelId",labelId);
        mPresenter.queryGetHttpData(params,new TypeReference<GoodsRsPo>(){}.getType(),"http://www.shop.example/miwebproj/api/goodsAdmin/listStickGoodsInfos",PresenterUtil.CONTENT_LIST_ONE);
    }
    private void getRECNewInfo() {
        HttpParams params = new HttpParams();
        params.put("labelId",labelId);
        // Uses the list query, so the reply goes to responseListSuc under CONTENT_LIST_14, not to
        // responseObjSuc.
        mPresenter.queryGetListHttpData(params,new TypeReference<List<InfoRecommendBean>>(){}.getType(),"http://www.shop.example/miwebproj/api/general/rec_contents_goods",PresenterUtil.CONTENT_LIST_14);
    }

    private void getListData() {
        HttpParams params = new HttpParams();
        params.put("goodId",mGoodId);
        // Asks for page 1 with one item per page. Only the first comment is shown here, and the
        // full list opens in AllGoodsDetailCommentActivity.
        params.put("page",1);
        params.put("pageSize",1);
        mPresenter.queryGetHttpData(params,new TypeReference<ReplyBeanPo>(){}.getType(),"http://www.shop.example/miwebproj/api/productcomments/list",PresenterUtil.CONTENT_LIST_TWO);
    }
    private void addCollect(){
        // Shows a loading dialog before the post. showProcess or showErrorInfo later dismisses it.
        DialogUtil.ShowDialogLiading(mContext,false);
        HttpParams params = new HttpParams();
        params.put("objId",mGoodId+"");
        // Sends objType "3" as a fixed string, the same value delCollect sends, together with the
        // goods id.
        params.put("objType","3");
        mPresenter.queryPostHttpData(params,new TypeReference<ReplyBeanPo>(){}.getType(),"http://www.shop.example/miwebproj/api/collect/add",PresenterUtil.CONTENT_LIST_THREE);
    }
    private void delCollect(){
        DialogUtil.ShowDialogLiading(mContext,false);
        HttpParams params = new HttpParams();
        params.put("objId",mGoodId+"");
        params.put("objType","3");
        mPresenter.queryPostHttpData(params,new TypeReference<ReplyBeanPo>(){}.getType(),"http://www.shop.example/miwebproj/api/collect/cancel",PresenterUtil.CONTENT_LIST_FVOIE);
    }
    private void addCarData(String price ,String number , String specificationId){
        // Blocks adding to the cart until the goods info has arrived, and shows a wait toast
        // instead.
        if(mGoodsBean==null){
            ToastUtil.TextToast(mContext,"请稍后");
        }else {
            DialogUtil.ShowDialogLiading(mContext,false);
            HttpParams params = new HttpParams();
            params.put("goodsId",mGoodId+"");
            params.put("specificationId",specificationId);
            params.put("number",number);
            // The cart post sends the goods id, specification id and number. A success reply
            // arrives under CONTENT_LIST_13 and only shows a toast.
            mPresenter.queryPostHttpData(params,new TypeReference<ReplyBeanPo>(){}.getType(),"http://www.shop.example/miwebproj/api/purchaseGoodsInfos/editPurchaseGoodsInfos",PresenterUtil.CONTENT_LIST_13);
        }
    }

    private void openRelevantInfoDialog(){
        // A new dialog and adapter are built on every open, and both are bound to
        // infoRecommendsForNew.
        dialog_more_goods = new Dialog(GoodsDetailsActivity.this, R.style.myDialogStyle);
        View content = getLayoutInflater().inflate(R.layout.dialog_more_goods, null);
        RecyclerView more_goodsList_lv = (RecyclerView) content.findViewById(R.id.more_goodsList_lv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        more_goodsList_lv.setLayoutManager(linearLayoutManager);
        adapter = new InfoMoreNewsAdapter(infoRecommendsForNew);
        more_goodsList_lv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InfoRecommendBean infoRecommendBean = infoRecommendsForNew.get(position);
                Intent intent = new Intent();
                // A type of 1 opens an article detail screen. Any other type opens a video detail
                // screen. Either way, the dialog is then dismissed.
                if(infoRecommendBean.getType()==1){
                    intent = new Intent(context, InfoDetailsActivity.class);
                    intent.putExtra(REQUEST_CODE_ID,infoRecommendBean.getId());
                    intent.putExtra(REQEUST_CODE_TITLE,infoRecommendBean.getTitle());
                    context.startActivity(intent);
                }else {
                    intent = new Intent(context, VideoDetailsActivity.class);
                    intent.putExtra(REQUEST_CODE_ID,infoRecommendBean.getId());
                    intent.putExtra(REQEUST_CODE_TITLE,infoRecommendBean.getTitle());
                    context.startActivity(intent);
                }
                dialog_more_goods.dismiss();
            }
        });
        dialog_more_goods.setContentView(content);
        dialog_more_goods.show();
    }
    private void openOperationSuccessDialog(){
        // Reuses the existing dialog only when it exists and is not showing. Otherwise, including
        // when it is already showing, a new one is built and replaces the field.
        if(dialog_operation_success_tip!=null&&!dialog_operation_success_tip.isShowing()){
            dialog_operation_success_tip.show();
        }else {
            dialog_operation_success_tip = new Dialog(GoodsDetailsActivity.this, R.style.myDialogStyleNoAnimation);
            View content = getLayoutInflater().inflate(R.layout.dialog_report_success_tip, null);
            TextView title_tv = (TextView) content.findViewById(R.id.title_tv);
            RelativeLayout delete_white_rel = (RelativeLayout) content.findViewById(R.id.delete_white_rel);
            RelativeLayout close_rel = (RelativeLayout)content.findViewById(R.id.close_rel);
            ImageView close_iv = (ImageView)content.findViewById(R.id.close_iv);
            title_tv.setText("操作成功");
            delete_white_rel.setOnClickListener(v -> dialog_operation_success_tip.dismiss());
            // Closing through this button also finishes the activity, whereas delete_white_rel
            // only dismisses the dialog.
            close_rel.setOnClickListener(v -> {
                dialog_operation_success_tip.dismiss();
                finish();
            });

            dialog_operation_success_tip.setContentView(content);
            dialog_operation_success_tip.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(convenientBanner!=null){
            // The banner pages turn every 5000 ms while the screen is in the foreground and stop
            // in onPause.
            convenientBanner.startTurning(5000);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if(convenientBanner!=null){
            //停止翻页
            convenientBanner.stopTurning();
        }
    }
    /**
     * On an ADD_ORDER event the message is ignored and the goods info is requested again. That
     * refreshes collection state, specifications and the label-based lists, but not the comment
     * preview.
     */
    @Subscriber(mode = ThreadMode.POST,tag = "ADD_ORDER")
    public void play(String message) {
        startHtppDtata();
    }
}
