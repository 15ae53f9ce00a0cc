// Stand-in for Umeng social (com.umeng.socialize.utils.DeviceConfig): the application context,
// set by UMShareAPI.get and new ShareAction.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
