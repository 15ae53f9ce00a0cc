/*
 * Binds PersonCentreActivity's profile screen. That is thirteen view fields plus ten click targets
 * that share one listener forwarding to the activity's onClick. The fields are the CircleImageView
 * avatar, name, id, birthday, the sex RadioGroup and its two buttons, tv_tel, tv_qq, tv_wx,
 * tv_sina, lly_tel and tv_right. unbind first clears the fields, then detaches each listener and
 * forgets its view. Construction needs the content view in place, and unbind can run once.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds PersonCentreActivity's view fields and its @OnClick ids from its layout; unbind clears the
 * fields and removes the click listeners.
 */
public class PersonCentreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind nulls it before clearing anything, so a second call throws.
   */
  private PersonCentreActivity target;

  /**
   * One reference per click target, kept apart from the activity's fields. Five of them (tv_right,
   * tv_wx, tv_qq, tv_sina, lly_tel) point at views the activity also holds.
   */
  private View view_tv_right;
  private View view_ib_back;
  private View view_change_headView_ll;
  private View view_update_nikeName_rl;
  private View view_rrl_birthbay;
  private View view_setting_like_rl;
  private View view_tv_wx;
  private View view_tv_qq;
  private View view_tv_sina;
  private View view_lly_tel;

  @UiThread
  public PersonCentreActivity_ViewBinding(PersonCentreActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listener below can capture it. The listener keeps that
   * reference after this.target is nulled, until it is detached.
   */
  @UiThread
  public PersonCentreActivity_ViewBinding(final PersonCentreActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.person_img_iv = Utils.findRequiredViewAsType(source, R.id.person_img_iv, "field 'person_img_iv'", CircleImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    // The RadioGroup and its two RadioButtons are bound separately, and nothing here checks that
    // the buttons sit inside the group.
    target.sex_select_rg = Utils.findRequiredViewAsType(source, R.id.sex_select_rg, "field 'sex_select_rg'", RadioGroup.class);
    target.person_man_rbtn = Utils.findRequiredViewAsType(source, R.id.person_man_rbtn, "field 'person_man_rbtn'", RadioButton.class);
    target.person_woman_rbtn = Utils.findRequiredViewAsType(source, R.id.person_woman_rbtn, "field 'person_woman_rbtn'", RadioButton.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    target.tv_sina = Utils.findRequiredViewAsType(source, R.id.tv_sina, "field 'tv_sina'", TextView.class);
    target.lly_tel = Utils.findRequiredViewAsType(source, R.id.lly_tel, "field 'lly_tel'", LinearLayout.class);

    // @OnClick: a click on any of these ids calls onClick() on the target.
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onClick(p0);
      }
    };
    // tv_right is found a second time here; the result is the same view already stored in
    // target.tv_right.
    view_tv_right = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view_tv_right.setOnClickListener(onClickListener);
    // ib_back, change_headView_ll, update_nikeName_rl, rrl_birthbay and setting_like_rl are
    // click-only, with no field on the activity.
    view_ib_back = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view_ib_back.setOnClickListener(onClickListener);
    view_change_headView_ll = Utils.findRequiredView(source, R.id.change_headView_ll, "method 'onClick'");
    view_change_headView_ll.setOnClickListener(onClickListener);
    view_update_nikeName_rl = Utils.findRequiredView(source, R.id.update_nikeName_rl, "method 'onClick'");
    view_update_nikeName_rl.setOnClickListener(onClickListener);
    view_rrl_birthbay = Utils.findRequiredView(source, R.id.rrl_birthbay, "method 'onClick'");
    view_rrl_birthbay.setOnClickListener(onClickListener);
    view_setting_like_rl = Utils.findRequiredView(source, R.id.setting_like_rl, "method 'onClick'");
    view_setting_like_rl.setOnClickListener(onClickListener);
    view_tv_wx = Utils.findRequiredView(source, R.id.tv_wx, "method 'onClick'");
    view_tv_wx.setOnClickListener(onClickListener);
    view_tv_qq = Utils.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
    view_tv_qq.setOnClickListener(onClickListener);
    view_tv_sina = Utils.findRequiredView(source, R.id.tv_sina, "method 'onClick'");
    view_tv_sina.setOnClickListener(onClickListener);
    view_lly_tel = Utils.findRequiredView(source, R.id.lly_tel, "method 'onClick'");
    view_lly_tel.setOnClickListener(onClickListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read before this.target is nulled, so the thirteen fields can still be cleared through the
    // local.
    PersonCentreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.person_img_iv = null;
    target.tv_username = null;
    target.tv_id = null;
    target.tv_birthday = null;
    target.sex_select_rg = null;
    target.person_man_rbtn = null;
    target.person_woman_rbtn = null;
    target.tv_tel = null;
    target.tv_qq = null;
    target.tv_wx = null;
    target.tv_sina = null;
    target.lly_tel = null;

    // Runs after the fields are nulled; the view_ references still hold the views, so the detach
    // reaches them.
    view_tv_right.setOnClickListener(null);
    view_tv_right = null;
    view_ib_back.setOnClickListener(null);
    view_ib_back = null;
    view_change_headView_ll.setOnClickListener(null);
    view_change_headView_ll = null;
    view_update_nikeName_rl.setOnClickListener(null);
    view_update_nikeName_rl = null;
    view_rrl_birthbay.setOnClickListener(null);
    view_rrl_birthbay = null;
    view_setting_like_rl.setOnClickListener(null);
    view_setting_like_rl = null;
    view_tv_wx.setOnClickListener(null);
    view_tv_wx = null;
    view_tv_qq.setOnClickListener(null);
    view_tv_qq = null;
    view_tv_sina.setOnClickListener(null);
    view_tv_sina = null;
    // Each pair detaches, then forgets. Skipping the setOnClickListener(null) would leave the view
    // able to call into the unbound activity.
    view_lly_tel.setOnClickListener(null);
    view_lly_tel = null;
  }
}
