/*
 * Connects the order-details screen's layout to the activity's view fields and later detaches
 * them. The constructor finds 23 views by id under a root view, checks each one's type and stores
 * it in the matching field of the activity. unbind() clears the stored activity reference and then
 * every one of those fields. Construct the binding once after the layout exists, and call unbind()
 * at most once.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

public class OrderDetailsForWaitPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is null after unbind(), and that null is how a
   * second unbind() is detected.
   */
  private OrderDetailsForWaitPayActivity target;

  @UiThread
  public OrderDetailsForWaitPayActivity_ViewBinding(OrderDetailsForWaitPayActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found. The layout must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsForWaitPayActivity_ViewBinding(OrderDetailsForWaitPayActivity target,
      View source) {
    // Stored before the lookups so that unbind() can later reach the same activity.
    this.target = target;

    // Each lookup finds the id under source and checks it against the given class. The quoted
    // field name is used in the exception thrown when the view is missing or has the wrong type. A
    // failure stops the constructor, and fields assigned before it stay set.
    target.tv_cp_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_cp_ordernumber, "field 'tv_cp_ordernumber'", TextView.class);
    target.shop_cart_goods_rv_list = Utils.findRequiredViewAsType(source, R.id.shop_cart_goods_rv_list, "field 'shop_cart_goods_rv_list'", RecyclerView.class);
    target.pay_order_tv = Utils.findRequiredViewAsType(source, R.id.pay_order_tv, "field 'pay_order_tv'", TextView.class);
    target.cancel_order_tv = Utils.findRequiredViewAsType(source, R.id.cancel_order_tv, "field 'cancel_order_tv'", TextView.class);
    target.tv_order_state = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
    target.tv_add_sy_time = Utils.findRequiredViewAsType(source, R.id.tv_add_sy_time, "field 'tv_add_sy_time'", TextView.class);
    target.tv_peice = Utils.findRequiredViewAsType(source, R.id.tv_peice, "field 'tv_peice'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'tv_ordernumber'", TextView.class);
    target.tv_add_order_time = Utils.findRequiredViewAsType(source, R.id.tv_add_order_time, "field 'tv_add_order_time'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_fp_type = Utils.findRequiredViewAsType(source, R.id.tv_fp_type, "field 'tv_fp_type'", TextView.class);
    target.tv_goods_count_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_count_price, "field 'tv_goods_count_price'", TextView.class);
    target.tv_yf_price = Utils.findRequiredViewAsType(source, R.id.tv_yf_price, "field 'tv_yf_price'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    // These three are LinearLayout containers, not text views, so the class passed to each lookup
    // must match.
    target.lly_content = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'lly_content'", LinearLayout.class);
    target.lly_play = Utils.findRequiredViewAsType(source, R.id.lly_play, "field 'lly_play'", LinearLayout.class);
    target.take_delivery_goods_ll = Utils.findRequiredViewAsType(source, R.id.take_delivery_goods_ll, "field 'take_delivery_goods_ll'", LinearLayout.class);
    target.tv_del_order = Utils.findRequiredViewAsType(source, R.id.tv_del_order, "field 'tv_del_order'", TextView.class);
    target.agin_buy_tv = Utils.findRequiredViewAsType(source, R.id.agin_buy_tv, "field 'agin_buy_tv'", TextView.class);
  }

  /**
   * Subclasses that override this must call super so that these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsForWaitPayActivity target = this.target;
    // A second unbind() fails here, since the first one left the reference null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    // Each field is set to null so the activity no longer holds these views. Code that reads them
    // after unbinding gets null.
    target.tv_cp_ordernumber = null;
    target.shop_cart_goods_rv_list = null;
    target.pay_order_tv = null;
    target.cancel_order_tv = null;
    target.tv_order_state = null;
    target.tv_add_sy_time = null;
    target.tv_peice = null;
    target.tv_username = null;
    target.tv_tel = null;
    target.tv_address = null;
    target.tv_order_number = null;
    target.tv_ordernumber = null;
    target.tv_add_order_time = null;
    target.tv_pay_type = null;
    target.tv_fp_type = null;
    target.tv_goods_count_price = null;
    target.tv_yf_price = null;
    target.tv_pay_price = null;
    target.lly_content = null;
    target.lly_play = null;
    target.take_delivery_goods_ll = null;
    target.tv_del_order = null;
    target.agin_buy_tv = null;
  }
}
