/*
 * Connects ContactCustomerServiceActivity to its inflated layout. The constructor fills qrCode_iv
 * and attaches one click listener to customer_service_phone_rel. unbind reverses both steps.
 * unbind may run only once, because a second call finds target already null and throws.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

/**
 * Binds ContactCustomerServiceActivity's view fields and its @OnClick ids from its layout; unbind
 * clears the fields and removes the click listeners.
 */
public class ContactCustomerServiceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind, and is null afterwards; that null is
   * how unbind detects a repeated call.
   */
  private ContactCustomerServiceActivity target;

  /**
   * Kept apart from the activity's fields so that unbind can still reach the row and detach its
   * listener.
   */
  private View view_customer_service_phone_rel;

  @UiThread
  public ContactCustomerServiceActivity_ViewBinding(ContactCustomerServiceActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactCustomerServiceActivity_ViewBinding(final ContactCustomerServiceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.qrCode_iv = Utils.findRequiredViewAsType(source, R.id.qrCode_iv, "field 'qrCode_iv'", ImageView.class);

    // @OnClick: a click on any of these ids calls onClick() on the target.
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        // Passes on the clicked view itself, so the activity's onClick has to tell ids apart
        // through p0.
        target.onClick(p0);
      }
    };
    view_customer_service_phone_rel = Utils.findRequiredView(source, R.id.customer_service_phone_rel, "method 'onClick'");
    view_customer_service_phone_rel.setOnClickListener(onClickListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the activity's view field can still be
    // cleared below.
    ContactCustomerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCode_iv = null;

    // Detaching the listener matters because it captured the activity; left attached, a click
    // would still call into it after unbind.
    view_customer_service_phone_rel.setOnClickListener(null);
    view_customer_service_phone_rel = null;
  }
}
