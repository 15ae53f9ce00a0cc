/*
 * Holds the two user-type integer codes as compile-time constants, so callers compare ints.
 */
package com.evvatec.onedegreehoney.model.entity.user;

public class UserType {

    public static final int StudentType = 1;  //学生
    public static final int TeachType = 2;   //教师
}
