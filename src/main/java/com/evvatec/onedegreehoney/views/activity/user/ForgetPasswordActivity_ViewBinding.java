/*
 * Copies three TextViews from ForgetPasswordActivity's layout into the activity's fields and nulls
 * them again on unbind; no click handling is bound here.
 */
package com.evvatec.onedegreehoney.views.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

/**
 * Binds ForgetPasswordActivity's view fields from its layout and clears them on unbind.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    // Stored so that unbind can find the activity later. Setting it to null in unbind marks the
    // binding as finished.
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.tv_sendCode = Utils.findRequiredViewAsType(source, R.id.tv_sendCode, "field 'tv_sendCode'", TextView.class);
    // show_munit_tv must be a TextView or a subclass of it, or this lookup throws.
    target.show_munit_tv = Utils.findRequiredViewAsType(source, R.id.show_munit_tv, "field 'show_munit_tv'", TextView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws. The first call clears target before touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's fields read null, so any later use of them in the activity
    // has to allow for that.
    target.tv_sendCode = null;
    target.show_munit_tv = null;
    target.toolbar_title = null;
  }
}
