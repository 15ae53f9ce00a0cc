package com.evvatec.onedegreehoney.views.activity.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.List;

/**
 * RecyclerView适配器基类: holds the item list and the click listener; subclasses make and bind
 * the holders.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> mList;
    protected OnItemClickListener mOnItemClickListener;
    /**
     * Highest position that has played the appear animation; items above it animate once.
     */
    private int mLastPosition = -1;

    public BaseRecyclerViewAdapter(List<T> list) {
        this.mList = list;
    }

    /**
     * Keeps the given list itself (not a copy); callers call notifyDataSetChanged afterwards.
     */
    public void setList(List<T> list) {
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    protected View getView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * 列表项出现动画，每个位置只播放一次
     */
    protected void setItemAppearAnimation(RecyclerView.ViewHolder holder, int position, int animRes) {
        if (position > mLastPosition) {
            holder.itemView.startAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), animRes));
            mLastPosition = position;
        }
    }
}
