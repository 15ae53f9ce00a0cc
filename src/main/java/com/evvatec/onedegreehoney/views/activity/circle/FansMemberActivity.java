/*
 * Lists the fans returned for the id passed in the launching intent as a paged, searchable list
 * with a follow toggle on each row. startHtppDtata sends page, pageSize, circleId and an optional
 * keyword to the fans endpoint, and responseObjSuc handles each reply by its request code.
 * pageIndex and membersForAll are shared by the search, refresh, load-more and follow paths. A
 * pageIndex of 1 when a list reply arrives makes that reply replace the list rather than extend
 * it. The follow toggle reads getConcernType and sends its request with no login check.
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
 * 粉丝
 */
public class FansMemberActivity extends BaseFragmentActivity implements IHomeContentContract.View {

    @BindView(R.id.members_rv_list)
    RecyclerView members_rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_content)
    EditText et_content;
    private MemberFollowRVAdapter memberRVAdapter;

    /**
     * The next page to request. It is reset to 1 by a search, a refresh or a follow change, and it
     * grows by one only for a non-empty page.
     */
    private int pageIndex = 1, pageSize = 10;
    /**
     * Id taken from the intent extra and sent as circleId; it defaults to 0 when the extra is
     * missing.
     */
    private int mCId;
    /**
     * Shared with MemberFollowRVAdapter and changed only in place, so click positions map directly
     * onto its entries.
     */
    private List<MemberBean> membersForAll = new ArrayList<>();
    private int isConcerned;
    /**
     * Search text kept between requests, so refresh and load-more stay filtered until a new search
     * replaces it.
     */
    private String mKeyword;

    @Override
    protected String getActivityTitle() {
        return "粉丝";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_circle_member;
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mCId = getIntent().getIntExtra("INTENT_REQUEST_CODE_ID", 0);
        initRVView();
    }

    @Override
    protected void setListener() {
        // The initial request runs before any search, so mKeyword is null and the full list is
        // asked for.
        startHtppDtata();
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Restarting at page 1 makes the coming reply clear the previous results.
                    // Empty text removes the filter, since an empty keyword is not sent.
                    pageIndex = 1;
                    mKeyword = textView.getText().toString();
                    DialogUtil.ShowDialogLiading(mContext, false);
                    startHtppDtata();
                }
                // Returning false does not consume the editor action, so default handling
                // continues.
                return false;
            }
        });
    }

    @Override
    protected void onClick(int id) {

    }

    private void initRVView() {
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                DialogUtil.ShowDialogLiading(mContext, false);
                // Refresh asks for page 1 again and keeps the current keyword.
                pageIndex = 1;
                startHtppDtata();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more uses the current pageIndex. For example, after pages 1 and 2 came back
                // with rows it is 3. An empty page 3 leaves it at 3, so the next load-more repeats
                // page 3.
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
        // The tapped row opens that person's home page. isUserPage is set only when a logged-in
        // user's id matches the row's id.
        memberRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            MemberBean memberBean = membersForAll.get(position);
            UserPro loginUser = UserDataUtil.getUser(mContext);
            Intent intent = new Intent(mContext, PersonHomePageActivity.class);
            intent.putExtra("REQUEST_TETENT_COD_USERID", memberBean.getId());
            intent.putExtra("REQUEST_TETENT_COD_USERNAME", memberBean.getNickname());
            if (loginUser != null) {
                if (loginUser.getId() == memberBean.getId()) {
                    intent.putExtra("isUserPage", true);
                }
            }
            startActivity(intent);
        });
        members_rv_list.setAdapter(memberRVAdapter);
        memberRVAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.follow_tv:
                        MemberBean memberBean = membersForAll.get(position);
                        // The follow state comes from getConcernType. Above 0 cancels the follow,
                        // and 0 or below adds it. The request goes out at once, with no login
                        // check.
                        isConcerned = memberBean.getConcernType();
                        if (memberBean.getConcernType() > 0) {
                            delFollow(memberBean.getId());
                        } else {
                            addFollow(memberBean.getId());
                        }
                        break;
                    default:
                        break;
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
        // CONTENT_LIST_13 carries the list page, CONTENT_LIST_15 a completed follow and
        // CONTENT_LIST_14 a completed unfollow.
        if (PresenterUtil.CONTENT_LIST_13 == code) {
            MemberInfoPo memberInfoPo = (MemberInfoPo) baseBean;
            List<MemberBean> list = memberInfoPo.getRows();
            // A reply for page 1 replaces the list and any later page appends. For example, with
            // 10 rows on page 1 and 3 on page 2, the list holds 13 and pageIndex ends at 3.
            if (pageIndex == 1) {
                membersForAll.clear();
            }
            if (list.size() > 0) {
                pageIndex++;
                membersForAll.addAll(list);
            }
            memberRVAdapter.notifyDataSetChanged();
        } else if (PresenterUtil.CONTENT_LIST_15 == code) {
            // Both follow outcomes reload from page 1, so the rows pick up the new concern state
            // from the server.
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
        // Closes the loading dialog and stops both refresh animations regardless of the show flag.
        // refreshLayout is checked for null before use.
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
        // Keyword is added only when mKeyword is non-null and has at least one character.
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        params.put("circleId", mCId);
        if (!TextUtils.isEmpty(mKeyword)) {
            params.put("keyword", mKeyword);
        }
        // The TypeReference subclass carries MemberInfoPo as the parse target, and the reply
        // returns to responseObjSuc with CONTENT_LIST_13.
        mPresenter.queryGetHttpData(params, new TypeReference<MemberInfoPo>() {
        }.getType(), "https://www.app.example/miwebproj/api/concern/fans", PresenterUtil.CONTENT_LIST_13);
    }

    private void addFollow(int userId) {
        // The loading dialog shown here is dismissed in showProcess.
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        // The user id goes out as a string; the reply returns as CONTENT_LIST_15.
        params.put("concernUserId", userId + "");
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "https://www.app.example/miwebproj/api/concern/add", PresenterUtil.CONTENT_LIST_15);
    }

    private void delFollow(int userId) {
        // Mirrors addFollow with the cancel endpoint, and the reply is tagged CONTENT_LIST_14.
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("concernUserId", userId + "");
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "https://www.app.example/miwebproj/api/concern/cancel", PresenterUtil.CONTENT_LIST_14);
    }

}
