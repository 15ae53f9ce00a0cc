// Stand-in for Umeng social (com.umeng.socialize.UMShareAPI), an outside sign-in service that is
// absent here: sign-in answers onCancel unless a test's own call to setProfile gave a profile for
// the next sign-in, which is then answered with onComplete and that map.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI sInstance = new UMShareAPI();
    private static Map<String, String> sProfile;

    public static UMShareAPI get(Context context) {
        DeviceConfig.context = context.getApplicationContext();
        return sInstance;
    }

    /** For tests only: the profile (e.g. "uid", "unionid") of the next sign-in (used once). */
    public static synchronized void setProfile(Map<String, String> profile) {
        sProfile = profile;
    }

    private static synchronized Map<String, String> takeProfile() {
        Map<String, String> profile = sProfile;
        sProfile = null;
        return profile;
    }

    /** 客户端是否安装: 只有测试给了资料时才算安装 */
    public synchronized boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return sProfile != null;
    }

    /** 没有保存任何授权, 无事可做 */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    /**
     * Answers at once, before returning and always with action 0, while Umeng answers only after
     * the client app comes back.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> profile = takeProfile();
        listener.onStart(platform);
        if (profile != null) {
            listener.onComplete(platform, 0, new HashMap<>(profile));
        } else {
            listener.onCancel(platform, 0);
        }
    }

    /**
     * Does nothing here, while Umeng passes the result on to the platform's sign-in callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
