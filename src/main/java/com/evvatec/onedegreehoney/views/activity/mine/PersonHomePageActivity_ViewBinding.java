/*
 * Binds the views of a PersonHomePageActivity to its fields and releases them again, through
 * ButterKnife's Unbinder contract. The one-argument constructor searches under the activity
 * window's decor view, and the two-argument one searches under any root view given. Each lookup
 * goes through Utils.findRequiredViewAsType, which requires a view with that id and of that class,
 * so binding stops with an exception at the first view that is missing or of the wrong type.
 * unbind can be called only once after construction, because a second call throws.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind and set to null there, which is how a repeated unbind is detected.
   */
  private PersonHomePageActivity target;

  @UiThread
  public PersonHomePageActivity_ViewBinding(PersonHomePageActivity target) {
    // The decor view is the top of the window's view tree, so any id inside the activity's window
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonHomePageActivity_ViewBinding(PersonHomePageActivity target, View source) {
    this.target = target;

    // The quoted field name only feeds the exception message raised when the id is absent or the
    // view's class does not match.
    target.homepage_circle_tv = Utils.findRequiredViewAsType(source, R.id.homepage_circle_tv, "field 'homepage_circle_tv'", TextView.class);
    target.homepage_art_tv = Utils.findRequiredViewAsType(source, R.id.homepage_art_tv, "field 'homepage_art_tv'", TextView.class);
    target.homepage_vadio_tv = Utils.findRequiredViewAsType(source, R.id.homepage_vadio_tv, "field 'homepage_vadio_tv'", TextView.class);
    target.head_otherPersonPage_rl = Utils.findRequiredViewAsType(source, R.id.head_otherPersonPage_rl, "field 'head_otherPersonPage_rl'", RelativeLayout.class);
    target.update_userinfo_ll = Utils.findRequiredViewAsType(source, R.id.update_userinfo_ll, "field 'update_userinfo_ll'", LinearLayout.class);
    // Ids with and without the trailing 1 are separate views, and both sets must be present in the
    // bound layout.
    target.iv_head_bg1 = Utils.findRequiredViewAsType(source, R.id.iv_head_bg1, "field 'iv_head_bg1'", ImageView.class);
    target.iv_head1 = Utils.findRequiredViewAsType(source, R.id.iv_head1, "field 'iv_head1'", CircleImageView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_follow1 = Utils.findRequiredViewAsType(source, R.id.tv_follow1, "field 'tv_follow1'", TextView.class);
    target.tv_dengji1 = Utils.findRequiredViewAsType(source, R.id.tv_dengji1, "field 'tv_dengji1'", TextView.class);
    target.tv_pipei1 = Utils.findRequiredViewAsType(source, R.id.tv_pipei1, "field 'tv_pipei1'", TextView.class);
    target.tv_guanzhunumber = Utils.findRequiredViewAsType(source, R.id.tv_guanzhunumber, "field 'tv_guanzhunumber'", TextView.class);
    target.tv_fansnumber = Utils.findRequiredViewAsType(source, R.id.tv_fansnumber, "field 'tv_fansnumber'", TextView.class);
    target.iv_head_bg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'iv_head_bg'", ImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_dengji = Utils.findRequiredViewAsType(source, R.id.tv_dengji, "field 'tv_dengji'", TextView.class);
    target.my_sex_iv = Utils.findRequiredViewAsType(source, R.id.my_sex_iv, "field 'my_sex_iv'", ImageView.class);
    target.tv_useryear = Utils.findRequiredViewAsType(source, R.id.tv_useryear, "field 'tv_useryear'", TextView.class);
    target.tv_guanzhunumber1 = Utils.findRequiredViewAsType(source, R.id.tv_guanzhunumber1, "field 'tv_guanzhunumber1'", TextView.class);
    target.tv_fansnumber1 = Utils.findRequiredViewAsType(source, R.id.tv_fansnumber1, "field 'tv_fansnumber1'", TextView.class);
    target.head_userPersonPage_rl = Utils.findRequiredViewAsType(source, R.id.head_userPersonPage_rl, "field 'head_userPersonPage_rl'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonHomePageActivity target = this.target;
    // A second call fails loudly instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the activity before clearing the fields.
    this.target = null;

    // Dropping every view reference lets the views be collected while the activity object lives
    // on, and any code that reads these fields afterwards sees null.
    target.homepage_circle_tv = null;
    target.homepage_art_tv = null;
    target.homepage_vadio_tv = null;
    target.head_otherPersonPage_rl = null;
    target.update_userinfo_ll = null;
    target.iv_head_bg1 = null;
    target.iv_head1 = null;
    target.tv_name1 = null;
    target.tv_follow1 = null;
    target.tv_dengji1 = null;
    target.tv_pipei1 = null;
    target.tv_guanzhunumber = null;
    target.tv_fansnumber = null;
    target.iv_head_bg = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_dengji = null;
    target.my_sex_iv = null;
    target.tv_useryear = null;
    target.tv_guanzhunumber1 = null;
    target.tv_fansnumber1 = null;
    target.head_userPersonPage_rl = null;
    target.viewpager = null;
  }
}
