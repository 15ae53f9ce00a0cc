/*
 * Empty BaseBean subtype with no fields of its own.
 */
package com.evvatec.onedegreehoney.views.base;

public class RequestBean extends BaseBean {
}
