/*
 * Binds the five annotated view fields of MyCreationActivity. The constructor looks up each id
 * under the given root (the window's decor view by default), and ButterKnife fails with a message
 * naming the field if a view is missing or has the wrong type. unbind nulls those fields and drops
 * the activity, so it can run only once. Any change to the @BindView fields must be made in both
 * the lookups and unbind.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCreationActivity_ViewBinding implements Unbinder {
  private MyCreationActivity target;

  @UiThread
  public MyCreationActivity_ViewBinding(MyCreationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCreationActivity_ViewBinding(MyCreationActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.infos_rv_list = Utils.findRequiredViewAsType(source, R.id.infos_rv_list, "field 'infos_rv_list'", RecyclerView.class);
    target.mycreation_public_tv = Utils.findRequiredViewAsType(source, R.id.mycreation_public_tv, "field 'mycreation_public_tv'", TextView.class);
    target.mycreation_drafts_tv = Utils.findRequiredViewAsType(source, R.id.mycreation_drafts_tv, "field 'mycreation_drafts_tv'", TextView.class);
    target.mycreation_cellect_tv = Utils.findRequiredViewAsType(source, R.id.mycreation_cellect_tv, "field 'mycreation_cellect_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCreationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.infos_rv_list = null;
    target.mycreation_public_tv = null;
    target.mycreation_drafts_tv = null;
    target.mycreation_cellect_tv = null;
  }
}
