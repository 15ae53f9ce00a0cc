/*
 * Shows a paged list of comments for one product, fetched through the presenter and shown in a
 * pull-to-refresh list. initData reads the goods id, title, recommendation index and goods name
 * from the Intent and creates the row list. setListener builds the adapter on that same list and
 * sends the first request, so initData has to run first. Each request sends goodId, page and
 * pageSize. The presenter answers in responseObjSuc under CONTENT_LIST_TWO, which fills the list
 * in place. showProcess ends the refresh and load-more animations, and showErrorInfo steps the
 * page counter back after a failed load-more.
 */
package com.evvatec.onedegreehoney.views.activity.shopping;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBean;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBeanPo;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.AllGoodsDetailCommentListAdapter;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class AllGoodsDetailCommentActivity extends BaseFragmentActivity  implements IHomeContentContract.View {
    public static final String REQUEST_CODE_TITLE = "REQUEST_CODE_TITLE";//标题
    public static final String REQUEST_CODE_ZHISHU= "REQUEST_CODE_ZHISHU";//推荐指数
    public static final String REQUEST_CODE_GOODSNAME= "REQUEST_CODE_GOODSNAME";//商品名称

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.infos_rv_list)
    RecyclerView inforeply_rv_list ;
    @BindView(R.id.tv_haop)
    TextView    tv_haop;
    private int mGoodId;

    private String mTitle ;
    private String mZhiShu ;
    private String mGoodsName ;
    /**
     * Pages start at 1. Pull-to-refresh resets this to 1 and load-more increments it; a failed
     * load-more steps it back.
     * responseObjSuc uses page 1 to decide between replacing and appending rows.
     */
    private int pageIndex = 1 ;
    private int pageSize = 10 ;
    /**
     * The adapter holds this list instance, so it is only cleared and appended, never reassigned.
     */
    private List<ReplyBean> mReplyBeanPoList;
    private AllGoodsDetailCommentListAdapter commentListAdapter ;

    @Override
    protected String getActivityTitle() {
        return "蜜友评价("+mTitle+")";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_all_goods_detail_comment;
    }

    @Override
    protected void getContentPresenterImp() {
        // The presenter is not kept here; mPresenter is assigned only in setPresenter.
        new ContentPresenterImp(mContext,this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this ;
        // The literal key has the same value as ButNowActivity.REQUEST_CODE_ID. A missing extra
        // gives goods id 0.
        mGoodId = getIntent().getIntExtra("REQUEST_CODE_ID", 0);
        mTitle = getIntent().getStringExtra(REQUEST_CODE_TITLE);
        mZhiShu = getIntent().getStringExtra(REQUEST_CODE_ZHISHU);
        mGoodsName = getIntent().getStringExtra(REQUEST_CODE_GOODSNAME);
        tv_haop.setText("推荐指数"+mZhiShu);
        mReplyBeanPoList = new ArrayList<>();
    }

    @Override
    protected void setListener() {
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // pageIndex is changed before getListData because the request reads it.
                pageIndex = 1 ;
                getListData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after pages 1 and 2 have loaded, this asks for page 3.
                pageIndex++ ;
                getListData();
            }
        });

        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        inforeply_rv_list.setLayoutManager(linearLayoutManager);
        inforeply_rv_list.setHasFixedSize(true);
        inforeply_rv_list.setNestedScrollingEnabled(false);
        // Rows shown come from mReplyBeanPoList, so changes to it take effect after
        // notifyDataSetChanged.
        commentListAdapter = new AllGoodsDetailCommentListAdapter(mReplyBeanPoList);
        inforeply_rv_list.setAdapter(commentListAdapter);
        commentListAdapter.setTitle(mGoodsName);
        // This first request runs with pageIndex 1, so its rows replace the list.
        getListData();
    }

    @Override
    protected void onClick(int id) {

    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        this.mPresenter = presenter ;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        showLoaddingView(loading_layout,refreshLayout);
        if(PresenterUtil.CONTENT_LIST_TWO == code){//获取商品详情评论列表
            ReplyBeanPo replyBeanPo = (ReplyBeanPo) baseBean ;
            List<ReplyBean > list = replyBeanPo.getRows();
            // Example: a refresh sets pageIndex to 1 and the old rows are cleared. A load-more of
            // page 3 appends after the rows of pages 1 and 2.
            if(pageIndex == 1){
                mReplyBeanPoList.clear();
            }
            // Null or empty rows add nothing. On page 1 the list then stays empty after the clear.
            if(null != list && list.size() > 0){
                mReplyBeanPoList.addAll(list);
            }
            commentListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
        // 加载更多失败：页码退回，下次再取这一页
        if(pageIndex > 1){
            pageIndex-- ;
        }
    }

    @Override
    public void showProcess(boolean show) {
        if(null != refreshLayout){
            // Both animations are ended on every call, whatever the show flag and whichever of the
            // two is running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {

    }

    private void getListData(){
        HttpParams httpParams = new HttpParams();
        httpParams.put("goodId",mGoodId);
        httpParams.put("page",pageIndex);
        httpParams.put("pageSize",pageSize);
        // The CONTENT_LIST_TWO code routes the reply to the comment branch of responseObjSuc.
        mPresenter.queryGetHttpData(httpParams,new TypeReference<ReplyBeanPo>(){}.getType(), "https://www.store.example/miwebproj/api/productcomments/list", PresenterUtil.CONTENT_LIST_TWO);
    }
}
