/*
 * Holds a single exception message string behind a plain getter and setter.
 */
package com.evvatec.onedegreehoney.views.base;

public class ExceptionMessage {
    private String ExceptionMessage;

    public String getExceptionMessage() {
        return ExceptionMessage;
    }

    public void setExceptionMessage(String exceptionMessage) {
        ExceptionMessage = exceptionMessage;
    }
}
