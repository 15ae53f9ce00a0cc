package com.evvatec.onedegreehoney.views.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.SelectLikeBean;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.ObjectToInfoUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.SettingSelectLikeAdapter;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Title :设置偏好
 */
public class SettingLikeActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    SettingSelectLikeAdapter settingSelectLikeAdapter;
    List<SelectLikeBean> setLikeBeans = new ArrayList<>();

    private Dialog dialog_report_success_tip;

    @Override
    protected String getActivityTitle() {
        return "设置偏好";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_setting_like;
    }

    @Override
    protected void getContentPresenterImp() {
        // getUserLableList calls mPresenter, which is only set through setPresenter.
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        settingSelectLikeAdapter = new SettingSelectLikeAdapter(setLikeBeans);
        mRecyclerView.setAdapter(settingSelectLikeAdapter);
        // Taps edit setLikeBeans directly, the same list the adapter displays, so position indexes
        // both.
        settingSelectLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectLikeBean selectLikeBean = setLikeBeans.get(position);
                // Toggles the flag: 1 becomes 0, and any other value becomes 1.
                if (selectLikeBean.getSelected() == 1) {
                    selectLikeBean.setSelected(0);
                } else {
                    selectLikeBean.setSelected(1);
                }
                settingSelectLikeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Labels are loaded on the first resume while logged in. responseListSuc replaces the list,
        // so a later resume keeps the selections toggled before leaving.
        if (getLogginActivlty() && setLikeBeans.isEmpty()) {
            getUserLableList();
        }
    }

    @Override
    protected void onClick(int id) {

    }

    @Override
    @OnClick({R.id.rl_commit, R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_commit:
                // Collects the ids of items with selected == 1 as strings. If nothing is selected,
                // an empty list is still returned.
                ArrayList<String> listid = new ArrayList<>();
                if (setLikeBeans != null) {
                    for (SelectLikeBean selectLikeBean : setLikeBeans) {
                        if (selectLikeBean.getSelected() == 1) {
                            listid.add(selectLikeBean.getId() + "");
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("selectLikeBean", listid);
                // The caller must check for result code 300 and read the "selectLikeBean" extra.
                // Back closes without a result.
                setResult(300, intent);
                finish();
                break;
            case R.id.ib_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void startData() {

    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {
        // Uses clear then addAll rather than reassigning, so the adapter keeps the same list
        // instance. Every list success replaces the data, whatever the code.
        setLikeBeans.clear();
        ObjectToInfoUtil<SelectLikeBean> listobj = new ObjectToInfoUtil<>();
        List<SelectLikeBean> list = listobj.getList(baseBean);
        setLikeBeans.addAll(list);
        settingSelectLikeAdapter.notifyDataSetChanged();
    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {

    }

    @Override
    public void showProcess(boolean show) {

    }

    @Override
    public void startHtppDtata() {

    }
    /**
     * 标签数据
     */
    private void getUserLableList() {
        HttpParams params = new HttpParams();
        // POSTs with empty params and parses the response as List<SelectLikeBean>, tagged
        // CONTENT_GRT_LIST.
        mPresenter.queryPostListHttpData(params, new TypeReference<List<SelectLikeBean>>() {
                }.getType(), "http://www.app.example/miwebproj/api/label/tree",
                PresenterUtil.CONTENT_GRT_LIST);
    }
}
