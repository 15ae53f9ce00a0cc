package com.evvatec.onedegreehoney.model.entity.event;

/**
 * 退出登录事件
 */
public class StateType {
}
