package com.evvatec.onedegreehoney.model.entity.pay;

import java.io.Serializable;

/**
 * 支付宝同步返回的支付结果
 */
public class Pay implements Serializable {
}
