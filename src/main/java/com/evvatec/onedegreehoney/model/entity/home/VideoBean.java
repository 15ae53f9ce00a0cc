package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.model.entity.home.article.ActiclePro;

/**
 * 视频列表项: the same item as ActiclePro
 */
public class VideoBean extends ActiclePro {
}
