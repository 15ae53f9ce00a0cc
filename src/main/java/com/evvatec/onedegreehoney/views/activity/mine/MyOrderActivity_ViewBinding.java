/*
 * Fills MyOrderActivity's eight view fields from the inflated layout and nulls them in unbind. The
 * fields are the goods list, its SmartRefreshLayout, the search EditText and search_goods_ll row,
 * lly_state, tv_state, order_tv and order_cellect_tv. The constructor runs on the UI thread after
 * the content view exists, and unbind may run once.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MyOrderActivity's view fields from its layout and clears them on unbind.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only while bound; the null test in unbind relies on it being cleared there.
   */
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups run in the order written and stop at the first missing or mistyped view, so the
   * earlier fields may already be set when the exception surfaces.
   */
  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.shop_cart_goods_rv_list = Utils.findRequiredViewAsType(source, R.id.shop_cart_goods_rv_list, "field 'shop_cart_goods_rv_list'", RecyclerView.class);
    target.order_cellect_tv = Utils.findRequiredViewAsType(source, R.id.order_cellect_tv, "field 'order_cellect_tv'", TextView.class);
    target.order_tv = Utils.findRequiredViewAsType(source, R.id.order_tv, "field 'order_tv'", TextView.class);
    // refreshLayout comes from the SmartRefreshLayout library, so the layout must declare that
    // class or a subclass under this id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.search_goods_ll = Utils.findRequiredViewAsType(source, R.id.search_goods_ll, "field 'search_goods_ll'", LinearLayout.class);
    target.lly_state = Utils.findRequiredViewAsType(source, R.id.lly_state, "field 'lly_state'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing the views means a repeated unbind hits the check above
    // rather than clearing twice.
    this.target = null;

    target.shop_cart_goods_rv_list = null;
    target.order_cellect_tv = null;
    target.order_tv = null;
    target.refreshLayout = null;
    target.tv_state = null;
    target.et_search = null;
    target.search_goods_ll = null;
    target.lly_state = null;
  }
}
