// Stand-in for the 360 app-store update SDK (com.qihoo.appstore.common.updatesdk.lib.UpdateHelper),
// an outside app-update service that is absent here: a check only logs that it was asked.
package com.qihoo.appstore.common.updatesdk.lib;

import android.content.Context;
import android.util.Log;

public class UpdateHelper {
    private static final UpdateHelper sInstance = new UpdateHelper();

    public static UpdateHelper getInstance() {
        return sInstance;
    }

    public void init(Context context, int themeColor) {
    }

    /** 检查更新: 没有更新服务, 只记一条日志 */
    public void autoUpdate(String packageName, boolean isManual, long intervalMillis) {
        Log.i("UpdateHelper", "update check asked for " + packageName + ", no update service");
    }
}
