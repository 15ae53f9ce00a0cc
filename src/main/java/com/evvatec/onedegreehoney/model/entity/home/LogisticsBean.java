package com.evvatec.onedegreehoney.model.entity.home;

/**
 * 物流信息
 */

public class LogisticsBean {
}
