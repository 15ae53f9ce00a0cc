/*
 * A Dialog whose whole content is built in code: a vertical root with a title, a padded message
 * and a row of two equally weighted buttons. Both buttons start hidden and appear only once their
 * setter is called, so a dialog can show two, one or no buttons. The setters return the dialog so
 * they can be chained before show(). The optional fade-in is applied to the root every time the
 * dialog starts.
 */
package com.evvatec.onedegreehoney.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框：标题、内容和两个按钮。Each button calls its listener with this dialog; the listener
 * decides whether to dismiss.
 */
public class ColorDialog extends Dialog {

    private final TextView mTitleTv;
    private final TextView mContentTv;
    private final Button mPositiveBtn;
    private final Button mNegativeBtn;
    private final LinearLayout mRootView;
    /**
     * Read in onStart, so it must be set before show() to affect that showing.
     */
    private boolean mAnimationEnable;

    public ColorDialog(Context context) {
        super(context);
        mRootView = new LinearLayout(context);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        // Padding values here are raw pixels, not dp.
        mRootView.setPadding(40, 40, 40, 20);
        mTitleTv = new TextView(context);
        mTitleTv.setTextSize(18);
        mContentTv = new TextView(context);
        mContentTv.setPadding(0, 30, 0, 30);
        LinearLayout buttons = new LinearLayout(context);
        mPositiveBtn = new Button(context);
        mNegativeBtn = new Button(context);
        mPositiveBtn.setVisibility(View.GONE);
        mNegativeBtn.setVisibility(View.GONE);
        // Width 0 with weight 1 each splits the row evenly. If only one button is visible, it
        // takes the whole width, because a GONE view is left out of the weighting.
        buttons.addView(mPositiveBtn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mNegativeBtn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mRootView.addView(mTitleTv);
        mRootView.addView(mContentTv);
        mRootView.addView(buttons);
        setContentView(mRootView);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    public ColorDialog setAnimationEnable(boolean enable) {
        mAnimationEnable = enable;
        return this;
    }

    public ColorDialog setContentText(CharSequence text) {
        mContentTv.setText(text);
        return this;
    }

    public ColorDialog setPositiveListener(CharSequence text, final OnPositiveListener l) {
        mPositiveBtn.setText(text);
        // Calling the setter again replaces the text and the click handler, and the button stays
        // visible.
        mPositiveBtn.setVisibility(View.VISIBLE);
        mPositiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still shows the button, but clicking it does nothing and the
                // dialog stays open.
                if (l != null) {
                    l.onClick(ColorDialog.this);
                }
            }
        });
        return this;
    }

    public ColorDialog setNegativeListener(CharSequence text, final OnNegativeListener l) {
        mNegativeBtn.setText(text);
        mNegativeBtn.setVisibility(View.VISIBLE);
        mNegativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l != null) {
                    l.onClick(ColorDialog.this);
                }
            }
        });
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show(), so a reused dialog fades in again each time it appears.
        if (mAnimationEnable) {
            mRootView.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        }
    }

    public interface OnPositiveListener {
        void onClick(ColorDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(ColorDialog dialog);
    }
}
