/*
 * Connects ResetPasswordsActivity's view fields to layout views by id and clears them again. Each
 * lookup must find a view of the given class, or construction fails. unbind nulls every field and
 * may run only once.
 */
package com.evvatec.onedegreehoney.views.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

public class ResetPasswordsActivity_ViewBinding implements Unbinder {
    private ResetPasswordsActivity target;

    @UiThread
    public ResetPasswordsActivity_ViewBinding(ResetPasswordsActivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the activity
        // layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPasswordsActivity_ViewBinding(ResetPasswordsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class, and
        // the message names the field.
        target.input_phone_code_ll = Utils.findRequiredViewAsType(source, R.id.input_phone_code_ll, "field 'input_phone_code_ll'", LinearLayout.class);
        target.input_password_ll = Utils.findRequiredViewAsType(source, R.id.input_password_ll, "field 'input_password_ll'", LinearLayout.class);
        target.new_password_edt = Utils.findRequiredViewAsType(source, R.id.new_password_edt, "field 'new_password_edt'", EditText.class);
        target.phone_edt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phone_edt'", EditText.class);
        target.code_edt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'code_edt'", EditText.class);
        target.find_btn = Utils.findRequiredViewAsType(source, R.id.find_btn, "field 'find_btn'", Button.class);
        target.commit_btn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commit_btn'", Button.class);
        // The field tv_code is filled from the view with id rl_to_complete_rl, typed as TextView.
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.rl_to_complete_rl, "field 'tv_code'", TextView.class);
        target.eye_check = Utils.findRequiredViewAsType(source, R.id.eye_check, "field 'eye_check'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordsActivity target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so a repeat call fails at the check above.
        this.target = null;
        // After these nulls, activity code that touches a field fails with a null reference; the
        // countdown timers check tv_code for null for this reason.
        target.input_phone_code_ll = null;
        target.input_password_ll = null;
        target.new_password_edt = null;
        target.phone_edt = null;
        target.code_edt = null;
        target.find_btn = null;
        target.commit_btn = null;
        target.tv_code = null;
        target.eye_check = null;

    }
}
