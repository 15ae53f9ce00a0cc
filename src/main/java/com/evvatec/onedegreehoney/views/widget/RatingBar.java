/*
 * Draws a horizontal row of star images whose size, drawable, padding and initial count come from
 * RatingBar XML attributes. The constructor adds the initial stars at full opacity; setStar later
 * rebuilds the whole row, dimming stars past the rating. Tapping star n, while clickable, calls
 * setStar(n) and reports n to the listener. The drawable and size setters only affect stars
 * created afterwards, so they take effect on the next setStar.
 */
package com.evvatec.onedegreehoney.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvatec.onedegreehoney.R;

public class RatingBar extends LinearLayout {

    private OnRatingChangeListener onRatingChangeListener;
    private Drawable starFillDrawable;
    /**
     * Fixed at construction; an absent starNum attribute gives 0, so the row stays empty until
     * setStar is called.
     */
    private final int starNum;
    private float starImageSize;
    private int orientationSpacing;
    /**
     * Read both by the click handler and when each star is created, so rebuilt stars keep the
     * current setting.
     */
    private boolean mClickable = true;

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * false: 只显示，点击不改变星数
     */
    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(clickable);
        }
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 设置排列方向
        this.setOrientation(LinearLayout.HORIZONTAL);

        // The defaults are raw pixels: size 20, spacing 10.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        // 获得属性信息和默认值
        starImageSize = mTypedArray.getDimension(R.styleable.RatingBar_starImageSize, 20);
        starFillDrawable = mTypedArray.getDrawable(R.styleable.RatingBar_starImageSrc);
        starNum = mTypedArray.getInteger(R.styleable.RatingBar_starNum, 0);
        orientationSpacing = mTypedArray.getDimensionPixelOffset(R.styleable.RatingBar_starPadding, 10);
        mTypedArray.recycle();

        for (int i = 0; i < starNum; i++) {
            ImageView imageView = getStarImageView(getContext());
            addView(imageView);
        }

    }

    // 获得一个ImageView，这里可以对其做一些处理
    private ImageView getStarImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // Each star is a square box of the rounded size, e.g. 20.6 px becomes 21 px.
        final ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(
                Math.round(starImageSize), Math.round(starImageSize));
        imageView.setLayoutParams(para);
        // The padding sits inside that fixed box, so it narrows the drawable rather than widening
        // the row; a 20 px star with 5 px padding keeps 10 px for the image.
        imageView.setPadding(orientationSpacing, 0, orientationSpacing, 0);
        imageView.setImageDrawable(starFillDrawable);
        imageView.setMaxWidth(25);
        imageView.setMaxHeight(25);
        // 点击第n颗星：显示n颗亮星并通知监听
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mClickable) {
                    return;
                }
                // The position is read at tap time, so it stays correct after setStar has replaced
                // the children; tapping the third star gives 3.
                int count = indexOfChild(v) + 1;
                setStar(count);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(count);
                }
            }
        });
        imageView.setClickable(mClickable);
        return imageView;
    }

    //设置星数
    public void setStar(float stars) {
        // Rebuilds every star, so changes to the drawable or size take effect here. The loop
        // rounds fractional counts up (3.5 gives 4 lit stars); up to the XML count, the stars
        // past that are shown dimmed, so a lower rating can still be raised by a tap.
        removeAllViews();
        // A rating above the XML count grows the row: with starNum 5, setStar(7) builds 7 stars,
        // all lit, while setStar(0) builds 5 dimmed ones.
        for (int i = 0; i < Math.max(stars, starNum); i++) {
            ImageView imageView = getStarImageView(getContext());
            if (i >= stars) {
                imageView.setAlpha(0.3f);
            }
            addView(imageView);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(int RatingCount);
    }
}
