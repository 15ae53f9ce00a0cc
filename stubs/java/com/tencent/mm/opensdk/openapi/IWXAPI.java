// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.openapi.IWXAPI), an outside payment and
// share service that is absent here; see WXAPIFactory for how requests are answered.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** 支付请求: 结果交给 <包名>.wxapi.WXPayEntryActivity; 分享请求: 不处理, 返回 false */
    boolean sendReq(BaseReq req);

    /** 读出 WXPayEntryActivity 收到的结果并交给 handler.onResp; 没有结果时返回 false */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
