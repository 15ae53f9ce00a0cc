package com.evvatec.onedegreehoney.model.entity.home;

import java.io.Serializable;

/**
 * 消息
 */
public class HomeInfo implements Serializable {
}
