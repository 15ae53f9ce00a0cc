/*
 * Binds SeeLogisticsActivity's single RecyclerView, stored as mRecyclerView, from the activity's
 * layout and sets it back to null in unbind. No click handling is wired here, and unbind may be
 * called only once.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

/**
 * Binds SeeLogisticsActivity's view fields from its layout and clears them on unbind.
 */
public class SeeLogisticsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction to the first unbind; the null check in unbind depends on it.
   */
  private SeeLogisticsActivity target;

  @UiThread
  public SeeLogisticsActivity_ViewBinding(SeeLogisticsActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeLogisticsActivity_ViewBinding(SeeLogisticsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeLogisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, mRecyclerView is null in the activity until a new binding is created.
    target.mRecyclerView = null;
  }
}
