/*
 * Serializable banner bean whose only state is a private string id.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import java.io.Serializable;

public class BannerBean implements Serializable{

    private String id;

}
