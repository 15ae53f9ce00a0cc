/*
 * Serializable coupon-list bean holding just a private string id.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import java.io.Serializable;

/**
 * 优惠券列表
 */

public class CanUseBean implements Serializable{

    private String id;

}
