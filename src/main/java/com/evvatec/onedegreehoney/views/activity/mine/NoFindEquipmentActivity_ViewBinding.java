/*
 * Looks up the retry TextView in the activity's view tree and assigns it to the activity's
 * re_search_tv field. The field is cleared again in unbind. A binding can be unbound only once,
 * and a second call fails.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

public class NoFindEquipmentActivity_ViewBinding implements Unbinder {
  private NoFindEquipmentActivity target;

  @UiThread
  public NoFindEquipmentActivity_ViewBinding(NoFindEquipmentActivity target) {
    // With no root view given, the search runs from the window's decor view, which holds the whole
    // layout of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoFindEquipmentActivity_ViewBinding(NoFindEquipmentActivity target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing from the layout or the view is not a TextView, so a
    // broken layout fails early instead of leaving a null field.
    target.re_search_tv = Utils.findRequiredViewAsType(source, R.id.re_search_tv, "field 're_search_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoFindEquipmentActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_search_tv = null;
  }
}
