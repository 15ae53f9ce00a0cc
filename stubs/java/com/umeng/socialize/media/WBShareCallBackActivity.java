// Stand-in for Umeng social (com.umeng.socialize.media.WBShareCallBackActivity): the activity that
// Weibo's share answer returns to; with no Weibo here it has nothing to do.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
