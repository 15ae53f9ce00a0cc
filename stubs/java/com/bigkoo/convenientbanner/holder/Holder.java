// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner.holder.Holder): makes and fills one banner page.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * createView makes a page's view; UpdateUI shows the data item at that position in it.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
