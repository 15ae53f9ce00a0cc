/*
 * Shows a paged, searchable list of the members of one circle, with a follow or unfollow button on
 * each row. initData reads the circle id and builds the list, and setListener requests the first
 * page and wires up the search key. Every request goes through mPresenter with a request code, and
 * responseObjSuc acts on that code. Code 13 fills membersForAll, and codes 15 and 14 (follow and
 * unfollow succeeded) reload from page 1. pageIndex is state shared by every handler: it is reset
 * to 1 before a fresh load and moves forward only when a page comes back with rows.
 */
package com.evvatec.onedegreehoney.views.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.MemberBean;
import com.evvatec.onedegreehoney.model.entity.home.MemberInfoPo;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBeanPo;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.MemberFollowRVAdapter;
import com.evvatec.onedegreehoney.views.activity.mine.PersonHomePageActivity;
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
 * 关注
 */
public class FollowMemberActivity extends BaseFragmentActivity implements IHomeContentContract.View {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.members_rv_list)
    RecyclerView members_rv_list;
    @BindView(R.id.et_content)
    EditText et_content;//搜索
    private MemberFollowRVAdapter memberRVAdapter;
    /**
     * The next page to request, starting at 1. It moves forward only in responseObjSuc when a page
     * returns rows, so a load-more that returns no rows asks for the same page again next time.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Null until a search is made. startHtppDtata sends it only when it is non-empty, so searching
     * with an empty box drops the keyword filter.
     */
    private String mKeyword;
    /**
     * The same list object is given to the adapter and read back by position in the click
     * handlers. It is cleared and refilled in place, never replaced, and then notifyDataSetChanged
     * is called.
     */
    private List<MemberBean> membersForAll = new ArrayList<MemberBean>();

    /**
     * Sent as circleId with every page request. It is 0 when the intent has no such extra.
     */
    private int mCId;
    /**
     * Set to the tapped row's concern type just before the follow or unfollow request goes out.
     */
    private int isConcerned;  //关注类型

    @Override
    protected String getActivityTitle() {
        return "关注";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(final Bundle savedInstanceState) {
        return R.layout.activity_circle_member;
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        mContext = this;
        mCId = getIntent().getIntExtra("INTENT_REQUEST_CODE_ID", 0);
        initRVView();
    }

    @Override
    protected void setListener() {
        // Loads page 1 with no keyword as soon as the listeners are being set up.
        startHtppDtata();
        et_content.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the search key does anything here. Resetting to page 1 makes the result
                // replace the list instead of being appended to it. Returning false leaves the
                // event unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    mKeyword = v.getText().toString();
                    DialogUtil.ShowDialogLiading(mContext, false);
                    startHtppDtata();
                }
                return false;
            }
        });
    }

    @Override
    protected void onClick(final int id) {

    }

    private void initRVView() {

        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh resets to page 1 so the response clears the list. Load-more
                // keeps pageIndex and the current keyword, so paging continues inside the search
                // results.
                DialogUtil.ShowDialogLiading(mContext, false);
                pageIndex = 1;
                startHtppDtata();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                startHtppDtata();
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        members_rv_list.setLayoutManager(linearLayoutManager);
        members_rv_list.setHasFixedSize(true);
        members_rv_list.setNestedScrollingEnabled(false);

        memberRVAdapter = new MemberFollowRVAdapter(membersForAll);
        memberRVAdapter.openLoadAnimation();

        // Opens the tapped member's home page. isUserPage is added only when a logged-in user's id
        // equals the row's id; for example, user 7 tapping the row with id 7.
        memberRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            MemberBean memberBean = membersForAll.get(position);
            UserPro loginUser = UserDataUtil.getUser(mContext);
            Intent intent = new Intent(mContext, PersonHomePageActivity.class);
            intent.putExtra("REQUEST_TETENT_COD_USERID", memberBean.getId());
            intent.putExtra("REQUEST_TETENT_COD_USERNAME", memberBean.getNickname());
            if (loginUser != null && loginUser.getId() == memberBean.getId()) {
                intent.putExtra("isUserPage", true);
            }
            startActivity(intent);
        });

        members_rv_list.setAdapter(memberRVAdapter);
        memberRVAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.follow_tv: {

                        MemberBean memberBean = membersForAll.get(position);
                        isConcerned = memberBean.getConcernType();
                        // A concern type above 0 is treated as already followed and sends an
                        // unfollow. A value of 0 or below sends a follow; for example, concernType
                        // 1 calls delFollow.
                        if (memberBean.getConcernType() > 0) {
                            delFollow(memberBean.getId());
                        } else {
                            addFollow(memberBean.getId());
                        }
                        break;
                    }
                }
            }
        });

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
        // For a member page, page 1 clears the list first. For example, page 1 returns 10 rows and
        // pageIndex becomes 2, then page 3 returns none, so pageIndex stays 3 and the list is
        // unchanged, but the adapter is still notified.
        if (PresenterUtil.CONTENT_LIST_13 == code) {
            MemberInfoPo memberInfoPo = (MemberInfoPo) baseBean;
            List<MemberBean> list = memberInfoPo.getRows();
            if (pageIndex == 1) {
                membersForAll.clear();
            }
            if (list.size() > 0) {
                pageIndex = pageIndex + 1;
                membersForAll.addAll(list);
            }
            memberRVAdapter.notifyDataSetChanged();

        } else if (PresenterUtil.CONTENT_LIST_15 == code) {
            // After a follow or unfollow, reloading from page 1 refreshes every row's concern type
            // from the server. The reload keeps the current keyword.
            pageIndex = 1;
            startHtppDtata();
            ToastUtil.TextToast(mContext, "关注成功");
        } else if (PresenterUtil.CONTENT_LIST_14 == code) {
            pageIndex = 1;
            startHtppDtata();
            ToastUtil.TextToast(mContext, "取消关注成功");
        }
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {

    }

    @Override
    public void showProcess(boolean show) {
        // Dismisses the loading dialog whatever the flag is, then ends both the refresh and
        // load-more animations.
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
        // Sends page, pageSize, circleId and an optional keyword as a GET request. The reply is
        // parsed as MemberInfoPo and comes back under code 13.
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        params.put("circleId", mCId);
        if (!TextUtils.isEmpty(mKeyword)) {
            params.put("keyword", mKeyword);
        }
        mPresenter.queryGetHttpData(params, new TypeReference<MemberInfoPo>() {
                }.getType(),
                "http://www.demo-site.example/miwebproj/api/concern/follow", PresenterUtil.CONTENT_LIST_13);
    }


    /***
     * 关注
     * @param userId
     */
    private void addFollow(int userId) {
        // The user id is sent as a string. On success responseObjSuc gets code 15 and reloads the
        // list.
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("concernUserId", "" + userId);
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
                }.getType(),
                "http://www.demo-site.example/miwebproj/api/concern/add", PresenterUtil.CONTENT_LIST_15);
    }

    /***
     * 取消关注
     * @param userId
     */
    private void delFollow(int userId) {
        // The same request shape as addFollow, but to the cancel endpoint; success comes back as
        // code 14.
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("concernUserId", "" + userId);
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
                }.getType(),
                "http://www.demo-site.example/miwebproj/api/concern/cancel", PresenterUtil.CONTENT_LIST_14);
    }
}
