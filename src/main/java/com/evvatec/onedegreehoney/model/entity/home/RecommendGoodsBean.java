/*
 * Serializable bean holding just a private string id for one recommended item.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import java.io.Serializable;

/**
 * 蜂品推荐Bean
 */

public class RecommendGoodsBean implements Serializable {

    private String id;

}
