/*
 * Runs a search screen. The user types a keyword and picks one of five categories, and the
 * matching endpoint is queried page by page into one shared result list, which one of two adapters
 * shows. The screen also loads recommended items, recommended keyword labels and a search history
 * tied to the device, and the user can delete history entries one at a time or all at once. Every
 * request goes through mPresenter and comes back through responseListSuc or responseObjSuc, which
 * branch on the PresenterUtil code the request carried. pageIndex and mType are shared state: each
 * new search sets pageIndex to 1 before getData, and each non-empty response moves it forward.
 */
package com.evvatec.onedegreehoney.views.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.InfoRecommendBean;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBeanPo;
import com.evvatec.onedegreehoney.model.entity.home.SearchHistoryBean;
import com.evvatec.onedegreehoney.model.entity.home.SearchPro;
import com.evvatec.onedegreehoney.model.entity.home.SerachBean;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.ObjectToInfoUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.InfoRecommendRVAdapter;
import com.evvatec.onedegreehoney.views.activity.adapter.SearchHistoryAdapter;
import com.evvatec.onedegreehoney.views.activity.adapter.SearchInformationdapter;
import com.evvatec.onedegreehoney.views.activity.adapter.SearchUserdapter;
import com.evvatec.onedegreehoney.views.activity.circle.CircleHomepageActivity;
import com.evvatec.onedegreehoney.views.activity.mine.PersonHomePageActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.GoodsDetailsActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view side of IHomeContentContract. Every request method dereferences mPresenter,
 * so setPresenter must have stored a presenter before setListener fires the first three loads.
 */
public class SearchActivity extends BaseFragmentActivity implements IHomeContentContract.View {

    @BindView(R.id.search_counsel_tv)
    TextView search_counsel_tv;
    @BindView(R.id.search_vadio_tv)
    TextView search_vadio_tv;
    @BindView(R.id.search_cricle_tv)
    TextView search_cricle_tv;
    @BindView(R.id.search_shopping_tv)
    TextView search_shopping_tv;
    @BindView(R.id.search_user_tv)
    TextView search_user_tv;
    @BindView(R.id.recommends_rv_list)
    RecyclerView recommends_rv_list;
    @BindView(R.id.history_recyclerView)
    RecyclerView history_recyclerView;
    @BindView(R.id.bottom_bt_rels)
    RelativeLayout bottom_bt_rels;
    @BindView(R.id.labels)
    LabelsView mLabelsView;
    @BindView(R.id.is_have_history_ll)
    LinearLayout is_have_history_ll;
    @BindView(R.id.search_content_edt)
    EditText search_content_edt;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.list_content_rv)
    RecyclerView list_content_rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.reflash_iv)
    ImageView reflash_iv;
    @BindView(R.id.nodata_rl)
    RelativeLayout nodata_rl;
    @BindView(R.id.history_ll)
    LinearLayout history_ll;
    @BindView(R.id.list_content_ll)
    LinearLayout list_content_ll;

    private InfoRecommendRVAdapter infoRecommendRVAdapter;
    private SearchHistoryAdapter searchHistoryAdapter;
    private SearchInformationdapter searchInformationdapter;
    private SearchUserdapter searchUserdapter;
    /**
     * Backs the horizontal recommendation strip. It is cleared and refilled in place so the
     * adapter that wraps it sees new data.
     */
    private List<InfoRecommendBean> infoRecommendsForAll = new ArrayList<>();
    /**
     * Holds the same list instance the history adapter wraps, so click positions index straight
     * into it.
     */
    private List<SearchHistoryBean> searchHistoryBeans = new ArrayList<>();
    /**
     * Shared by both result adapters. It collects rows across pages and is cleared only when a
     * first page arrives.
     */
    private List<SerachBean> membersForAll = new ArrayList<>();

    /**
     * Holds the page number the next getData sends. It is reset to 1 for a new search and raised
     * by one after each non-empty page. For example, after pages 1 and 2 both return rows it is 3,
     * so the next load-more asks for page 3.
     */
    private int pageIndex = 1;
    /**
     * Sets the fixed row count asked for in each request.
     */
    private int pageSize = 10;

    /**
     * mType picks both the endpoint in getData and the adapter and click routing in
     * responseObjSuc, so it must be set before getData runs.
     */
    private int mType = 1;//1咨询  2视频  3圈子  4购物  5 用户

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    /**
     * Builds the presenter and passes it this view.
     */
    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);
    }

    /**
     * Sets up the three recyclers first, so their adapters exist before any listener or response
     * can touch them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        initRVView();
        initHistoryRVView();
        initListRVView();

        search_content_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text in the box switches to the history panel, and an empty box switches
                // back to the result list. Typing "a" shows history; deleting it returns to the
                // list.
                if (s.length() > 0) {
                    showHistoryView();
                } else {
                    showContentView();
                }

            }
        });
        // Returning false after the search action lets the editor keep its default handling of the
        // key.
        search_content_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //修改回车键功能
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A keyboard search always starts again from page 1 with the box's current
                    // text.
                    pageIndex = 1;
                    getData(v.getText().toString());
                }
                return false;
            }
        });

        // setText here fires the text watcher first, which shows the history panel. The search
        // response then switches to the result list or the no-data view.
        mLabelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                pageIndex = 1;
                search_content_edt.setText(label.getText().toString());
                getData(label.getText().toString());
            }
        });
    }

    /**
     * Routes the tab, search icon and clear-history clicks into onClick(int), sets up paging, and
     * then fires the three initial loads.
     */
    @Override
    protected void setListener() {
        search_counsel_tv.setOnClickListener(this);
        search_vadio_tv.setOnClickListener(this);
        search_cricle_tv.setOnClickListener(this);
        search_shopping_tv.setOnClickListener(this);
        search_user_tv.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        bottom_bt_rels.setOnClickListener(this);

        // Load-more triggers on its own when the list nears its end, with no pull needed.
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh resets paging, so the response clears membersForAll before
                // adding rows.
                pageIndex = 1;

                String keyword = search_content_edt.getText().toString();
                getData(keyword);

            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more leaves pageIndex as the last response set it, so getData asks for the
                // next page of the same keyword and category.
                String keyword = search_content_edt.getText().toString();
                getData(keyword);
            }

        });

        // These three requests run independently. Each result lands in responseListSuc under its
        // own code, so the order in which they finish does not matter.
        getRecommendsList();
        getRecommendsKeyList();
        getHistoryKeyList();
    }

    @Override
    protected void onClick(int id) {
        // The keyword is read once before the switch. A tab click with an empty box still
        // searches, sending an empty keyword.
        String keyword = search_content_edt.getText().toString();
        switch (id) {
            case R.id.search_counsel_tv:
                // Each category tab sets mType, highlights only itself by clearing the other four
                // backgrounds, and reruns the current keyword from page 1.
                mType = 1;
                search_counsel_tv.setBackground(getResources().getDrawable(R.drawable.selector_item_info_top_white_bg));
                search_user_tv.setBackground(null);
                search_cricle_tv.setBackground(null);
                search_shopping_tv.setBackground(null);
                search_vadio_tv.setBackground(null);
                pageIndex = 1;
                getData(keyword);
                break;
            case R.id.search_vadio_tv:
                mType = 2;
                search_vadio_tv.setBackground(getResources().getDrawable(R.drawable.selector_item_info_top_white_bg));
                search_cricle_tv.setBackground(null);
                search_counsel_tv.setBackground(null);
                search_user_tv.setBackground(null);
                search_shopping_tv.setBackground(null);
                pageIndex = 1;
                getData(keyword);
                break;
            case R.id.search_cricle_tv:
                mType = 3;
                search_cricle_tv.setBackground(getResources().getDrawable(R.drawable.selector_item_info_top_white_bg));
                search_vadio_tv.setBackground(null);
                search_counsel_tv.setBackground(null);
                search_shopping_tv.setBackground(null);
                search_user_tv.setBackground(null);
                pageIndex = 1;
                getData(keyword);
                break;
            case R.id.search_shopping_tv:
                mType = 4;
                search_shopping_tv.setBackground(getResources().getDrawable(R.drawable.selector_item_info_top_white_bg));
                search_cricle_tv.setBackground(null);
                search_vadio_tv.setBackground(null);
                search_counsel_tv.setBackground(null);
                search_user_tv.setBackground(null);
                pageIndex = 1;
                getData(keyword);
                break;
            case R.id.search_user_tv:
                mType = 5;
                search_counsel_tv.setBackground(null);
                search_vadio_tv.setBackground(null);
                search_cricle_tv.setBackground(null);
                search_shopping_tv.setBackground(null);
                search_user_tv.setBackground(getResources().getDrawable(R.drawable.selector_item_info_top_white_bg));
                pageIndex = 1;
                getData(keyword);
                break;
            // The search icon repeats the query in the current category without changing mType.
            case R.id.iv_search:
                pageIndex = 1;
                getData(keyword);
                break;
            case R.id.bottom_bt_rels:
                // Passes the all-history value to delHistoryKeyList, so no ids parameter is sent.
                delHistoryKeyList(-100);
                break;

        }

    }

    /**
     * The list starts with the user adapter bound to membersForAll. responseObjSuc replaces it on
     * every first page of results.
     */
    private void initListRVView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        list_content_rv.setLayoutManager(linearLayoutManager);
        list_content_rv.setHasFixedSize(true);
        list_content_rv.setNestedScrollingEnabled(false);

        searchInformationdapter = new SearchInformationdapter(membersForAll);
        searchUserdapter = new SearchUserdapter(membersForAll);
        searchUserdapter.openLoadAnimation();

        searchUserdapter.setOnItemClickListener((adapter, view, position) -> {

        });

        searchUserdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Toast.makeText(mContext, "点击了第" + (position + 1) + "条条目", Toast.LENGTH_SHORT).show();
            }
        });
        // This binding lasts only until the first search response rebinds the recycler.
        list_content_rv.setAdapter(searchUserdapter);

    }

    private void initHistoryRVView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        history_recyclerView.setLayoutManager(linearLayoutManager);
        history_recyclerView.setHasFixedSize(true);
        history_recyclerView.setNestedScrollingEnabled(false);

        searchHistoryAdapter = new SearchHistoryAdapter(searchHistoryBeans);
        history_recyclerView.setAdapter(searchHistoryAdapter);

        searchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes searchHistoryBeans, the list the adapter wraps. The tapped
                // entry's name fills the box and is searched from page 1.
                SearchHistoryBean searchHistoryBean = searchHistoryBeans.get(position);
                pageIndex = 1;

                search_content_edt.setText(searchHistoryBean.getName());
                getData(searchHistoryBean.getName());

            }
        });

        searchHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deletes only the tapped entry, by its server id. The delete response then
                // reloads the history, which refreshes this list.
                if (searchHistoryBeans != null && searchHistoryBeans.size() > 0) {
                    SearchHistoryBean searchHistoryBean = searchHistoryBeans.get(position);
                    if (searchHistoryBean != null) {
                        delHistoryKeyList(searchHistoryBean.getId());
                    }

                }
            }
        });


    }


    /**
     * Lays the recommendation strip out horizontally. Tapping an item opens it through
     * UserDataUtil using the item's type, id and title.
     */
    private void initRVView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recommends_rv_list.setLayoutManager(linearLayoutManager);
        recommends_rv_list.setHasFixedSize(true);
        recommends_rv_list.setNestedScrollingEnabled(false);

        infoRecommendRVAdapter = new InfoRecommendRVAdapter(infoRecommendsForAll);
        infoRecommendRVAdapter.openLoadAnimation();
        infoRecommendRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            InfoRecommendBean infoRecommendBean = infoRecommendsForAll.get(position);
            UserDataUtil.startActivityBanner(mContext, infoRecommendBean.getType(), infoRecommendBean.getId(),
                    infoRecommendBean.getTitle());

        });

        recommends_rv_list.setAdapter(infoRecommendRVAdapter);

    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        // Stores the presenter that getData, the load methods and the follow calls all use.
        mPresenter = presenter;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {
        if (PresenterUtil.CONTENT_LIST_ONE == code) {//推荐列表
            DialogUtil.DismissDialogLiading();
            // The list is cleared and refilled rather than replaced, because the adapter holds
            // this exact instance and notifyDataSetChanged only sees changes made to it.
            infoRecommendsForAll.clear();
            ObjectToInfoUtil<InfoRecommendBean> listobj = new ObjectToInfoUtil<>();
            List<InfoRecommendBean> list = listobj.getList(baseBean);
            infoRecommendsForAll.addAll(list);
            infoRecommendRVAdapter.notifyDataSetChanged();
        } else if (PresenterUtil.CONTENT_LIST_TWO == code) {

            ObjectToInfoUtil<InfoRecommendBean> listobj = new ObjectToInfoUtil<>();
            List<InfoRecommendBean> list = listobj.getList(baseBean);

            // Labels are built from each item's name. A null or empty response gives an empty
            // label list, which clears the label view.
            ArrayList<String> label = new ArrayList<>();

            if (list != null && list.size() > 0) {
                for (InfoRecommendBean infoRecommendBean : list) {
                    label.add(infoRecommendBean.getName());
                }
            }

            mLabelsView.setLabels(label);

        } else if (PresenterUtil.CONTENT_LIST_THREE == code) {//搜索历史记录
            // The old history is dropped before the null check, so a null or empty response leaves
            // the history empty.
            searchHistoryBeans.clear();
            ObjectToInfoUtil<SearchHistoryBean> listobj = new ObjectToInfoUtil<>();
            List<SearchHistoryBean> list = listobj.getList(baseBean);
            if (list != null && list.size() > 0) {
                searchHistoryBeans.addAll(list);
            }

            searchHistoryAdapter.notifyDataSetChanged();
            // The history header and the clear-all button are hidden together when there is no
            // history and shown together otherwise.
            if (searchHistoryBeans.size() == 0) {
                is_have_history_ll.setVisibility(View.GONE);
                bottom_bt_rels.setVisibility(View.GONE);
            } else {
                is_have_history_ll.setVisibility(View.VISIBLE);
                bottom_bt_rels.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        if (PresenterUtil.GET_HOMELIST_CODE == code) {//搜索结果列表
            // firstPage is captured before pageIndex is raised further down. For example, page 1
            // with 10 rows leaves pageIndex at 2, yet firstPage stays true, so the adapter is
            // still rebound.
            boolean firstPage = pageIndex == 1;
            // Reloads the history after every search result, whether it was a first or a later
            // page.
            getHistoryKeyList();
            DialogUtil.DismissDialogLiading();
            SearchPro searchPro = (SearchPro) baseBean;
            List<SerachBean> list = searchPro.getRows();
            // Only an empty first page shows the no-data view. An empty later page keeps the list
            // visible and leaves pageIndex unchanged, so the next load-more asks for the same page
            // again.
            if (list.size() == 0 && pageIndex == 1) {
                showNoDataView();
            } else {
                showContentView();
            }
            if (pageIndex == 1) {
                membersForAll.clear();
            }
            // The page only advances when rows came back, so pageIndex always points one past the
            // last non-empty page.
            if (list.size() > 0) {
                pageIndex++;
                membersForAll.addAll(list);
            }

            // A later page goes into the adapter already showing, which wraps membersForAll, so the
            // list keeps its place; only a first page binds a new adapter.
            if (!firstPage) {
                list_content_rv.getAdapter().notifyDataSetChanged();
                return;
            }
//            1资讯  2视频  3圈子  4购物  5 用户
            switch (mType) {
                case 1:
                case 2:
                case 3:
                case 4:

                    // The adapter is rebuilt and rebound on every first page, and it still wraps the
                    // shared membersForAll list.
                    searchInformationdapter = new SearchInformationdapter(membersForAll);
                    searchInformationdapter.setType(mType);
                    list_content_rv.setAdapter(searchInformationdapter);
                    searchInformationdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The row comes from membersForAll, which this adapter wraps. mType is
                            // read when the row is tapped, and the destination's extras are chosen
                            // to match it.
                            SerachBean resultBean = membersForAll.get(position);
                            Intent intent = new Intent();
                            switch (mType) {
                                case 1:
                                    intent = new Intent(mContext, InfoDetailsActivity.class);
                                    intent.putExtra("REQUEST_CODE_ID", resultBean.getId());
                                    intent.putExtra("REQEUST_CODE_TITLE", resultBean.getTitle());
                                    break;
                                case 2:
                                    intent = new Intent(mContext, VideoDetailsActivity.class);
                                    intent.putExtra("REQUEST_CODE_ID", resultBean.getId());
                                    intent.putExtra("REQEUST_CODE_TITLE", resultBean.getTitle());
                                    break;
                                case 3:
                                    intent = new Intent(mContext, CircleHomepageActivity.class);
                                    // Circle results send different extra keys and the circle's
                                    // name as the title. The other categories send the title or
                                    // the goods name.
                                    intent.putExtra("INTENT_REQUEST_CODE_ID", resultBean.getId());
                                    intent.putExtra("INTENT_REQUEST_CODE_TITLE", resultBean.getCircleName());
                                    break;
                                case 4:
                                    intent = new Intent(mContext, GoodsDetailsActivity.class);
                                    intent.putExtra("REQUEST_CODE_ID", resultBean.getId());
                                    intent.putExtra("REQEUST_CODE_TITLE", resultBean.getGoodsName());
                                    break;

                            }
                            startActivity(intent);
                        }
                    });
                    break;
                case 5:
                    // Users get their own adapter. Tapping a row opens that person's homepage with
                    // their id and nickname.
                    searchUserdapter = new SearchUserdapter(membersForAll);
                    list_content_rv.setAdapter(searchUserdapter);
                    searchUserdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            SerachBean memberBean = membersForAll.get(position);
                            UserPro userPros = UserDataUtil.getUser(mContext);
                            Intent intent = new Intent(mContext, PersonHomePageActivity.class);
                            intent.putExtra("REQUEST_TETENT_COD_USERID", memberBean.getId());
                            intent.putExtra("REQUEST_TETENT_COD_USERNAME", memberBean.getNickname());
                            // The own-page flag is set only when someone is logged in and the
                            // row's id matches the logged-in user's id. With no user it is left
                            // out.
                            if (userPros != null && userPros.getId() == memberBean.getId()) {
                                intent.putExtra("isUserPage", true);
                            }
                            startActivity(intent);
                        }
                    });

                    searchUserdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            SerachBean memberBean = membersForAll.get(position);
                            switch (view.getId()) {
                                case R.id.follow_tv:
                                    // A concernType above zero means the row is already followed,
                                    // so the tap unfollows; otherwise it follows. Either call goes
                                    // ahead only when getLogginActivlty returns true.
                                    if (memberBean.getConcernType() > 0) {//取关
                                        if (getLogginActivlty()) {
                                            delFollow(memberBean.getId());
                                        }
                                    } else {
                                        if (getLogginActivlty()) {
                                            addFollow(memberBean.getId());
                                        }
                                    }

                                    break;
                            }
                        }
                    });
                    break;
            }


        } else if (PresenterUtil.CONTENT_DELETE == code) {//删除
            // After a history delete, the history is fetched again so the list and the clear
            // button reflect the server.
            DialogUtil.DismissDialogLiading();
            ToastUtil.TextToast(mContext, "删除成功");
            getHistoryKeyList();
        } else if (PresenterUtil.CONTENT_LIST_15 == code) {//关注
            DialogUtil.DismissDialogLiading();
            // A successful follow reruns the current search from page 1. The rows come back with
            // updated follow state, and the list rebinds from the top.
            pageIndex = 1;

            String keyword = search_content_edt.getText().toString();
            getData(keyword);
            ToastUtil.TextToast(mContext, "关注成功");
        } else if (PresenterUtil.CONTENT_LIST_14 == code) {//取关
            DialogUtil.DismissDialogLiading();
            // Unfollowing works the same way as following: it resets to page 1 and researches the
            // same keyword.
            pageIndex = 1;

            String keyword = search_content_edt.getText().toString();
            getData(keyword);
            ToastUtil.TextToast(mContext, "取消关注成功");
        }


    }

    /**
     * Each of the three view methods shows exactly one panel: results, no-data or history.
     */
    private void showContentView() {
        nodata_rl.setVisibility(View.GONE);
        history_ll.setVisibility(View.GONE);
        is_have_history_ll.setVisibility(View.GONE);
        list_content_ll.setVisibility(View.VISIBLE);
    }

    private void showNoDataView() {
        nodata_rl.setVisibility(View.VISIBLE);
        history_ll.setVisibility(View.GONE);
        is_have_history_ll.setVisibility(View.GONE);
        list_content_ll.setVisibility(View.GONE);
    }

    /**
     * Unlike the other two, the history panel shows its header only when at least one history
     * entry is loaded.
     */
    private void showHistoryView() {
        nodata_rl.setVisibility(View.GONE);
        history_ll.setVisibility(View.VISIBLE);
        list_content_ll.setVisibility(View.GONE);
        if (searchHistoryBeans.size() == 0) {
            is_have_history_ll.setVisibility(View.GONE);
        } else {
            is_have_history_ll.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void showErrorInfo(int code, String devMsg) {
        DialogUtil.DismissDialogLiading();
    }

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

    @Override
    public void startHtppDtata() {

    }

    /**
     * Hides the keyboard, shows a blocking loading dialog and sends the current pageIndex with the
     * keyword. The reply comes back under GET_HOMELIST_CODE, which responseObjSuc handles.
     */
    private void getData(String keyword) {
        closeKeyWord();
        DialogUtil.ShowDialogLiading(mContext, false);
        String url = "http://app.example/miwebproj/api/article";
        HttpParams params = new HttpParams();
        params.put("type", 1);
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        // The JPush registration ID identifies the device. The history requests send the same
        // value, which links searches to that device's history.
        params.put("deviceId", JPushInterface.getRegistrationID(mContext));
        params.put("keyword", keyword);
        // mType picks the category endpoint. A value outside 1 to 5 keeps the default endpoint set
        // above.
        switch (mType) {
            case 1:
                url = "http://app.example/miwebproj/api/search/article";
                break;
            case 2:
                url = "http://app.example/miwebproj/api/search/video";
                break;
            case 3:
                url = "http://app.example/miwebproj/api/search/circle";
                break;
            case 4:
                url = "http://app.example/miwebproj/api/search/goods";
                break;
            case 5:
                url = "http://app.example/miwebproj/api/search/user";
                break;
        }

        mPresenter.queryGetHttpData(params, new TypeReference<SearchPro>() {
        }.getType(), url, PresenterUtil.GET_HOMELIST_CODE);
    }

    /**
     * Takes no parameters. Its reply refills the recommendation strip through CONTENT_LIST_ONE.
     */
    public void getRecommendsList() {
        HttpParams params = new HttpParams();
        mPresenter.queryGetListHttpData(params, new TypeReference<List<InfoRecommendBean>>() {
        }.getType(), "http://app.example/miwebproj/api/search/recommand", PresenterUtil.CONTENT_LIST_ONE);
    }

    /**
     * Its reply arrives as InfoRecommendBean items, whose names become the keyword labels under
     * CONTENT_LIST_TWO.
     */
    public void getRecommendsKeyList() {
        HttpParams params = new HttpParams();
        mPresenter.queryGetListHttpData(params, new TypeReference<List<InfoRecommendBean>>() {
        }.getType(), "http://app.example/miwebproj/api/search/skey/recommand", PresenterUtil.CONTENT_LIST_TWO);
    }

    /**
     * Fetches the history for this device only. Its reply shows or hides the history panel's
     * header and clear button.
     */
    public void getHistoryKeyList() {
        HttpParams params = new HttpParams();
        params.put("deviceId", JPushInterface.getRegistrationID(mContext));
        mPresenter.queryGetListHttpData(params, new TypeReference<List<SearchHistoryBean>>() {
        }.getType(), "http://app.example/miwebproj/api/search/skey/history", PresenterUtil.CONTENT_LIST_THREE);
    }

    /**
     * Posts the delete with the device id. A single entry's id is sent as a string under ids, and
     * success leads to a history reload in responseObjSuc.
     */
    public void delHistoryKeyList(int id) {
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("deviceId", JPushInterface.getRegistrationID(mContext));
        // -100 clears the whole history instead of a single entry
        if (id != -100) {
            params.put("ids", id + "");
        }
        mPresenter.queryPostHttpData(params, new TypeReference<SearchHistoryBean>() {
        }.getType(), "http://app.example/miwebproj/api/search/skey/remove", PresenterUtil.CONTENT_DELETE);
    }

    /**
     * Follows the given user. Success reruns the search through CONTENT_LIST_15.
     */
    private void addFollow(int userId) {
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("concernUserId", userId + "");
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "http://app.example/miwebproj/api/concern/add", PresenterUtil.CONTENT_LIST_15);
    }

    /**
     * Unfollows the given user with the same parameter as addFollow. Success reruns the search
     * through CONTENT_LIST_14.
     */
    private void delFollow(int userId) {
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("concernUserId", userId + "");
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "http://app.example/miwebproj/api/concern/cancel", PresenterUtil.CONTENT_LIST_14);
    }


}
