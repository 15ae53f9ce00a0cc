/*
 * A RecyclerView decoration that gives every item the same fixed inset on two of its sides.
 */
package com.evvatec.onedegreehoney.views.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表间距。Puts space px on the left of and below every item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Given in pixels. It applies to every item, first and last included, so the list's own left
     * and bottom edges are inset too.
     */
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.bottom = space;
    }
}
