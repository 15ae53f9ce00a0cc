package com.evvatec.onedegreehoney.model.entity.home;

import java.io.Serializable;

/**
 * 空白页面
 */
public class EmptyBean implements Serializable{
}
