/*
 * Fixed ints that tag each kind of request; the values run from 1 to 22 with no gaps and no
 * repeats.
 */
package com.evvatec.onedegreehoney.utils;

/**
 * 请求码: 每个请求带一个, 结果回调时原样带回
 *
 * Compile-time constants, each distinct, so one screen can tell its requests apart in a switch.
 */
public class PresenterUtil {

    /**
     * Compile-time constants are copied into the code that uses them, so changing a value needs
     * that code rebuilt; a new code must not reuse a taken value, e.g. the next free one is 23.
     */
    public static final int GET_CODE = 1;//验证码
    public static final int GET_HOMELIST_CODE = 2;//首页列表
    public static final int CONTENT_ADD = 3;
    public static final int CONTENT_DELETE = 4;
    public static final int CONTENT_UPDATE = 5;
    public static final int CONTENT_GET_DETAIL = 6;
    public static final int CONTENT_GRT_LIST = 7;
    public static final int CONTENT_LIST_ONE = 8;
    public static final int CONTENT_LIST_TWO = 9;
    public static final int CONTENT_LIST_THREE = 10;
    public static final int CONTENT_LIST_FVOIE = 11;
    public static final int CONTENT_LIST_TATA = 12;
    public static final int CONTENT_LIST_13 = 13;
    public static final int CONTENT_LIST_14 = 14;
    public static final int CONTENT_LIST_15 = 15;
    public static final int CONTENT_LIST_16 = 16;
    public static final int CONTENT_LIST_17 = 17;
    public static final int CONTENT_LIST_18 = 18;
    public static final int CONTENT_LIST_19 = 19;
    public static final int CONTENT_LIST_20 = 20;
    public static final int CONTENT_LIST_21 = 21;
    public static final int CONTENT_LIST_22 = 22;
}
