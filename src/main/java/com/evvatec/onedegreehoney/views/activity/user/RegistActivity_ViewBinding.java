/*
 * Fills RegistActivity's seven view fields from its layout and nulls them on unbind, with no click
 * listeners. Two fields are typed differently from what their names suggest, and one is looked up
 * under an id that does not match its name.
 */
package com.evvatec.onedegreehoney.views.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

/**
 * Binds RegistActivity's view fields from its layout and clears them on unbind.
 */
public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private RegistActivity target;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.tv_reg_tag = Utils.findRequiredViewAsType(source, R.id.tv_reg_tag, "field 'tv_reg_tag'", TextView.class);
    // next_iv is typed as Button, so the view with id next_iv must be a Button even though its
    // name ends in iv.
    target.next_iv = Utils.findRequiredViewAsType(source, R.id.next_iv, "field 'next_iv'", Button.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // tv_code is read from id rl_to_complete_rl, so that id must resolve to a TextView in this
    // activity's layout. A Button also qualifies, because it is a TextView subclass.
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.rl_to_complete_rl, "field 'tv_code'", TextView.class);
    // eye_check must be a CheckBox or a subclass of it, or this lookup throws.
    target.eye_check = Utils.findRequiredViewAsType(source, R.id.eye_check, "field 'eye_check'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // A repeated unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_reg_tag = null;
    target.next_iv = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_password = null;
    target.tv_code = null;
    target.eye_check = null;
  }
}
