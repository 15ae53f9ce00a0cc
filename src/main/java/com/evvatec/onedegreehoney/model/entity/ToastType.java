/*
 * String constants for the success, error and info toast kinds; each value equals its own field
 * name.
 */
package com.evvatec.onedegreehoney.model.entity;

public class ToastType {
    public static final String ToastTypeSuccess = "ToastTypeSuccess";
    public static final String ToastTypeError = "ToastTypeError";
    public static final String ToastTypeInfo = "ToastTypeInfo";
}
