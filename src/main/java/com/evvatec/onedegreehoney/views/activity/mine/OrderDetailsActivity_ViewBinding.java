/*
 * Binds the eighteen views OrderDetailsActivity uses for one order in a single pass over the
 * layout, and unbind nulls the same set. The views are the content container, name, phone and
 * address, two order numbers, order time, pay type, three price text views, tv_fp_type, the goods
 * list, the rll_wuliu row, three time labels and cuidan_tv. Both lists must stay in step when a
 * view is added or removed.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

/**
 * Binds OrderDetailsActivity's view fields from its layout and clears them on unbind.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the bound activity; cleared in unbind so that a second unbind is detected.
   */
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id here must exist in the one layout, so a layout that lacks, for example, rll_wuliu or
   * cuidan_tv fails at construction rather than at later use.
   */
  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.lly_content = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'lly_content'", LinearLayout.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // tv_order_number and tv_cp_ordernumber are both TextViews. If their ids are swapped in the
    // layout, nothing throws; the only sign is wrong text.
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_cp_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_cp_ordernumber, "field 'tv_cp_ordernumber'", TextView.class);
    target.tv_add_order_time = Utils.findRequiredViewAsType(source, R.id.tv_add_order_time, "field 'tv_add_order_time'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_goods_count_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_count_price, "field 'tv_goods_count_price'", TextView.class);
    target.tv_yf_price = Utils.findRequiredViewAsType(source, R.id.tv_yf_price, "field 'tv_yf_price'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.tv_fp_type = Utils.findRequiredViewAsType(source, R.id.tv_fp_type, "field 'tv_fp_type'", TextView.class);
    // order_goods_rv_list is the only RecyclerView here, and this binding sets neither its adapter
    // nor its layout manager.
    target.order_goods_rv_list = Utils.findRequiredViewAsType(source, R.id.order_goods_rv_list, "field 'order_goods_rv_list'", RecyclerView.class);
    target.rll_wuliu = Utils.findRequiredViewAsType(source, R.id.rll_wuliu, "field 'rll_wuliu'", RelativeLayout.class);
    // The three time labels are separate fields with no grouping, and each needs its own id in the
    // layout.
    target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    target.tv_time3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tv_time3'", TextView.class);
    target.cuidan_tv = Utils.findRequiredViewAsType(source, R.id.cuidan_tv, "field 'cuidan_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken before the field is reset, so the eighteen clears below still have the activity.
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the same order the constructor assigns them, one null per bound field.
    target.lly_content = null;
    target.tv_username = null;
    target.tv_tel = null;
    target.tv_address = null;
    target.tv_order_number = null;
    target.tv_cp_ordernumber = null;
    target.tv_add_order_time = null;
    target.tv_pay_type = null;
    target.tv_goods_count_price = null;
    target.tv_yf_price = null;
    target.tv_pay_price = null;
    target.tv_fp_type = null;
    target.order_goods_rv_list = null;
    target.rll_wuliu = null;
    target.tv_time1 = null;
    target.tv_time2 = null;
    target.tv_time3 = null;
    target.cuidan_tv = null;
  }
}
