/*
 * Fills EvaluateActivity's tv_right and shop_cart_goods_rv_list from the inflated layout on
 * construction and sets them back to null in unbind. No listeners are attached, so unbind only
 * clears fields.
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
 * Binds EvaluateActivity's view fields from its layout and clears them on unbind.
 */
public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind nulls it first, so a second call fails
   * at once with IllegalStateException.
   */
  private EvaluateActivity target;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.shop_cart_goods_rv_list = Utils.findRequiredViewAsType(source, R.id.shop_cart_goods_rv_list, "field 'shop_cart_goods_rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these two lines, any code in the activity that reads either field sees null until a
    // new binding is built.
    target.tv_right = null;
    target.shop_cart_goods_rv_list = null;
  }
}
