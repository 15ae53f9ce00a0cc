// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.openapi.WXAPIFactory). WeChat is an
// outside service that is absent here. A pay request is answered the way the service would: it
// starts the app's <package>.wxapi.WXPayEntryActivity with the result in the Intent extras
// "_wxapi_baseresp_errcode" (int) and "_wxapi_baseresp_errstr" (String), which
// IWXAPI.handleIntent reads back into a BaseResp. The answer is -2 (cancelled, unpaid) unless a
// test's own call to setNextPayResult gave the code for the next payment (0 = paid). Share
// requests are not answered (sendReq returns false).
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_ERRSTR = "_wxapi_baseresp_errstr";
    private static Integer sNextPayResult;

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
            if (!(req instanceof PayReq)) {
                return false;
            }
            int errCode = takeNextPayResult();
            Intent intent = new Intent();
            intent.setClassName(mContext, mContext.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_ERRCODE, errCode);
            intent.putExtra(EXTRA_ERRSTR, errCode == BaseResp.ErrCode.ERR_OK ? "" : "用户取消");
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
            resp.errStr = intent.getStringExtra(EXTRA_ERRSTR);
            handler.onResp(resp);
            return true;
        }
    }
}
