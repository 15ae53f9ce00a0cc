/*
 * Binds the seven layout views of MyEquipmentActivity into its fields by resource id, and clears
 * them again on unbind. The constructor looks up each view under the given root view and assigns
 * it to the activity. unbind nulls the same fields and drops the activity reference, so each
 * binder can be unbound only once.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

public class MyEquipmentActivity_ViewBinding implements Unbinder {
  private MyEquipmentActivity target;

  @UiThread
  public MyEquipmentActivity_ViewBinding(MyEquipmentActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must exist
    // somewhere in the activity's current content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEquipmentActivity_ViewBinding(MyEquipmentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class; the quoted
    // field name is used only in that error message.
    target.more_menu_bg_rel = Utils.findRequiredViewAsType(source, R.id.more_menu_bg_rel, "field 'more_menu_bg_rel'", RelativeLayout.class);
    target.more_menu_rel = Utils.findRequiredViewAsType(source, R.id.more_menu_rel, "field 'more_menu_rel'", RelativeLayout.class);
    target.more_menu_scan_ll = Utils.findRequiredViewAsType(source, R.id.more_menu_scan_ll, "field 'more_menu_scan_ll'", LinearLayout.class);
    target.more_menu_create_scene_ll = Utils.findRequiredViewAsType(source, R.id.more_menu_create_scene_ll, "field 'more_menu_create_scene_ll'", LinearLayout.class);
    target.more_menu_add_equipment_ll = Utils.findRequiredViewAsType(source, R.id.more_menu_add_equipment_ll, "field 'more_menu_add_equipment_ll'", LinearLayout.class);
    target.more_menu_add_friend_ll = Utils.findRequiredViewAsType(source, R.id.more_menu_add_friend_ll, "field 'more_menu_add_friend_ll'", LinearLayout.class);
    target.scene_riding_rel = Utils.findRequiredViewAsType(source, R.id.scene_riding_rel, "field 'scene_riding_rel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEquipmentActivity target = this.target;
    // The target is read and cleared before the fields, so a second call finds null and throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.more_menu_bg_rel = null;
    target.more_menu_rel = null;
    target.more_menu_scan_ll = null;
    target.more_menu_create_scene_ll = null;
    target.more_menu_add_equipment_ll = null;
    target.more_menu_add_friend_ll = null;
    target.scene_riding_rel = null;
  }
}
