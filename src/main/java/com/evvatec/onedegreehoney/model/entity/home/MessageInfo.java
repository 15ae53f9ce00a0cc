/*
 * Declares an empty message-info type with no fields or methods.
 */
package com.evvatec.onedegreehoney.model.entity.home;

public class MessageInfo {
}
