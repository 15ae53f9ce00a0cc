/*
 * Binds SearchActivity's view fields to views in its layout and clears them again. The
 * one-argument constructor passes the window's decor view as the root, so every lookup searches
 * the whole activity window. The two-argument constructor looks up eighteen views by resource id
 * and assigns each to the matching activity field. unbind may run only once; afterwards every one
 * of those fields is null and this binder no longer holds the activity.
 */
package com.evvatec.onedegreehoney.views.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.evvatec.onedegreehoney.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is the top of the window's view hierarchy, so views anywhere in the
    // activity's content can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not of the given class, and the description string names the field in that
    // error. A layout change that drops or retypes one of these views therefore fails here, when
    // the screen is bound, rather than later.
    target.search_content_edt = Utils.findRequiredViewAsType(source, R.id.search_content_edt, "field 'search_content_edt'", EditText.class);
    target.recommends_rv_list = Utils.findRequiredViewAsType(source, R.id.recommends_rv_list, "field 'recommends_rv_list'", RecyclerView.class);
    target.nodata_rl = Utils.findRequiredViewAsType(source, R.id.nodata_rl, "field 'nodata_rl'", RelativeLayout.class);
    target.history_recyclerView = Utils.findRequiredViewAsType(source, R.id.history_recyclerView, "field 'history_recyclerView'", RecyclerView.class);
    target.list_content_ll = Utils.findRequiredViewAsType(source, R.id.list_content_ll, "field 'list_content_ll'", LinearLayout.class);
    target.list_content_rv = Utils.findRequiredViewAsType(source, R.id.list_content_rv, "field 'list_content_rv'", RecyclerView.class);
    target.reflash_iv = Utils.findRequiredViewAsType(source, R.id.reflash_iv, "field 'reflash_iv'", ImageView.class);
    target.search_counsel_tv = Utils.findRequiredViewAsType(source, R.id.search_counsel_tv, "field 'search_counsel_tv'", TextView.class);
    target.search_user_tv = Utils.findRequiredViewAsType(source, R.id.search_user_tv, "field 'search_user_tv'", TextView.class);
    target.search_vadio_tv = Utils.findRequiredViewAsType(source, R.id.search_vadio_tv, "field 'search_vadio_tv'", TextView.class);
    target.search_cricle_tv = Utils.findRequiredViewAsType(source, R.id.search_cricle_tv, "field 'search_cricle_tv'", TextView.class);
    target.search_shopping_tv = Utils.findRequiredViewAsType(source, R.id.search_shopping_tv, "field 'search_shopping_tv'", TextView.class);
    // Here the field name (mLabelsView) differs from the id (labels). Renaming either side means
    // updating the id argument and the description string separately.
    target.mLabelsView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'mLabelsView'", LabelsView.class);
    target.is_have_history_ll = Utils.findRequiredViewAsType(source, R.id.is_have_history_ll, "field 'is_have_history_ll'", LinearLayout.class);
    target.history_ll = Utils.findRequiredViewAsType(source, R.id.history_ll, "field 'history_ll'", LinearLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.bottom_bt_rels = Utils.findRequiredViewAsType(source, R.id.bottom_bt_rels, "field 'bottom_bt_rels'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before it is cleared, so the lines below can still reach the
    // activity.
    SearchActivity target = this.target;
    // A repeated call finds null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references into the view tree. Any activity code
    // that touches these fields after unbind sees null.
    target.search_content_edt = null;
    target.recommends_rv_list = null;
    target.nodata_rl = null;
    target.history_recyclerView = null;
    target.list_content_ll = null;
    target.list_content_rv = null;
    target.reflash_iv = null;
    target.search_counsel_tv = null;
    target.search_user_tv = null;
    target.search_vadio_tv = null;
    target.search_cricle_tv = null;
    target.search_shopping_tv = null;
    target.mLabelsView = null;
    target.is_have_history_ll = null;
    target.history_ll = null;
    target.iv_search = null;
    target.refreshLayout = null;
    target.bottom_bt_rels = null;
  }
}
