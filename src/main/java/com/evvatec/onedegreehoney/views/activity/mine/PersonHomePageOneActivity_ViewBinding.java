/*
 * Binds the fields of PersonHomePageOneActivity to views in its layout and releases them, under
 * ButterKnife's Unbinder contract. The eight lookups match that activity's eight @BindView fields
 * one for one, and every lookup is required. The content frame, the three tab labels, both header
 * layouts, the profile edit row and mygrade_tv must therefore all exist, or construction throws.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

public class PersonHomePageOneActivity_ViewBinding implements Unbinder {
  private PersonHomePageOneActivity target;

  @UiThread
  public PersonHomePageOneActivity_ViewBinding(PersonHomePageOneActivity target) {
    // Lookups start from the window's decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonHomePageOneActivity_ViewBinding(PersonHomePageOneActivity target, View source) {
    this.target = target;

    target.content_fl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'content_fl'", FrameLayout.class);
    target.homepage_circle_tv = Utils.findRequiredViewAsType(source, R.id.homepage_circle_tv, "field 'homepage_circle_tv'", TextView.class);
    target.homepage_art_tv = Utils.findRequiredViewAsType(source, R.id.homepage_art_tv, "field 'homepage_art_tv'", TextView.class);
    target.homepage_vadio_tv = Utils.findRequiredViewAsType(source, R.id.homepage_vadio_tv, "field 'homepage_vadio_tv'", TextView.class);
    target.head_otherPersonPage_rl = Utils.findRequiredViewAsType(source, R.id.head_otherPersonPage_rl, "field 'head_otherPersonPage_rl'", RelativeLayout.class);
    target.update_userinfo_ll = Utils.findRequiredViewAsType(source, R.id.update_userinfo_ll, "field 'update_userinfo_ll'", LinearLayout.class);
    target.mygrade_tv = Utils.findRequiredViewAsType(source, R.id.mygrade_tv, "field 'mygrade_tv'", TextView.class);
    target.head_userPersonPage_rl = Utils.findRequiredViewAsType(source, R.id.head_userPersonPage_rl, "field 'head_userPersonPage_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonHomePageOneActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field of the activity is null, so code that uses these fields, such
    // as setListener or the tab switching in onClick, must not run after unbind.
    target.content_fl = null;
    target.homepage_circle_tv = null;
    target.homepage_art_tv = null;
    target.homepage_vadio_tv = null;
    target.head_otherPersonPage_rl = null;
    target.update_userinfo_ll = null;
    target.mygrade_tv = null;
    target.head_userPersonPage_rl = null;
  }
}
