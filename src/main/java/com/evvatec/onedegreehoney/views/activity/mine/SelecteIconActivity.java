package com.evvatec.onedegreehoney.views.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.SceneBean;
import com.evvatec.onedegreehoney.views.activity.adapter.SecneRVAdapter;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;

import java.util.ArrayList;
import java.util.List;

public class SelecteIconActivity extends BaseFragmentActivity implements
        IHomeContentContract.View {
  @BindView(R.id.toolbar_title)
  TextView toolbar_title;
  @BindView(R.id.scenes_rv_list)
  RecyclerView scenes_rv_list;

  private List<SceneBean> scenesBeansForAll = new ArrayList<>();
  private SecneRVAdapter secneRVAdapter;

  @Override
  protected String getActivityTitle() {
    return "创建场景";
  }

  @Override
  protected boolean isRegisterEventBus() {
    return false;
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_selecte_icon;
  }

  @Override
  protected void getContentPresenterImp() {

  }

  @Override
  public void initData(Bundle savedInstanceState) {
    initRVView();
  }

  @Override
  protected void setListener() {

  }

  @Override
  protected void onClick(int id) {

  }
  /**
   * Sets up a four-column grid and fills it. It is called from initData, so the bound list view
   * already exists.
   */
  private void initRVView() {
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
    gridLayoutManager.setSmoothScrollbarEnabled(true);
    scenes_rv_list.setLayoutManager(gridLayoutManager);
    scenes_rv_list.setHasFixedSize(true);
    scenes_rv_list.setNestedScrollingEnabled(false);
    //假数据
    for (int i=0;i<5;i++){
      // All five entries are null, so the adapter gets a null bean for every position.
      scenesBeansForAll.add(null);
    }
    // The adapter is given the same list instance, so later changes to scenesBeansForAll show up
    // after a notify call.
    secneRVAdapter = new SecneRVAdapter(scenesBeansForAll);
    secneRVAdapter.openLoadAnimation();
    secneRVAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping any cell closes the screen without calling setResult, so the caller gets a
        // cancelled result with no data.
        finish();
      }
    });
    scenes_rv_list.setAdapter(secneRVAdapter);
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
}
