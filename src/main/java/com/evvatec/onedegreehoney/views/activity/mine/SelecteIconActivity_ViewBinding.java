/*
 * Fills SelecteIconActivity's toolbar_title text and scenes_rv_list RecyclerView from the inflated
 * layout, and nulls both in unbind. No listeners are attached, so binding and unbinding touch only
 * these two fields.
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

/**
 * Binds SelecteIconActivity's view fields from its layout and clears them on unbind.
 */
public class SelecteIconActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared in unbind; a second unbind finds it null and throws.
   */
  private SelecteIconActivity target;

  @UiThread
  public SelecteIconActivity_ViewBinding(SelecteIconActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelecteIconActivity_ViewBinding(SelecteIconActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.scenes_rv_list = Utils.findRequiredViewAsType(source, R.id.scenes_rv_list, "field 'scenes_rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied before nulling the field so that both views can still be cleared afterwards.
    SelecteIconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.scenes_rv_list = null;
  }
}
