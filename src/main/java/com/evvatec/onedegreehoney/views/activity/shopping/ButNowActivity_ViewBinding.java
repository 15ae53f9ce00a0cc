/*
 * Connects ButNowActivity's order screen views to their ids: title, receiver name, phone, address
 * and its state, the recommendation list, price texts and invoice views. Clicks on the pay text,
 * the receiving address row, the invoice texts and icon and the back button go to the activity's
 * onClick. to_pay_tv, tv_fapiao and iv_select_fapiao are both fields and click targets. Every
 * clickable view is also kept here so unbind can remove its listener. unbind nulls the fields,
 * clears the listeners, and cannot be called again.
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

/**
 * Binds ButNowActivity's view fields and its @OnClick ids from its layout; unbind clears the fields
 * and removes the click listeners.
 */
public class ButNowActivity_ViewBinding implements Unbinder {
  private ButNowActivity target;

  /**
   * The binder's own references to the six click targets, used only by unbind. Three of them are
   * the same views the activity holds as fields.
   */
  private View view_to_pay_tv;
  private View view_receive_goods_address_rel;
  private View view_tv_go_add_fapiao;
  private View view_tv_fapiao;
  private View view_iv_select_fapiao;
  private View view_ib_back;

  @UiThread
  public ButNowActivity_ViewBinding(ButNowActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ButNowActivity_ViewBinding(final ButNowActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address_state = Utils.findRequiredViewAsType(source, R.id.tv_address_state, "field 'tv_address_state'", TextView.class);
    target.recommends_rv_list = Utils.findRequiredViewAsType(source, R.id.recommends_rv_list, "field 'recommends_rv_list'", RecyclerView.class);
    target.to_pay_tv = Utils.findRequiredViewAsType(source, R.id.to_pay_tv, "field 'to_pay_tv'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_count = Utils.findRequiredViewAsType(source, R.id.tv_price_count, "field 'tv_price_count'", TextView.class);
    target.tv_fapiao = Utils.findRequiredViewAsType(source, R.id.tv_fapiao, "field 'tv_fapiao'", TextView.class);
    target.tv_yprice = Utils.findRequiredViewAsType(source, R.id.tv_yprice, "field 'tv_yprice'", TextView.class);
    target.iv_select_fapiao = Utils.findRequiredViewAsType(source, R.id.iv_select_fapiao, "field 'iv_select_fapiao'", ImageView.class);

    // @OnClick: a click on any of these ids calls onClick() on the target.
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onClick(p0);
      }
    };
    // to_pay_tv is looked up a second time, without a type, for its listener. Both lookups return
    // the view under the same id.
    view_to_pay_tv = Utils.findRequiredView(source, R.id.to_pay_tv, "method 'onClick'");
    view_to_pay_tv.setOnClickListener(onClickListener);
    view_receive_goods_address_rel = Utils.findRequiredView(source, R.id.receive_goods_address_rel, "method 'onClick'");
    view_receive_goods_address_rel.setOnClickListener(onClickListener);
    // tv_go_add_fapiao and receive_goods_address_rel are click targets only, with no field in the
    // activity.
    view_tv_go_add_fapiao = Utils.findRequiredView(source, R.id.tv_go_add_fapiao, "method 'onClick'");
    view_tv_go_add_fapiao.setOnClickListener(onClickListener);
    view_tv_fapiao = Utils.findRequiredView(source, R.id.tv_fapiao, "method 'onClick'");
    view_tv_fapiao.setOnClickListener(onClickListener);
    view_iv_select_fapiao = Utils.findRequiredView(source, R.id.iv_select_fapiao, "method 'onClick'");
    view_iv_select_fapiao.setOnClickListener(onClickListener);
    view_ib_back = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view_ib_back.setOnClickListener(onClickListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    ButNowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first. The listeners below are still reached through this binder's own
    // references, not the activity's fields.
    target.tv_title = null;
    target.tv_username = null;
    target.tv_tel = null;
    target.tv_address = null;
    target.tv_address_state = null;
    target.recommends_rv_list = null;
    target.to_pay_tv = null;
    target.tv_price = null;
    target.tv_price_count = null;
    target.tv_fapiao = null;
    target.tv_yprice = null;
    target.iv_select_fapiao = null;

    // Each listener is cleared before its reference is dropped, so clicks no longer reach the
    // released activity.
    view_to_pay_tv.setOnClickListener(null);
    view_to_pay_tv = null;
    view_receive_goods_address_rel.setOnClickListener(null);
    view_receive_goods_address_rel = null;
    view_tv_go_add_fapiao.setOnClickListener(null);
    view_tv_go_add_fapiao = null;
    view_tv_fapiao.setOnClickListener(null);
    view_tv_fapiao = null;
    view_iv_select_fapiao.setOnClickListener(null);
    view_iv_select_fapiao = null;
    view_ib_back.setOnClickListener(null);
    view_ib_back = null;
  }
}
