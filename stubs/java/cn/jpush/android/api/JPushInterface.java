// Stand-in for the JPush Android client (cn.jpush.android.api.JPushInterface), an outside push
// service that is absent here: the device is never registered, so its id is "" (never null).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static String getRegistrationID(Context context) {
        return "";
    }
}
