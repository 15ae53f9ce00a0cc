/*
 * Serializable wrapper that holds one Pay value under a field named alipay_trade_app_pay_response,
 * reached through its getter and setter.
 */
package com.evvatec.onedegreehoney.model.entity.pay;

import java.io.Serializable;

public class PayInfo implements Serializable {
    private Pay alipay_trade_app_pay_response;

    public Pay getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipay_trade_app_pay_response(Pay alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }
}
