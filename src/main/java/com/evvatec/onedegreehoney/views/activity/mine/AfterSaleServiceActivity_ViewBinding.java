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
 * Binds AfterSaleServiceActivity's view fields from its layout and clears them on unbind.
 */
public class AfterSaleServiceActivity_ViewBinding implements Unbinder {
  private AfterSaleServiceActivity target;

  @UiThread
  public AfterSaleServiceActivity_ViewBinding(AfterSaleServiceActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleServiceActivity_ViewBinding(AfterSaleServiceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.order_goods_rv_list = Utils.findRequiredViewAsType(source, R.id.order_goods_rv_list, "field 'order_goods_rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_number = null;
    target.order_goods_rv_list = null;
  }
}
