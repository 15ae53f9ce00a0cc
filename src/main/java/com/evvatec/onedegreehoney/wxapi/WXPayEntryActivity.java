/*
 * The entry point the WeChat SDK calls back into with a payment result. onCreate and onNewIntent
 * pass the intent to the SDK. If the intent carries a response, the SDK calls onResp, which
 * reports the outcome and closes the activity.
 */
package com.evvatec.onedegreehoney.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/**
 * 微信支付结果回调：WeChat starts this activity with the pay answer. Paid posts "WEIXINPAY_OK" (a
 * String) to the pay, order list and order detail screens; cancelled or failed is toasted. Either
 * way it closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // If the SDK finds no response in the intent, onResp will not be called, so the activity
        // closes here instead of staying open and empty.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when an existing instance receives a new result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // With this EventBus the first argument is the event and the second is the tag; only
            // subscribers registered for that tag receive the string.
            EventBus.getDefault().post("支付成功", "WEIXINPAY_OK");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtil.TextToast(this, "支付已取消");
        } else {
            ToastUtil.TextToast(this, "支付失败");
        }
        // Reached for every result code, so the activity never stays on screen after reporting.
        finish();
    }
}
