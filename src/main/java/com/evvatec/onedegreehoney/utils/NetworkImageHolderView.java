/*
 * One banner page: createView builds one center-cropped ImageView, and every later UpdateUI loads
 * into that same view, so createView must run first.
 */
package com.evvatec.onedegreehoney.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.evvatec.onedegreehoney.model.entity.home.BannerPro;

/**
 * 轮播图的一页: 显示 BannerPro 的图片
 */
public class NetworkImageHolderView implements Holder<BannerPro> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerPro data) {
        // The image path is appended to a fixed host as is; radius 0 selects the plain load.
        ImageUtil.loadPicture(context, imageView, "http://www.media.example" + data.getImage(), 0);
    }
}
