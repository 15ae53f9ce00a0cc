// Stand-in for BasePopup 1.x (razerdp.basepopup.BasePopupWindow): a full-size PopupWindow over
// the activity, built from the subclass's view, with a show animation and a tap-to-dismiss view.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Activity mContext;
    private final PopupWindow mPopupWindow;
    private OnDismissListener mOnDismissListener;

    /** 构造时就调用 onCreatePopupView(), 子类的构造函数里已能用它的 view */
    public BasePopupWindow(Activity context) {
        mContext = context;
        mPopupWindow = new PopupWindow(onCreatePopupView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    protected abstract Animation initShowAnimation();

    /** 退出动画: 这里关闭时不等动画, 立即关闭 */
    protected abstract Animation initExitAnimation();

    public abstract View getClickToDismissView();

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    protected Context getContext() {
        return mContext;
    }

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    /** 竖直平移动画 (px) */
    protected Animation getTranslateAnimation(int start, int end, int durationMillis) {
        Animation animation = new TranslateAnimation(0, 0, start, end);
        animation.setDuration(durationMillis);
        return animation;
    }

    /** 全屏: 可以盖住状态栏 */
    public void setPopupWindowFullScreen(boolean fullScreen) {
        mPopupWindow.setClippingEnabled(!fullScreen);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    /**
     * Only shows centred over the decor view here, while BasePopup also has showPopupWindow
     * overloads that take an anchor view.
     */
    public void showPopupWindow() {
        if (mPopupWindow.isShowing()) {
            return;
        }
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        View animaView = initAnimaView();
        Animation animation = initShowAnimation();
        if (animaView != null && animation != null) {
            animaView.startAnimation(animation);
        }
    }

    /** 关闭 (没显示时什么也不做); 关闭后回调 onDismiss */
    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
