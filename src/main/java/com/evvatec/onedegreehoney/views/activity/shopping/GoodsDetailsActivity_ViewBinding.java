/*
 * Connects each view field of GoodsDetailsActivity to its view in the activity's layout, and later
 * disconnects them. The constructor looks up every field by resource id under a root view and
 * casts it to the field's declared type. unbind clears the same fields and the stored target so
 * that the activity no longer holds the views. Binding must happen before any of the fields are
 * used, and unbind may run only once per binding.
 */
package com.evvatec.onedegreehoney.views.activity.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.evvatec.onedegreehoney.R;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the one activity this binding filled in; a null value means the binding has already been
   * released.
   */
  private GoodsDetailsActivity target;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing
    // view or a wrong type throws, and the quoted field name goes into the error message so that a
    // layout mismatch points at the field involved.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.recommends_rv_list = Utils.findRequiredViewAsType(source, R.id.recommends_rv_list, "field 'recommends_rv_list'", RecyclerView.class);
    target.all_comment_rl = Utils.findRequiredViewAsType(source, R.id.all_comment_rl, "field 'all_comment_rl'", RelativeLayout.class);
    target.shop_car_rel = Utils.findRequiredViewAsType(source, R.id.shop_car_rel, "field 'shop_car_rel'", RelativeLayout.class);
    target.detail_buy_now_rel = Utils.findRequiredViewAsType(source, R.id.detail_buy_now_rel, "field 'detail_buy_now_rel'", RelativeLayout.class);
    target.detail_add_shop_cart_rel = Utils.findRequiredViewAsType(source, R.id.detail_add_shop_cart_rel, "field 'detail_add_shop_cart_rel'", RelativeLayout.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_content = Utils.findRequiredViewAsType(source, R.id.tv_goods_content, "field 'tv_goods_content'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_ogiginal_price = Utils.findRequiredViewAsType(source, R.id.tv_ogiginal_price, "field 'tv_ogiginal_price'", TextView.class);
    target.tv_yunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tv_yunfei'", TextView.class);
    target.ll_goods_tag = Utils.findRequiredViewAsType(source, R.id.ll_goods_tag, "field 'll_goods_tag'", LinearLayout.class);
    target.tv_goods_tag = Utils.findRequiredViewAsType(source, R.id.tv_goods_tag, "field 'tv_goods_tag'", TextView.class);
    target.wv_webView = Utils.findRequiredViewAsType(source, R.id.wv_webView, "field 'wv_webView'", WebView.class);
    target.sll_content = Utils.findRequiredViewAsType(source, R.id.sll_content, "field 'sll_content'", ScrollView.class);
    target.AR_iv = Utils.findRequiredViewAsType(source, R.id.AR_iv, "field 'AR_iv'", ImageView.class);
    target.share_rel = Utils.findRequiredViewAsType(source, R.id.share_rel, "field 'share_rel'", ImageView.class);
    target.relevant_info_iv = Utils.findRequiredViewAsType(source, R.id.relevant_info_iv, "field 'relevant_info_iv'", ImageView.class);
    target.iv_tel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'iv_tel'", ImageView.class);
    target.detail_cart_ll = Utils.findRequiredViewAsType(source, R.id.detail_cart_ll, "field 'detail_cart_ll'", LinearLayout.class);
    target.inforeply_rv_list = Utils.findRequiredViewAsType(source, R.id.inforeply_rv_list, "field 'inforeply_rv_list'", RecyclerView.class);
    target.tv_user_rep_number = Utils.findRequiredViewAsType(source, R.id.tv_user_rep_number, "field 'tv_user_rep_number'", TextView.class);
    target.tv_haop = Utils.findRequiredViewAsType(source, R.id.tv_haop, "field 'tv_haop'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // Any field added above needs a matching null assignment in unbind, or the activity keeps a
    // reference to that view after unbinding.
    target.lly_no_data = Utils.findRequiredViewAsType(source, R.id.lly_no_data, "field 'lly_no_data'", LinearLayout.class);
  }

  /**
   * A subclass that overrides unbind must call this version, because only this version clears the
   * fields listed here.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below still reaches
    // the activity while a later call sees null.
    GoodsDetailsActivity target = this.target;
    // Calling unbind a second time on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the views be collected with their layout even if the
    // activity object outlives it.
    target.convenientBanner = null;
    target.recommends_rv_list = null;
    target.all_comment_rl = null;
    target.shop_car_rel = null;
    target.detail_buy_now_rel = null;
    target.detail_add_shop_cart_rel = null;
    target.tv_goods_name = null;
    target.tv_goods_content = null;
    target.tv_price = null;
    target.tv_ogiginal_price = null;
    target.tv_yunfei = null;
    target.ll_goods_tag = null;
    target.tv_goods_tag = null;
    target.wv_webView = null;
    target.sll_content = null;
    target.AR_iv = null;
    target.share_rel = null;
    target.relevant_info_iv = null;
    target.iv_tel = null;
    target.detail_cart_ll = null;
    target.inforeply_rv_list = null;
    target.tv_user_rep_number = null;
    target.tv_haop = null;
    target.tv_right = null;
    target.lly_no_data = null;
  }
}
