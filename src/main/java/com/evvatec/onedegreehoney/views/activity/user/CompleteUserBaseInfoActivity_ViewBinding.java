package com.evvatec.onedegreehoney.views.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

public class CompleteUserBaseInfoActivity_ViewBinding implements Unbinder {
  private CompleteUserBaseInfoActivity target;

  @UiThread
  public CompleteUserBaseInfoActivity_ViewBinding(CompleteUserBaseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteUserBaseInfoActivity_ViewBinding(CompleteUserBaseInfoActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the view is absent or of
    // the wrong type.
    target.select_man_iv = Utils.findRequiredViewAsType(source, R.id.select_man_iv, "field 'select_man_iv'", ImageView.class);
    target.select_woman_iv = Utils.findRequiredViewAsType(source, R.id.select_woman_iv, "field 'select_woman_iv'", ImageView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", Button.class);
    target.skip_tv = Utils.findRequiredViewAsType(source, R.id.skip_tv, "field 'skip_tv'", TextView.class);
    target.select_man_ll = Utils.findRequiredViewAsType(source, R.id.select_man_ll, "field 'select_man_ll'", LinearLayout.class);
    target.select_woman_ll = Utils.findRequiredViewAsType(source, R.id.select_woman_ll, "field 'select_woman_ll'", LinearLayout.class);
    target.select_year_tv = Utils.findRequiredViewAsType(source, R.id.select_year_tv, "field 'select_year_tv'", TextView.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteUserBaseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the guard above.
    this.target = null;

    target.select_man_iv = null;
    target.select_woman_iv = null;
    target.next_btn = null;
    target.skip_tv = null;
    target.select_man_ll = null;
    target.select_woman_ll = null;
    target.select_year_tv = null;
    target.et_username = null;
  }
}
