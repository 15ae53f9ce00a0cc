/*
 * Shows a two-column grid of message entries from the fragment_message layout. onCreateView
 * inflates the layout and binds recycle_view, and initData then builds ten default MessageInfo
 * objects, gives them to a MessageRecycleListAdapter and attaches that adapter to the grid.
 */
package com.evvatec.onedegreehoney.views.fragment;

import android.os.Bundle;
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
import com.evvatec.onedegreehoney.views.activity.adapter.MessageRecycleListAdapter;
import com.evvatec.onedegreehoney.views.activity.adapter.base.OnItemClickListener;
import com.evvatec.onedegreehoney.views.base.BaseFragment;

import java.util.ArrayList;

public class BankFragment extends BaseFragment {

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    private FragmentActivity mContext;
    /**
     * Backing list for the adapter; it holds ten default-constructed entries once initData has
     * run.
     */
    private ArrayList<MessageInfo> mList;
    private MessageRecycleListAdapter mAdapter;

    /**
     * Creates the fragment with no arguments, so nothing is read back from getArguments() later.
     */
    public static BankFragment newInstance() {
        BankFragment fragment = new BankFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; container is passed only so the root's layout params resolve.
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // Fills recycle_view from the inflated view; initData uses recycle_view, so this binding
        // must already have happened.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void getContentPresenterImp() {

    }

    @Override
    protected void initData() {
        // mContext stays null until this line, and the GridLayoutManager below depends on it.
        mContext = getActivity();
        mList = new ArrayList<>();
        // tv_pagetitle is inherited, since this class does not declare it.
        tv_pagetitle.setText(getString(R.string.home_message_title));
        // Ten entries in two spans give five full rows.
        for (int i = 0; i < 10; i++) {
            MessageInfo model = new MessageInfo();
            mList.add(model);
        }
        mAdapter = new MessageRecycleListAdapter();
        mAdapter.setList(mList);
        // With two spans, positions 0 and 1 form the first row, and 2 and 3 form the second.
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

    }

    @Override
    protected void onClick(int id) {

    }
}
