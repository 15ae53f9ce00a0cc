// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), an outside payment service that is
// absent here: every payment answers unpaid ("6001", cancelled by the user) unless a test's own
// call to setNextResult gave the answer for the next payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> sNextResult;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the answer of the next payV2 (used once), e.g. ("9000", the result JSON the
     * app parses) for paid.
     */
    public static synchronized void setNextResult(String resultStatus, String result) {
        sNextResult = new HashMap<>();
        sNextResult.put("resultStatus", resultStatus);
        sNextResult.put("result", result);
    }

    private static synchronized Map<String, String> takeNextResult() {
        Map<String, String> result = sNextResult;
        sNextResult = null;
        return result;
    }

    /** 支付结果: resultStatus, result */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // orderInfo and showPayLoading are ignored, unlike Alipay's payV2, which opens its payment
        // screen for that order and blocks until the user leaves it.
        Map<String, String> result = takeNextResult();
        if (result == null) {
            result = new HashMap<>();
            result.put("resultStatus", "6001");
            result.put("result", "");
        }
        return result;
    }
}
