/*
 * Connects an OrderInvoiceInfoActivity to its layout. The constructor looks up thirteen views by
 * id and stores them in the activity's fields. It then puts one shared click listener on eight
 * ids, and that listener forwards every click to the activity's onClick. Six of those ids (tv_wx,
 * tv_tel, the two goods ids, person and company) are found twice, once as a field and once for the
 * listener, and both lookups return the same view object. unbind reverses both steps and may run
 * only once.
 */
package com.evvatec.onedegreehoney.views.activity.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

/**
 * Binds OrderInvoiceInfoActivity's view fields and its @OnClick ids from its layout; unbind clears
 * the fields and removes the click listeners.
 */
public class OrderInvoiceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields. It is null after unbind, and that null
   * doubles as the already-cleared flag.
   */
  private OrderInvoiceInfoActivity target;

  /**
   * These references let unbind detach the listener from the exact views it was set on, even after
   * the activity's own fields have been nulled.
   */
  private View view_commit_rel;
  private View view_ib_back;
  private View view_tv_wx;
  private View view_tv_tel;
  private View view_invoice_goddsdetail_tv;
  private View view_invoice_goodstype_tv;
  private View view_invoice_person_tv;
  private View view_invoice_company_tv;

  @UiThread
  public OrderInvoiceInfoActivity_ViewBinding(OrderInvoiceInfoActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view to search. The one-argument constructor passes the window's decor view
   * here.
   */
  @UiThread
  public OrderInvoiceInfoActivity_ViewBinding(final OrderInvoiceInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.et_user_title = Utils.findRequiredViewAsType(source, R.id.et_user_title, "field 'et_user_title'", EditText.class);
    // The field names differ from their ids here: person_tv is the view with id invoice_person_tv,
    // and company_tv below is invoice_company_tv.
    target.person_tv = Utils.findRequiredViewAsType(source, R.id.invoice_person_tv, "field 'person_tv'", TextView.class);
    target.company_tv = Utils.findRequiredViewAsType(source, R.id.invoice_company_tv, "field 'company_tv'", TextView.class);
    target.is_person_ll = Utils.findRequiredViewAsType(source, R.id.is_person_ll, "field 'is_person_ll'", LinearLayout.class);
    target.is_company_ll = Utils.findRequiredViewAsType(source, R.id.is_company_ll, "field 'is_company_ll'", LinearLayout.class);
    target.invoice_goddsdetail_tv = Utils.findRequiredViewAsType(source, R.id.invoice_goddsdetail_tv, "field 'invoice_goddsdetail_tv'", TextView.class);
    target.invoice_goodstype_tv = Utils.findRequiredViewAsType(source, R.id.invoice_goodstype_tv, "field 'invoice_goodstype_tv'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);

    // @OnClick: a click on any of these ids calls onClick() on the target.
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onClick(p0);
      }
    };
    view_commit_rel = Utils.findRequiredView(source, R.id.commit_rel, "method 'onClick'");
    view_commit_rel.setOnClickListener(onClickListener);
    view_ib_back = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view_ib_back.setOnClickListener(onClickListener);
    // tv_wx and tv_tel were already bound as fields above. Looking them up again returns the same
    // views, so the field and this reference point to one object.
    view_tv_wx = Utils.findRequiredView(source, R.id.tv_wx, "method 'onClick'");
    view_tv_wx.setOnClickListener(onClickListener);
    view_tv_tel = Utils.findRequiredView(source, R.id.tv_tel, "method 'onClick'");
    view_tv_tel.setOnClickListener(onClickListener);
    view_invoice_goddsdetail_tv = Utils.findRequiredView(source, R.id.invoice_goddsdetail_tv, "method 'onClick'");
    view_invoice_goddsdetail_tv.setOnClickListener(onClickListener);
    view_invoice_goodstype_tv = Utils.findRequiredView(source, R.id.invoice_goodstype_tv, "method 'onClick'");
    view_invoice_goodstype_tv.setOnClickListener(onClickListener);
    view_invoice_person_tv = Utils.findRequiredView(source, R.id.invoice_person_tv, "method 'onClick'");
    view_invoice_person_tv.setOnClickListener(onClickListener);
    view_invoice_company_tv = Utils.findRequiredView(source, R.id.invoice_company_tv, "method 'onClick'");
    view_invoice_company_tv.setOnClickListener(onClickListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInvoiceInfoActivity target = this.target;
    // A second unbind call fails here instead of nulling everything again. target is cleared
    // before the fields, so the flag is set even if a later line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree. Code in the activity
    // that reads these fields after unbind gets null.
    target.tv_title = null;
    target.tv_price = null;
    target.et_username = null;
    target.et_number = null;
    target.et_user_title = null;
    target.person_tv = null;
    target.company_tv = null;
    target.is_person_ll = null;
    target.is_company_ll = null;
    target.invoice_goddsdetail_tv = null;
    target.invoice_goodstype_tv = null;
    target.tv_tel = null;
    target.tv_wx = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would keep the
    // listener, and through its captured target the activity, reachable.
    view_commit_rel.setOnClickListener(null);
    view_commit_rel = null;
    view_ib_back.setOnClickListener(null);
    view_ib_back = null;
    view_tv_wx.setOnClickListener(null);
    view_tv_wx = null;
    view_tv_tel.setOnClickListener(null);
    view_tv_tel = null;
    view_invoice_goddsdetail_tv.setOnClickListener(null);
    view_invoice_goddsdetail_tv = null;
    view_invoice_goodstype_tv.setOnClickListener(null);
    view_invoice_goodstype_tv = null;
    view_invoice_person_tv.setOnClickListener(null);
    view_invoice_person_tv = null;
    view_invoice_company_tv.setOnClickListener(null);
    view_invoice_company_tv = null;
  }
}
