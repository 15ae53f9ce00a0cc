package com.evvatec.onedegreehoney.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.widget.NoSlideViewPager;
import com.flyco.tablayout.CommonTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MainActivity's view fields and its @OnClick ids from its layout; unbind clears the fields
 * and removes the click listeners.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view_person_img_iv;
  private View view_login_iv;
  private View view_menu_my_equipment_rel;
  private View view_menu_my_creation_rel;
  private View view_menu_my_order_rel;
  private View view_menu_my_news_rel;
  private View view_menu_my_setting_rel;
  private View view_publish_article_ll;
  private View view_publish_video_ll;
  private View view_publish_circle_ll;
  private View view_publish_iv;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.mTabLayout_2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'mTabLayout_2'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_2, "field 'mViewPager'", NoSlideViewPager.class);
    target.person_img_iv = Utils.findRequiredViewAsType(source, R.id.person_img_iv, "field 'person_img_iv'", CircleImageView.class);
    target.bg_img_iv = Utils.findRequiredViewAsType(source, R.id.bg_img_iv, "field 'bg_img_iv'", ImageView.class);
    target.dl_root = Utils.findRequiredViewAsType(source, R.id.dl_root, "field 'dl_root'", DrawerLayout.class);
    target.is_login_rl = Utils.findRequiredViewAsType(source, R.id.is_login_rl, "field 'is_login_rl'", RelativeLayout.class);
    target.not_login_rl = Utils.findRequiredViewAsType(source, R.id.not_login_rl, "field 'not_login_rl'", RelativeLayout.class);
    target.tv_lable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tv_lable'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);

    // @OnClick: a click on any of these ids calls onClick() on the target.
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onClick(p0);
      }
    };
    view_person_img_iv = Utils.findRequiredView(source, R.id.person_img_iv, "method 'onClick'");
    view_person_img_iv.setOnClickListener(onClickListener);
    view_login_iv = Utils.findRequiredView(source, R.id.login_iv, "method 'onClick'");
    view_login_iv.setOnClickListener(onClickListener);
    view_menu_my_equipment_rel = Utils.findRequiredView(source, R.id.menu_my_equipment_rel, "method 'onClick'");
    view_menu_my_equipment_rel.setOnClickListener(onClickListener);
    view_menu_my_creation_rel = Utils.findRequiredView(source, R.id.menu_my_creation_rel, "method 'onClick'");
    view_menu_my_creation_rel.setOnClickListener(onClickListener);
    view_menu_my_order_rel = Utils.findRequiredView(source, R.id.menu_my_order_rel, "method 'onClick'");
    view_menu_my_order_rel.setOnClickListener(onClickListener);
    view_menu_my_news_rel = Utils.findRequiredView(source, R.id.menu_my_news_rel, "method 'onClick'");
    view_menu_my_news_rel.setOnClickListener(onClickListener);
    view_menu_my_setting_rel = Utils.findRequiredView(source, R.id.menu_my_setting_rel, "method 'onClick'");
    view_menu_my_setting_rel.setOnClickListener(onClickListener);
    view_publish_article_ll = Utils.findRequiredView(source, R.id.publish_article_ll, "method 'onClick'");
    view_publish_article_ll.setOnClickListener(onClickListener);
    view_publish_video_ll = Utils.findRequiredView(source, R.id.publish_video_ll, "method 'onClick'");
    view_publish_video_ll.setOnClickListener(onClickListener);
    view_publish_circle_ll = Utils.findRequiredView(source, R.id.publish_circle_ll, "method 'onClick'");
    view_publish_circle_ll.setOnClickListener(onClickListener);
    view_publish_iv = Utils.findRequiredView(source, R.id.publish_iv, "method 'onClick'");
    view_publish_iv.setOnClickListener(onClickListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout_2 = null;
    target.mViewPager = null;
    target.person_img_iv = null;
    target.bg_img_iv = null;
    target.dl_root = null;
    target.is_login_rl = null;
    target.not_login_rl = null;
    target.tv_lable = null;
    target.tv_username = null;
    target.iv_sex = null;

    view_person_img_iv.setOnClickListener(null);
    view_person_img_iv = null;
    view_login_iv.setOnClickListener(null);
    view_login_iv = null;
    view_menu_my_equipment_rel.setOnClickListener(null);
    view_menu_my_equipment_rel = null;
    view_menu_my_creation_rel.setOnClickListener(null);
    view_menu_my_creation_rel = null;
    view_menu_my_order_rel.setOnClickListener(null);
    view_menu_my_order_rel = null;
    view_menu_my_news_rel.setOnClickListener(null);
    view_menu_my_news_rel = null;
    view_menu_my_setting_rel.setOnClickListener(null);
    view_menu_my_setting_rel = null;
    view_publish_article_ll.setOnClickListener(null);
    view_publish_article_ll = null;
    view_publish_video_ll.setOnClickListener(null);
    view_publish_video_ll = null;
    view_publish_circle_ll.setOnClickListener(null);
    view_publish_circle_ll = null;
    view_publish_iv.setOnClickListener(null);
    view_publish_iv = null;
  }
}
