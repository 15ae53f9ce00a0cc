/*
 * Connects AddAddressActivity's address form to its ids and sets all nine fields to null on
 * unbind. The form is the name and phone boxes, the province, city and county texts, the street
 * box, the checkbox, the submit row and the select text. Lookups run in declaration order, so a
 * missing id throws after the earlier fields are already assigned. Construction must run on the UI
 * thread with the layout already set.
 */
package com.evvatec.onedegreehoney.views.activity.shopping;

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
 * Binds AddAddressActivity's view fields from its layout and clears them on unbind.
 */
public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which reads it once and clears it before nulling the fields, so a repeat
   * call throws.
   */
  private AddAddressActivity target;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_county = Utils.findRequiredViewAsType(source, R.id.tv_county, "field 'tv_county'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.cb_address = Utils.findRequiredViewAsType(source, R.id.cb_address, "field 'cb_address'", CheckBox.class);
    // commit_rel is bound only as a field. No click listener is set here, so the activity must
    // wire its clicks itself.
    target.commit_rel = Utils.findRequiredViewAsType(source, R.id.commit_rel, "field 'commit_rel'", RelativeLayout.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's view references, so the form must not be read after
    // this.
    target.et_username = null;
    target.et_tel = null;
    target.tv_province = null;
    target.tv_city = null;
    target.tv_county = null;
    target.et_address = null;
    target.cb_address = null;
    target.commit_rel = null;
    target.tv_select = null;
  }
}
