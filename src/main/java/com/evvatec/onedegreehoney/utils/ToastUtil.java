/*
 * Shows short toasts in two ways: styled through Toasty, or through one shared plain Toast that is
 * created on first use and reused afterwards.
 */
package com.evvatec.onedegreehoney.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

public class ToastUtil {
    private static Toast toast = null;
    private static Toasty mToasty;
    public static int LENGTH_LONG = 1;
    private static int LENGTH_SHORT = 0;
    private static Context context = null;

    /**
     * Only the exact strings ToastTypeError and ToastTypeInfo select the error and info styles.
     * Any other value shows the success style, and a null type throws.
     */
    public static void TextNewToast(Context mContext, CharSequence msg, String ToastType) {
        if (ToastType.equals("ToastTypeError")) {
            Toasty.error(mContext, msg, Toast.LENGTH_SHORT, true).show();
        } else if (ToastType.equals("ToastTypeInfo")) {
            Toasty.info(mContext, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.success(mContext, msg, Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * Later calls only swap the text and show the shared toast again, so a new message replaces
     * one on screen instead of queueing. Centre gravity and the stored context are set only by the
     * first call.
     */
    public static void TextToast(Context mContext, CharSequence msg) {
        if (toast != null) {
            toast.setText(msg);
            toast.setDuration(LENGTH_SHORT);
        } else {
            context = mContext;
            toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();

    }


}
