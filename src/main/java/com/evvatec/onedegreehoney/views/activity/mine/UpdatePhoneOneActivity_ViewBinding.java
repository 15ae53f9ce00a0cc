/*
 * Wires UpdatePhoneOneActivity's five annotated view fields to views found by id in a source view,
 * and clears them again on unbind. The constructor fills the fields and unbind sets them all back
 * to null.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

public class UpdatePhoneOneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneOneActivity target;

  @UiThread
  public UpdatePhoneOneActivity_ViewBinding(UpdatePhoneOneActivity target) {
    // With no source view given, the search runs over the activity window's decor view, so every
    // id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneOneActivity_ViewBinding(UpdatePhoneOneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view is of another
    // class, so a layout change surfaces here at bind time.
    target.lly_content1 = Utils.findRequiredViewAsType(source, R.id.lly_content1, "field 'lly_content1'", LinearLayout.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneOneActivity target = this.target;
    // A second unbind fails fast, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lly_content1 = null;
    target.et_tel = null;
    target.tv_send = null;
    target.et_code = null;
    target.tv_ok = null;
  }
}
