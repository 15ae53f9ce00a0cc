package com.evvatec.onedegreehoney.views.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CircleHomepageActivity's view fields from its layout and clears them on unbind.
 */
public class CircleHomepageActivity_ViewBinding implements Unbinder {
  private CircleHomepageActivity target;

  @UiThread
  public CircleHomepageActivity_ViewBinding(CircleHomepageActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleHomepageActivity_ViewBinding(CircleHomepageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.dynamics_rv_list = Utils.findRequiredViewAsType(source, R.id.dynamics_rv_list, "field 'dynamics_rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.publish_circle_rl = Utils.findRequiredViewAsType(source, R.id.publish_circle_rl, "field 'publish_circle_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleHomepageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamics_rv_list = null;
    target.refreshLayout = null;
    target.publish_circle_rl = null;
  }
}
