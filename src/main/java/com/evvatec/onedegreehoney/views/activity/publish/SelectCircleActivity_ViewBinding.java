/*
 * Connects SelectCircleActivity's no-data text, circle list and refresh layout to their ids, and
 * sets them to null on unbind. The binder keeps the activity only until unbind, and a second
 * unbind throws IllegalStateException.
 */
package com.evvatec.onedegreehoney.views.activity.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SelectCircleActivity's view fields from its layout and clears them on unbind.
 */
public class SelectCircleActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on that.
   */
  private SelectCircleActivity target;

  @UiThread
  public SelectCircleActivity_ViewBinding(SelectCircleActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCircleActivity_ViewBinding(SelectCircleActivity target, View source) {
    // The source view is used only for the lookups and is not kept.
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.circles_rv_list = Utils.findRequiredViewAsType(source, R.id.circles_rv_list, "field 'circles_rv_list'", RecyclerView.class);
    // The layout must declare a SmartRefreshLayout, or a subclass of it, under this id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so the state check fails on every later call.
    this.target = null;

    target.tv_nodata = null;
    target.circles_rv_list = null;
    target.refreshLayout = null;
  }
}
