// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.ToastUtils): a long Toast with the
// application context.
package com.blankj.utilcode.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showLong(CharSequence text) {
        // Shown on the calling thread, while the library posts the toast to the main thread.
        Toast.makeText(application(), text, Toast.LENGTH_LONG).show();
    }

    /** 当前进程的 Application (不需要先 init) */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
