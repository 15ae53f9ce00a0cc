// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner.listener.OnItemClickListener).
package com.bigkoo.convenientbanner.listener;

/**
 * A tap on a banner page; position indexes the data list.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
