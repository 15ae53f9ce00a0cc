/*
 * Scales and shifts ViewPager pages during a swipe. ViewPager calls transformPage for each page
 * with its offset from the center: 0 is centered and ±1 is one page away. Pages shrink toward
 * MIN_SCALE as they move off center and are pulled back toward the middle.
 */
package com.bigkoo.convenientbanner.listener;

import android.support.v4.view.ViewPager;
import android.view.View;

public class RotationPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // Shrinks with distance but never below MIN_SCALE: position 0.1 gives 0.9, while 0.5 gives
        // max(0.85, 0.5) = 0.85.
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        int width = page.getWidth();
        int height = page.getHeight();
        if (position <= -1) { // (-Infinity,-1]
            // 这一页在左边屏幕，不可见
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position < 0) { // (-1,0)
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else if (position >= 0 && position < 1) { // [0,1)
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else if (position >= 1) { // [1,+Infinity)
            // 这一页在右边屏幕，不可见
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }

        // Margins are the space freed by shrinking: width 1000, height 500 and scale 0.9 give
        // horzMargin 50 and vertMargin 25.
        float vertMargin = height * (1 - scaleFactor) / 2;
        float horzMargin = width * (1 - scaleFactor) / 2;
        if (position < 0) {
            // In that example a left page moves right by 50 - 25/2 = 37.5, and a right page moves
            // left by the same amount. At position 0 the scale is 1, both margins are 0 and no
            // shift is applied.
            page.setTranslationX(horzMargin - vertMargin / 2);
        } else {
            page.setTranslationX(-horzMargin + vertMargin / 2);
        }


    }
}
