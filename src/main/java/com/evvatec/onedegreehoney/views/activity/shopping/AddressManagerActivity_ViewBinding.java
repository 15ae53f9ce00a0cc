/*
 * Connects AddressManagerActivity's address list and refresh layout to their ids. It also routes
 * clicks on the back button and the add-address row to the activity's onClick. The two clickable
 * views are kept in fields so unbind can remove their listeners and drop them along with the list
 * fields. Bind on the UI thread after the layout is set, and unbind at most once.
 */
package com.evvatec.onedegreehoney.views.activity.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds AddressManagerActivity's view fields and its @OnClick ids from its layout; unbind clears
 * the fields and removes the click listeners.
 */
public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  /**
   * Kept only so unbind can remove the listener; not exposed to the activity.
   */
  private View view_ib_back;
  private View view_add_address_rel;

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.address_rv_list = Utils.findRequiredViewAsType(source, R.id.address_rv_list, "field 'address_rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

    // @OnClick: a click on any of these ids calls onClick() on the target.
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onClick(p0);
      }
    };
    // Looked up without a type because only setOnClickListener is needed on these views.
    view_ib_back = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view_ib_back.setOnClickListener(onClickListener);
    view_add_address_rel = Utils.findRequiredView(source, R.id.add_address_rel, "method 'onClick'");
    view_add_address_rel.setOnClickListener(onClickListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_rv_list = null;
    target.refreshLayout = null;

    // Removing the listeners keeps the anonymous listener, which holds the target, from reaching
    // the activity after unbind.
    view_ib_back.setOnClickListener(null);
    view_ib_back = null;
    view_add_address_rel.setOnClickListener(null);
    view_add_address_rel = null;
  }
}
