/*
 * Wires SelectPayWayActivity to its layout. The constructor stores the two payment icons in the
 * activity's fields. It then gives the back button, the pay_by_wechat_rel and pay_by_alipay_rel
 * rows and the bottom button one listener, which forwards to the activity's onClick. unbind clears
 * the fields and listeners, and throws if it is called a second time.
 */
package com.evvatec.onedegreehoney.views.activity.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

/**
 * Binds SelectPayWayActivity's view fields and its @OnClick ids from its layout; unbind clears the
 * fields and removes the click listeners.
 */
public class SelectPayWayActivity_ViewBinding implements Unbinder {
  private SelectPayWayActivity target;

  /**
   * Kept apart from the activity's fields so that unbind can detach the listener from exactly
   * these four views.
   */
  private View view_ib_back;
  private View view_pay_by_wechat_rel;
  private View view_pay_by_alipay_rel;
  private View view_bottom_bt_rel;

  @UiThread
  public SelectPayWayActivity_ViewBinding(SelectPayWayActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPayWayActivity_ViewBinding(final SelectPayWayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.iv_pay_ali = Utils.findRequiredViewAsType(source, R.id.iv_pay_ali, "field 'iv_pay_ali'", ImageView.class);
    target.iv_pay_wx = Utils.findRequiredViewAsType(source, R.id.iv_pay_wx, "field 'iv_pay_wx'", ImageView.class);

    // @OnClick: a click on any of these ids calls onClick() on the target.
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onClick(p0);
      }
    };
    view_ib_back = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view_ib_back.setOnClickListener(onClickListener);
    view_pay_by_wechat_rel = Utils.findRequiredView(source, R.id.pay_by_wechat_rel, "method 'onClick'");
    view_pay_by_wechat_rel.setOnClickListener(onClickListener);
    view_pay_by_alipay_rel = Utils.findRequiredView(source, R.id.pay_by_alipay_rel, "method 'onClick'");
    view_pay_by_alipay_rel.setOnClickListener(onClickListener);
    view_bottom_bt_rel = Utils.findRequiredView(source, R.id.bottom_bt_rel, "method 'onClick'");
    view_bottom_bt_rel.setOnClickListener(onClickListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPayWayActivity target = this.target;
    // target doubles as the bound flag. Null means unbind already ran, so a repeat call throws
    // instead of calling setOnClickListener on views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pay_ali = null;
    target.iv_pay_wx = null;

    // Detaching the listener before dropping the reference means a click that arrives after unbind
    // no longer reaches the activity.
    view_ib_back.setOnClickListener(null);
    view_ib_back = null;
    view_pay_by_wechat_rel.setOnClickListener(null);
    view_pay_by_wechat_rel = null;
    view_pay_by_alipay_rel.setOnClickListener(null);
    view_pay_by_alipay_rel = null;
    view_bottom_bt_rel.setOnClickListener(null);
    view_bottom_bt_rel = null;
  }
}
