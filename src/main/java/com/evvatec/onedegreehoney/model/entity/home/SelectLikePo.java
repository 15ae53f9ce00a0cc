/*
 * Holder whose only state is a private list of SelectLikeBean items.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import java.util.List;

/**
 * app运营资讯确定
 */
public class SelectLikePo {

    private List<SelectLikeBean> items;

}
