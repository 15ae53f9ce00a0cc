// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), an outside service: the served
// jar's old bytecode cannot be loaded by Robolectric, and page statistics are not kept here.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
