// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.openapi.WXAPIFactory), an outside
// service absent here: a pay request starts <package>.wxapi.WXPayEntryActivity with errCode -2
// (cancelled, unpaid) unless a test's own call to setNextPayResult gave the code (0 = paid).
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";
    private static Integer sNextPayResult;

    /**
     * appId and checkSignature are ignored here, while the SDK keeps the appId for its later
     * requests.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context);
    }

    /** For tests only: the errCode of the next pay answer (used once); 0 = paid. */
    public static synchronized void setNextPayResult(int errCode) {
        sNextPayResult = errCode;
    }

    private static synchronized int takeNextPayResult() {
        int errCode = sNextPayResult == null ? BaseResp.ErrCode.ERR_USER_CANCEL : sNextPayResult;
        sNextPayResult = null;
        return errCode;
    }

    private static class WXApi implements IWXAPI {
        private final Context mContext;

        WXApi(Context context) {
            mContext = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only PayReq is answered here, while the SDK also passes share requests such as
            // SendMessageToWX.Req on to WeChat.
            if (!(req instanceof PayReq)) {
                return false;
            }
            int errCode = takeNextPayResult();
            Intent intent = new Intent();
            intent.setClassName(mContext, mContext.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_ERRCODE, errCode);
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERRCODE)) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            handler.onResp(resp);
            return true;
        }
    }
}
