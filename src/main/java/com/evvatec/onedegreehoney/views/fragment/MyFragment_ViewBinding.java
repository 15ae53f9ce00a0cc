/*
 * Binds views from MyFragment's layout to the fragment's fields, reads one string resource into
 * it, and later clears those view fields. The constructor does every lookup against the given root
 * view at once. unbind may run only once per binding: it drops the target, and a second call
 * throws.
 */
package com.evvatec.onedegreehoney.views.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. Null afterwards marks the binding as cleared.
     */
    private MyFragment target;

    @UiThread
    public MyFragment_ViewBinding(MyFragment target, View source) {
        this.target = target;

        // Each lookup requires the id to exist under source and to be of the given class. The
        // quoted text names the field in the error raised otherwise.
        target.mine_setting = Utils.findRequiredViewAsType(source, R.id.mine_setting, "field 'mine_setting'", ImageView.class);
        target.mine_name = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mine_name'", TextView.class);
        target.mine_number = Utils.findRequiredViewAsType(source, R.id.mine_number, "field 'mine_number'", TextView.class);
        target.mine_file = Utils.findRequiredViewAsType(source, R.id.mine_file, "field 'mine_file'", TextView.class);
        target.mine_share = Utils.findRequiredViewAsType(source, R.id.mine_share, "field 'mine_share'", TextView.class);
        target.mine_introduce = Utils.findRequiredViewAsType(source, R.id.mine_introduce, "field 'mine_introduce'", TextView.class);
        target.un_login = Utils.findRequiredViewAsType(source, R.id.un_login, "field 'un_login'", TextView.class);
        target.already_login = Utils.findRequiredViewAsType(source, R.id.already_login, "field 'already_login'", LinearLayout.class);
        target.tv_mine_suggestion = Utils.findRequiredViewAsType(source, R.id.tv_mine_suggestion, "field 'tv_mine_suggestion'", TextView.class);
        // Try to find a string resource by it's ID.
        Context context = source.getContext();
        // meg holds a plain string rather than a view, and unbind leaves it in place.
        target.meg = context.getResources().getString(R.string.app_name);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // Stops a second unbind, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mine_setting = null;
        target.mine_name = null;
        target.mine_number = null;
        target.mine_file = null;
        target.mine_share = null;
        target.mine_introduce = null;
        target.un_login = null;
        target.already_login = null;
        target.tv_mine_suggestion = null;
    }
}
