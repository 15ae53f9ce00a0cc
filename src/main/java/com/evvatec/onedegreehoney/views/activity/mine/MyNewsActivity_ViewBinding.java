/*
 * Binds MyNewsActivity's refresh layout, RecyclerView and three tab labels by resource id, and
 * clears them on unbind. The constructor assigns each field from the given root view. unbind nulls
 * the same five fields and the stored activity, so it can run only once, and the activity then
 * sees null in those fields.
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

public class MyNewsActivity_ViewBinding implements Unbinder {
  private MyNewsActivity target;

  @UiThread
  public MyNewsActivity_ViewBinding(MyNewsActivity target) {
    // Searching from the decor view finds ids anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNewsActivity_ViewBinding(MyNewsActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tab_comment_tv = Utils.findRequiredViewAsType(source, R.id.tab_comment_tv, "field 'tab_comment_tv'", TextView.class);
    target.tab_pick_tv = Utils.findRequiredViewAsType(source, R.id.tab_pick_tv, "field 'tab_pick_tv'", TextView.class);
    target.tab_systemNwes_tv = Utils.findRequiredViewAsType(source, R.id.tab_systemNwes_tv, "field 'tab_systemNwes_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewsActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.tab_comment_tv = null;
    target.tab_pick_tv = null;
    target.tab_systemNwes_tv = null;
  }
}
