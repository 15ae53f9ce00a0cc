/*
 * Glide module that sends image downloads through OkGo's OkHttpClient, so images use the same
 * client settings as other requests.
 */
package com.evvatec.onedegreehoney.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.lzy.okgo.OkGo;

import java.io.InputStream;

/**
 * Glide 的图片请求走 OkGo 的 OkHttpClient (清单中登记)
 */
public class OkGoGlideModule implements GlideModule {

    /**
     * Left empty, so Glide's default options stay in place.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Replaces Glide's GlideUrl-to-InputStream loader with one backed by OkGo's shared client.
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(OkGo.getInstance().getOkHttpClient()));
    }
}
