// Stand-in for QPopuWindow (cn.andy.qpopuwindow.QPopuWindow): a small row of items shown at a
// screen point; tapping item i closes it and reports the bound view, its position and i.
package cn.andy.qpopuwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class QPopuWindow {
    public final Builder builder;

    private QPopuWindow(Context context) {
        builder = new Builder(context);
    }

    public static QPopuWindow getInstance(Context context) {
        return new QPopuWindow(context);
    }

    public static class Builder {
        private final Context mContext;
        private View mAnchorView;
        private int mAnchorViewPosition;
        private String[] mItems = new String[0];
        private int mRawX, mRawY;
        private OnPopuListItemClickListener mListener;

        Builder(Context context) {
            mContext = context;
        }

        /** 长按的 view 和它在列表中的位置 */
        public Builder bindView(View anchorView, int anchorViewPosition) {
            mAnchorView = anchorView;
            mAnchorViewPosition = anchorViewPosition;
            return this;
        }

        public Builder setPopupItemList(String[] items) {
            mItems = items;
            return this;
        }

        /** 弹出位置 (屏幕坐标) */
        public Builder setPointers(int rawX, int rawY) {
            mRawX = rawX;
            mRawY = rawY;
            return this;
        }

        public Builder setOnPopuListItemClickListener(OnPopuListItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public void show() {
            LinearLayout row = new LinearLayout(mContext);
            row.setBackgroundColor(0xCC000000);
            final PopupWindow window = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
            for (int i = 0; i < mItems.length; i++) {
                final int position = i;
                TextView item = new TextView(mContext);
                item.setText(mItems[i]);
                item.setTextColor(Color.WHITE);
                item.setPadding(pad, pad, pad, pad);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        if (mListener != null) {
                            mListener.onPopuListItemClick(mAnchorView, mAnchorViewPosition, position);
                        }
                    }
                });
                row.addView(item);
            }
            window.showAtLocation(mAnchorView, Gravity.TOP | Gravity.START, mRawX, mRawY);
        }
    }

    public interface OnPopuListItemClickListener {
        void onPopuListItemClick(View anchorView, int anchorViewPosition, int position);
    }
}
