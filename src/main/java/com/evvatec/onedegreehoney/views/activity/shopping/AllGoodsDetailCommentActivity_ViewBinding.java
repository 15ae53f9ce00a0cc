/*
 * Connects AllGoodsDetailCommentActivity's refresh layout, comment list and tv_haop text to their
 * ids, and sets them to null on unbind. The binder is single-use: after unbind, another unbind
 * throws IllegalStateException.
 */
package com.evvatec.onedegreehoney.views.activity.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds AllGoodsDetailCommentActivity's view fields from its layout and clears them on unbind.
 */
public class AllGoodsDetailCommentActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind.
   */
  private AllGoodsDetailCommentActivity target;

  @UiThread
  public AllGoodsDetailCommentActivity_ViewBinding(AllGoodsDetailCommentActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllGoodsDetailCommentActivity_ViewBinding(AllGoodsDetailCommentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The field inforeply_rv_list is bound from the layout id infos_rv_list. Renaming either side
    // must keep this pairing.
    target.inforeply_rv_list = Utils.findRequiredViewAsType(source, R.id.infos_rv_list, "field 'inforeply_rv_list'", RecyclerView.class);
    target.tv_haop = Utils.findRequiredViewAsType(source, R.id.tv_haop, "field 'tv_haop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllGoodsDetailCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before nulling the fields, so any later unbind fails at once.
    this.target = null;

    target.refreshLayout = null;
    target.inforeply_rv_list = null;
    target.tv_haop = null;
  }
}
