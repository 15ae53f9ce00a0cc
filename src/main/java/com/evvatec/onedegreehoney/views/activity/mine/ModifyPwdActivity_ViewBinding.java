/*
 * Binds ModifyPwdActivity's password form from its layout: the old and new password inputs,
 * eye_check, submit_rel and tv_get_pass. unbind clears them again. Only field references are set
 * here; this class attaches no listeners to these views.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

/**
 * Binds ModifyPwdActivity's view fields from its layout and clears them on unbind.
 */
public class ModifyPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; afterwards unbind rejects any further call.
   */
  private ModifyPwdActivity target;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is searched by id, so it must be an ancestor of every bound view; the decor view meets
   * this for an activity's layout.
   */
  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.tv_get_pass = Utils.findRequiredViewAsType(source, R.id.tv_get_pass, "field 'tv_get_pass'", TextView.class);
    target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", EditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.eye_check = Utils.findRequiredViewAsType(source, R.id.eye_check, "field 'eye_check'", CheckBox.class);
    target.submit_rel = Utils.findRequiredViewAsType(source, R.id.submit_rel, "field 'submit_rel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied first because this.target is nulled on the next lines, and the local is still needed
    // to reach the five fields.
    ModifyPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_get_pass = null;
    target.et_old_password = null;
    target.et_new_password = null;
    target.eye_check = null;
    target.submit_rel = null;
  }
}
