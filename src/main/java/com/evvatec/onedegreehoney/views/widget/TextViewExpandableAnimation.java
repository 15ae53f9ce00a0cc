/*
 * Builds, in code, a vertical layout: a content TextView capped at a few lines, with a toggle
 * TextView below it. setText decides after layout whether the toggle is needed. Clicking the
 * toggle switches between the capped and the full line count, relabels the toggle and notifies the
 * listener. The change is animated only when setdoAnimation was called before that click.
 */
package com.evvatec.onedegreehoney.views.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开/收起的文本。Shows at most SHRINK_LINES lines of the text with a "展开" toggle below; the
 * toggle is shown only when the text is longer than that.
 */
public class TextViewExpandableAnimation extends LinearLayout {

    /**
     * Used both as the collapsed cap and as the threshold above which the toggle appears.
     */
    private static final int SHRINK_LINES = 3;
    private final TextView mContentTv;
    private final TextView mToggleTv;
    /**
     * True while capped; starts true to match the initial maxLines.
     */
    private boolean isShrink = true;
    private boolean mDoAnimation;
    private OnStateChangeListener mOnStateChangeListener;

    public TextViewExpandableAnimation(Context context) {
        this(context, null);
    }

    public TextViewExpandableAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContentTv = new TextView(context);
        mContentTv.setMaxLines(SHRINK_LINES);
        addView(mContentTv);
        mToggleTv = new TextView(context);
        mToggleTv.setText("展开");
        mToggleTv.setVisibility(GONE);
        addView(mToggleTv);
        mToggleTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isShrink = !isShrink;
                // Expanding 7 lines of text sets maxLines to 7, and collapsing goes back to 3. The
                // max keeps the expanded value from ever dropping below the cap.
                int lines = isShrink ? SHRINK_LINES : Math.max(mContentTv.getLineCount(), SHRINK_LINES);
                if (mDoAnimation) {
                    // Animates maxLines through its setter from the current value. Expanding from
                    // 3 to 7 steps through 4, 5 and 6 over 300 ms, so the text grows line by line.
                    ObjectAnimator.ofInt(mContentTv, "maxLines", mContentTv.getMaxLines(), lines).setDuration(300).start();
                } else {
                    mContentTv.setMaxLines(lines);
                }
                mToggleTv.setText(isShrink ? "展开" : "收起");
                if (mOnStateChangeListener != null) {
                    // Called right after the click, before any animation has finished; it passes
                    // the new state.
                    mOnStateChangeListener.onStateChange(isShrink);
                }
            }
        });
    }

    public void setText(CharSequence text) {
        mContentTv.setText(text);
        // 布局后才知道行数
        mContentTv.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the pending layout, when getLineCount reflects the new text. Only the
                // toggle's visibility is set here.
                mToggleTv.setVisibility(mContentTv.getLineCount() > SHRINK_LINES ? VISIBLE : GONE);
            }
        });
    }

    /**
     * 展开收起时使用动画
     */
    public void setdoAnimation() {
        // There is no way to switch this off again; once set, every later toggle animates.
        mDoAnimation = true;
    }

    public void setOnStateChangeListener(OnStateChangeListener l) {
        this.mOnStateChangeListener = l;
    }

    public interface OnStateChangeListener {
        void onStateChange(boolean isShrink);
    }
}
