/*
 * Feeds a ListView from a list of shared entries, one row per entry showing its title, click count
 * and share count. getView inflates a row only when no recycled view is given, caches its three
 * TextViews in a ViewHolder stored as the view's tag, and reads that holder back for recycled
 * views. The adapter keeps the list reference passed to the constructor, so later changes to that
 * list appear after notifyDataSetChanged.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.user.shared.SharedInfo;

import java.util.ArrayList;

public class MyShareAdapter extends BaseAdapter {
    
    private  ArrayList<SharedInfo> mList;

    private Context mContext;
    private final LayoutInflater mInflater;
    private ViewHolder mHolder;

    public MyShareAdapter(Context context, ArrayList<SharedInfo> list) {
        super();
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an entry when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = mInflater
                    .inflate(R.layout.lv_item_my_share, null);
            mHolder.share_title = (TextView) convertView
                    .findViewById(R.id.share_title);
            mHolder.share_read = (TextView) convertView
                    .findViewById(R.id.share_read);
            mHolder.share_num = (TextView) convertView
                    .findViewById(R.id.share_num);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        SharedInfo info = mList.get(position);
        String title = info.getTitle();
        int clickCount = info.getClickCount();
        int shareCount = info.getShareCount();
        info.getUrl();


        mHolder.share_title.setText(title);
        // The int counts are concatenated with an empty string because TextView.setText(int) would
        // treat the number as a string resource id; a click count of 12 becomes the text "12".
        mHolder.share_read.setText(clickCount+"");
        mHolder.share_num.setText(shareCount+"");

        return convertView;
    }

    private class ViewHolder {
        TextView share_title, share_read, share_num;
    }

}
