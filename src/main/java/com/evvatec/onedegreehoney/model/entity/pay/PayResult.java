/*
 * Wraps the map returned by the payment call, reading its two entries once in the constructor;
 * there are no setters.
 */
package com.evvatec.onedegreehoney.model.entity.pay;

import java.util.Map;

/**
 * 支付宝支付结果
 */
public class PayResult {

    /**
     * Compared as text, e.g. "9000".equals(getResultStatus()); a missing entry leaves it null.
     */
    private String resultStatus;//9000 成功
    private String result;

    /**
     * Reads the "resultStatus" and "result" entries of the map PayTask.payV2 returns.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
