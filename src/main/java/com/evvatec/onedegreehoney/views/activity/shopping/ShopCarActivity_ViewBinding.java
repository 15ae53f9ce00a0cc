/*
 * Hooks ShopCarActivity up to its layout. tv_price, the recommends and cart RecyclerViews, the
 * if_selected_iv icon and the refresh layout go into the activity's fields, and three ids share a
 * listener that calls the activity's onClick. if_selected_iv is both a field and a click target,
 * so the same view is found twice. unbind clears everything once, and a second call throws.
 */
package com.evvatec.onedegreehoney.views.activity.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ShopCarActivity's view fields and its @OnClick ids from its layout; unbind clears the
 * fields and removes the click listeners.
 */
public class ShopCarActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ShopCarActivity target;

  /**
   * This is the same view object as target.if_selected_iv. It is also kept here because unbind
   * clears the activity's field before detaching the listener.
   */
  private View view_if_selected_iv;
  private View view_ib_back;
  private View view_confirm_tv;

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // Both lists are typed as RecyclerView, so each id must resolve to a RecyclerView or a
    // subclass of it.
    target.recommends_rv_list = Utils.findRequiredViewAsType(source, R.id.recommends_rv_list, "field 'recommends_rv_list'", RecyclerView.class);
    target.shop_cart_goods_rv_list = Utils.findRequiredViewAsType(source, R.id.shop_cart_goods_rv_list, "field 'shop_cart_goods_rv_list'", RecyclerView.class);
    target.if_selected_iv = Utils.findRequiredViewAsType(source, R.id.if_selected_iv, "field 'if_selected_iv'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

    // @OnClick: a click on any of these ids calls onClick() on the target.
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onClick(p0);
      }
    };
    view_if_selected_iv = Utils.findRequiredView(source, R.id.if_selected_iv, "method 'onClick'");
    view_if_selected_iv.setOnClickListener(onClickListener);
    view_ib_back = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view_ib_back.setOnClickListener(onClickListener);
    view_confirm_tv = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onClick'");
    view_confirm_tv.setOnClickListener(onClickListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarActivity target = this.target;
    // A repeated unbind throws here before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price = null;
    target.recommends_rv_list = null;
    target.shop_cart_goods_rv_list = null;
    target.if_selected_iv = null;
    target.refreshLayout = null;

    // This runs after target.if_selected_iv has been nulled, which is why the separate reference
    // is needed to reach the view.
    view_if_selected_iv.setOnClickListener(null);
    view_if_selected_iv = null;
    view_ib_back.setOnClickListener(null);
    view_ib_back = null;
    view_confirm_tv.setOnClickListener(null);
    view_confirm_tv = null;
  }
}
