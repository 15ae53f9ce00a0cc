package com.evvatec.onedegreehoney.views.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvatec.onedegreehoney.model.entity.home.MessageInfo;
import com.evvatec.onedegreehoney.views.activity.adapter.base.BaseRecyclerViewAdapter;

/**
 * 消息列表（示例数据）。MessageInfo has no fields, so each cell shows only its number.
 */
public class MessageRecycleListAdapter extends BaseRecyclerViewAdapter<MessageInfo> {

    public MessageRecycleListAdapter() {
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        textView.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText("消息" + (position + 1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }
}
