/*
 * Binds the three annotated views of SelectLikeActivity by id when constructed and sets them back
 * to null on unbind.
 */
package com.evvatec.onedegreehoney.views.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

public class SelectLikeActivity_ViewBinding implements Unbinder {
  private SelectLikeActivity target;

  @UiThread
  public SelectLikeActivity_ViewBinding(SelectLikeActivity target) {
    // With no root view given, the activity's decor view is used, so any view in the window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLikeActivity_ViewBinding(SelectLikeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is not in the layout or the view is
    // not of the given type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", Button.class);
    target.skip_tv = Utils.findRequiredViewAsType(source, R.id.skip_tv, "field 'skip_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLikeActivity target = this.target;
    // Unbinding twice throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.next_btn = null;
    target.skip_tv = null;
  }

}
