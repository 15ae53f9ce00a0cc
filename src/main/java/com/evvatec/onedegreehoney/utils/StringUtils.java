package com.evvatec.onedegreehoney.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本号与第三方客户端检查
 */
public class StringUtils {

    /**
     * 当前应用的版本名, 取不到时为空串
     */
    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 是否安装了QQ
     */
    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * 是否安装了微博
     */
    public static boolean isWEIBOClientAvailable(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
