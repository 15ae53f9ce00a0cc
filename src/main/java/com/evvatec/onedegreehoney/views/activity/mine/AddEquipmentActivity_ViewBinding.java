/*
 * Binds AddEquipmentActivity's single image field to the view with id icon_iv and nulls it on
 * unbind. Constructing with only the activity searches its whole window. unbind may run once and
 * throws IllegalStateException on a second call.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

public class AddEquipmentActivity_ViewBinding implements Unbinder {
  private AddEquipmentActivity target;

  @UiThread
  public AddEquipmentActivity_ViewBinding(AddEquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEquipmentActivity_ViewBinding(AddEquipmentActivity target, View source) {
    this.target = target;

    // This throws IllegalStateException if icon_iv is missing under source or is not an ImageView.
    target.icon_iv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'icon_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEquipmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_iv = null;
  }
}
