/*
 * Keeps one app-wide loading dialog in a static field. Each show closes the previous dialog before
 * opening a new one, and dismiss clears the field. Call both from the main thread.
 */
package com.evvatec.onedegreehoney.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的加载框
 */
public class DialogUtil {

    private static ProgressDialog mDialog;

    /**
     * 显示加载框; cancelable 为返回键能否关闭
     */
    public static void ShowDialogLiading(Context context, boolean cancelable) {
        ShowDialogTitleLiading(context, "加载中...", cancelable);
    }

    /**
     * Shows the loading dialog with the given text; a dialog still open from before is closed
     * first, so only one is ever held.
     */
    public static void ShowDialogTitleLiading(Context context, String title, boolean cancelable) {
        DismissDialogLiading();
        mDialog = new ProgressDialog(context);
        mDialog.setMessage(title);
        mDialog.setCancelable(cancelable);
        // A tap outside never closes it; only the back key can, and only when cancelable is true.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * 关闭加载框
     */
    public static void DismissDialogLiading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when nothing was showing, so a second dismiss does nothing and the field no
        // longer holds the old Context.
        mDialog = null;
    }
}
