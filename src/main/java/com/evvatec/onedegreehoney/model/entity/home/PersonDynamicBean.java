/*
 * Serializable bean for one personal activity entry, holding only a private string id.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import java.io.Serializable;

/**
 * 个人动态
 */

public class PersonDynamicBean implements Serializable {

    private String id;

}
