/*
 * Shows ten default MessageInfo entries in a two-column grid inside a SmartRefreshLayout, and also
 * acts as the view side of IHomeContentContract. initData builds the list and adapter the same way
 * as the plain message fragments. setListener turns off load-more and makes pull-to-refresh close
 * at once without changing the data. getContentPresenterImp constructs a ContentPresenterImp from
 * the activity and this view, and setPresenter stores the presenter it receives in the inherited
 * mPresenter field.
 */
package com.evvatec.onedegreehoney.views.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.MessageInfo;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.views.activity.adapter.MessageRecycleListAdapter;
import com.evvatec.onedegreehoney.views.activity.adapter.base.OnItemClickListener;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragment;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeShopFragment extends BaseFragment implements IHomeContentContract.View {

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    /**
     * Wraps the grid; its refresh callback is connected in setListener.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private FragmentActivity mContext;
    private ArrayList<MessageInfo> mList;
    private MessageRecycleListAdapter mAdapter;

    public static HomeShopFragment newInstance() {
        HomeShopFragment fragment = new HomeShopFragment();
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void getContentPresenterImp() {
        // The new presenter is not kept in a field here; this fragment holds a reference only once
        // setPresenter is called with it.
        new ContentPresenterImp(mContext, this);
    }

    @Override
    protected void initData() {
        // The activity stored here is the context used by the grid layout manager and by
        // ContentPresenterImp.
        mContext = getActivity();
        mList = new ArrayList<>();
        tv_pagetitle.setText(getString(R.string.home_message_title));
        // Ten default-constructed items give five full rows in the two-span grid.
        for (int i = 0; i < 10; i++) {
            MessageInfo model = new MessageInfo();
            mList.add(model);
        }
        mAdapter = new MessageRecycleListAdapter();
        mAdapter.setList(mList);
        GridLayoutManager mgr = new GridLayoutManager(mContext, 2);
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        recycle_view.setLayoutManager(mgr);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

            }

            @Override
            public void onItemClick(int postion) {

            }
        });
        recycle_view.setAdapter(mAdapter);

    }

    @Override
    protected void setListener() {
        // Only pull-down refresh stays active, so pulling up at the end of the list does not start
        // loading.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh runs directly inside the callback, so the refresh header closes at
                // once and the list keeps the same ten items.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void onClick(int id) {

    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {

        // mPresenter is declared in a superclass; this assignment is the only place where this
        // fragment keeps the presenter.
        mPresenter = presenter;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int requstType) {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int requstType) {

    }

    @Override
    public void showErrorInfo(int code, String msg) {

    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {

    }

    @Override
    public void showProcess(boolean isShow) {

    }
}
