// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.openapi.IWXAPIEventHandler): receives
// the answer that IWXAPI.handleIntent reads out of the pay-result activity's Intent.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    /**
     * The SDK's handler also declares onReq(BaseReq) for requests that come from WeChat.
     */
    void onResp(BaseResp resp);
}
