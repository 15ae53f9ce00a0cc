package com.evvatec.onedegreehoney;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 友盟分享
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
