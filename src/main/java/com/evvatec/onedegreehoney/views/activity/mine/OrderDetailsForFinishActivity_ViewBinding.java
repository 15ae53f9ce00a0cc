/*
 * Connects the activity's annotated view fields to the views in its layout and releases them
 * again. The two-argument constructor looks up each id under the given root and casts the view to
 * the field's type. The one-argument form uses the activity window's decor view as that root, so
 * it must run after the content view is set. unbind nulls its own target and every field it
 * filled, and it can run only once.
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

public class OrderDetailsForFinishActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private OrderDetailsForFinishActivity target;

  @UiThread
  public OrderDetailsForFinishActivity_ViewBinding(OrderDetailsForFinishActivity target) {
    // The decor view is the top of the window's view tree, so any id inflated into the activity's
    // content is found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsForFinishActivity_ViewBinding(OrderDetailsForFinishActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or its view is not of the
    // expected class, and the quoted field name appears in that message. Each @BindView field in
    // the activity has one lookup here and one clearing line in unbind, and a new bound field
    // needs both.
    target.order_goods_rv_list = Utils.findRequiredViewAsType(source, R.id.order_goods_rv_list, "field 'order_goods_rv_list'", RecyclerView.class);
    target.lly_content = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'lly_content'", LinearLayout.class);
    target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    target.tv_time3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tv_time3'", TextView.class);
    target.tv_time4 = Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'tv_time4'", TextView.class);
    target.tv_time5 = Utils.findRequiredViewAsType(source, R.id.tv_time5, "field 'tv_time5'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_goods_count_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_count_price, "field 'tv_goods_count_price'", TextView.class);
    target.tv_yf_price = Utils.findRequiredViewAsType(source, R.id.tv_yf_price, "field 'tv_yf_price'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.tv_wuliu = Utils.findRequiredViewAsType(source, R.id.tv_wuliu, "field 'tv_wuliu'", TextView.class);
    target.rlly_wuliu = Utils.findRequiredViewAsType(source, R.id.rlly_wuliu, "field 'rlly_wuliu'", RelativeLayout.class);
    target.tv_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'tv_ordernumber'", TextView.class);
    target.tv_add_order_time = Utils.findRequiredViewAsType(source, R.id.tv_add_order_time, "field 'tv_add_order_time'", TextView.class);
    target.tv_fp_type = Utils.findRequiredViewAsType(source, R.id.tv_fp_type, "field 'tv_fp_type'", TextView.class);
    target.conmment_tv = Utils.findRequiredViewAsType(source, R.id.conmment_tv, "field 'conmment_tv'", TextView.class);
    target.agin_buy_tv = Utils.findRequiredViewAsType(source, R.id.agin_buy_tv, "field 'agin_buy_tv'", TextView.class);
    target.tv_del_order = Utils.findRequiredViewAsType(source, R.id.tv_del_order, "field 'tv_del_order'", TextView.class);
    target.tv_cp_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_cp_ordernumber, "field 'tv_cp_ordernumber'", TextView.class);
    target.tv_sh_order = Utils.findRequiredViewAsType(source, R.id.tv_sh_order, "field 'tv_sh_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsForFinishActivity target = this.target;
    // A second call throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind reaches the
    // check above.
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding; any later use
    // of one of these fields throws a NullPointerException.
    target.order_goods_rv_list = null;
    target.lly_content = null;
    target.tv_time1 = null;
    target.tv_time2 = null;
    target.tv_time3 = null;
    target.tv_time4 = null;
    target.tv_time5 = null;
    target.tv_username = null;
    target.tv_tel = null;
    target.tv_address = null;
    target.tv_pay_type = null;
    target.tv_goods_count_price = null;
    target.tv_yf_price = null;
    target.tv_pay_price = null;
    target.tv_wuliu = null;
    target.rlly_wuliu = null;
    target.tv_ordernumber = null;
    target.tv_add_order_time = null;
    target.tv_fp_type = null;
    target.conmment_tv = null;
    target.agin_buy_tv = null;
    target.tv_del_order = null;
    target.tv_cp_ordernumber = null;
    target.tv_sh_order = null;
  }
}
