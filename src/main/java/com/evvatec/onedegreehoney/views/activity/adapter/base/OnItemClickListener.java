/*
 * Click callback in two forms: with the clicked view and position, or with the position alone.
 */
package com.evvatec.onedegreehoney.views.activity.adapter.base;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view,int position);

    void onItemClick(int position);
}
