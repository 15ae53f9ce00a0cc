/*
 * String keys for events sent between screens, including opening the drawer, refreshing addresses,
 * adding an order, registering, logging out, payment results and leaving a page. Each value equals
 * its field name, so a sender and a listener agree by using the same constant.
 */
package com.evvatec.onedegreehoney.model.entity.event;

/**
 * ADD_ADDRESS and UPDATE_ADDRESS share the same doc text but are distinct keys. A receiver that
 * checks only one will not react to the other.
 */
public class SateMsg {
    /**
     * 打开侧拉
     */
    public static final String openDrawerInMainActivity = "openDrawerInMainActivity";

    /**
     * EventBus
     */
    public static final String helloEventBus = "helloEventBus";

    /**
     * 刷新地址数据
     */
    public static final String ADD_ADDRESS = "ADD_ADDRESS";

    /**
     * 刷新地址数据
     */
    public static final String UPDATE_ADDRESS = "UPDATE_ADDRESS";

    /**
     * 选择数据返回
     */
    public static final String SELECT_DATA = "SELECT_DATA";

    /**
     * 首页资讯轮播
     */
    public static final String GET_HOME_VIDEO = "GET_HOME_VIDEO";

    /**
     * 首页切换
     */
    public static final String GET_HOME_VIDEO1 = "GET_HOME_VIDEO1";

    /**
     * 首页动态
     */
    public static final String GET_HOME_INFO = "GET_HOME_INFO";

    /**
     * 新增订单
     */
    public static final String ADD_ORDER = "ADD_ORDER";


    /**
     * 注册成功返回登录页面
     */
    public static final String REGISTER_OK = "REGISTER_OK";

    /**
     * 退出登录
     */
    public static final String UserLoginOut = "UserLoginOut";

    /**
     * 支付结果
     */
    public static final String WEIXINPAY_OK = "WEIXINPAY_OK";

    /**退出当前页面*/
    public static final String EXIT_PAGE = "EXIT_PAGE" ;

}
