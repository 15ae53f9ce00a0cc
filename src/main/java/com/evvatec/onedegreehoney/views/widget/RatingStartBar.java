/*
 * Adds nothing to RatingBar except the two-argument constructor that XML inflation uses.
 */
package com.evvatec.onedegreehoney.views.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name the layouts use for the star row; it is the same widget as RatingBar, which the code
 * refers to.
 */
public class RatingStartBar extends RatingBar {

    public RatingStartBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
