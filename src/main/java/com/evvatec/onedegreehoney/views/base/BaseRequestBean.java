/*
 * Empty serializable type taken as the body by IBaseManager's bean-based POST methods.
 */
package com.evvatec.onedegreehoney.views.base;

import java.io.Serializable;

public class BaseRequestBean implements Serializable {
}
