package com.evvatec.onedegreehoney.model.entity.home;

/**
 * 我采蜂粉过的资讯
 */

public class MyNewsPickBean {
}
