/*
 * Shows a grid of photo slots for choosing and uploading pictures. Each PhotoSendPo is either a
 * default slot that displays a plus icon, or a picked photo. Tapping the plus slot calls
 * onUploadClick. A photo slot shows an optional cover badge and a remove button, and tapping the
 * photo or the remove button calls onItemClick or onRemove with the position captured when the row
 * was bound. Every bind plays a bottom-in animation, and a started animation is cleared when the
 * row leaves the window.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.upload.PhotoSendPo;
import com.evvatec.onedegreehoney.utils.ImageUtil;
import com.evvatec.onedegreehoney.utils.ScreenUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.base.BaseRecyclerViewAdapter;

import java.util.List;

public class ImagePictureAdapter extends BaseRecyclerViewAdapter<PhotoSendPo> {

    /**
     * This context is used both for dp-to-pixel conversion and for image loading.
     */
    private final Context mContext;
    private OnUploadListener mOnUploadListener;
    private List<String> mImageUrls;

    public ImagePictureAdapter(Context context) {
        super(null);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same picture layout, whatever the view type.
        View view = getView(parent, R.layout.gv_item_picture);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setValues(holder, position);
        // Values are set first, then the appear animation runs on the bound row.
        setItemAppearAnimation(holder, position, R.anim.anim_bottom_in);
    }

    private void setValues(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            setItemValues((ItemViewHolder) holder, position);
        }

    }

    private void setItemValues(final ItemViewHolder holder, final int position) {
        // The row click is attached only if a listener exists at bind time. It reports the
        // holder's layout position at the moment of the click.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
        final PhotoSendPo photoSendPo = mList.get(position);

        // The slot at position 9, the tenth, is shrunk to zero width and height so it takes no
        // space. Every other position gets a 100dp square and is made visible again.
        if (position == 9) {
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(0, 0);
            holder.root_layout.setLayoutParams(param);
        } else {
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(ScreenUtil.getPxByDp(100, mContext),
                    ScreenUtil.getPxByDp(100, mContext));
            holder.root_layout.setLayoutParams(param);
            holder.root_layout.setVisibility(View.VISIBLE);
            // For the default slot, the cover badge and remove button are hidden and the upload
            // icon is shown. Its click is forwarded to onUploadClick only when a listener is set.
            if (photoSendPo.isIsdeftimage()) {
                // 默认显示+号
                holder.cover.setVisibility(View.GONE);
                holder.remove_image.setVisibility(View.GONE);
                holder.upload_image.setImageResource(R.mipmap.btn_picture1);
                holder.upload_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnUploadListener != null) {
                            mOnUploadListener.onUploadClick();
                        }
                    }
                });
            } else { // 显示图片
                // The cover badge is shown only for the photo flagged as the cover and hidden
                // otherwise, so recycled rows do not keep a stale badge.
                boolean cover = photoSendPo.isCover();
                if (cover) {
                    holder.cover.setVisibility(View.VISIBLE);
                } else {
                    holder.cover.setVisibility(View.GONE);
                }
                // A locally held bitmap is shown directly. Without one, the image is loaded from
                // the media host prefix plus the stored image path.
                if (photoSendPo.getImageBitmap() != null) {
                    holder.upload_image.setImageBitmap(photoSendPo.getImageBitmap());
                } else {
                    ImageUtil.loadPicture(mContext, holder.upload_image, "http://www.media.example" + photoSendPo.getmImagePatch(), 10);
                }
                //点击图片
                holder.upload_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the position captured at bind time, not the current layout
                        // position.
                        mOnUploadListener.onItemClick(position);
                    }
                });
                // The remove button is shown for every photo slot. It reports the bound position
                // to onRemove when a listener is set.
                holder.remove_image.setVisibility(View.VISIBLE);
                holder.remove_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 删除图片
                        if (mOnUploadListener != null) {
                            mOnUploadListener.onRemove(position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only an animation that has already started is cleared, which stops it continuing on a
        // detached view.
        if (isShowingAnimation(holder)) {
            holder.itemView.clearAnimation();
        }
    }

    /**
     * True when the row has an animation attached and that animation has started.
     */
    private boolean isShowingAnimation(RecyclerView.ViewHolder holder) {
        return holder.itemView.getAnimation() != null &&
                holder.itemView.getAnimation().hasStarted();
    }

    /**
     * Set this before rows are bound, because the photo-tap handler calls the listener without
     * checking it.
     */
    public void setOnUploadListener(OnUploadListener onUploadListener) {
        this.mOnUploadListener = onUploadListener;
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor, through the matching view-binding
     * class.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.upload_image)
        ImageView upload_image;
        @BindView(R.id.root_layout)
        FrameLayout root_layout;
        @BindView(R.id.cover)
        TextView cover;
        @BindView(R.id.remove_image)
        ImageView remove_image;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Callbacks from a slot: onUploadClick comes from the plus slot, while onRemove and
     * onItemClick come from a photo slot's remove button and image.
     */
    public interface OnUploadListener {
        void onUploadClick();

        void onRemove(int position);

        void onItemClick(int position);
    }

}
