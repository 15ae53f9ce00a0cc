/*
 * Serializable bean whose only state is a private string id.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import java.io.Serializable;

public class SceneBean implements Serializable {

    private String id;

}
