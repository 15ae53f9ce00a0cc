/*
 * Reports and clears Glide's image caches through one eagerly created instance; the size is read
 * from Glide's default disk-cache directory under the app cache dir.
 */
package com.evvatec.onedegreehoney.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * Glide 图片缓存: 大小与清理
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil sInstance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return sInstance;
    }

    /**
     * Size of Glide's disk cache as text, e.g. "1.50MB"; an empty or missing cache gives "0.0B".
     */
    public String getCacheSize(Context context) {
        File dir = new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        return UserDataUtil.formatFileSize(UserDataUtil.getFolderSize(dir));
    }

    /**
     * 清除内存缓存和磁盘缓存 (在主线程调用)
     *
     * Glide clears its disk cache only off the main thread; this waits for that thread, so a size
     * read right after the call already sees the cleared cache.
     */
    public void clearImageAllCache(final Context context) {
        // The memory cache is cleared on the calling thread, which Glide requires to be the main
        // thread.
        Glide.get(context).clearMemory();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        });
        thread.start();
        try {
            // Blocks the caller until the disk cache is gone, so a large cache holds up the UI for
            // that long.
            thread.join();
        } catch (InterruptedException e) {
            // On interrupt the wait ends early and the flag is restored; the clearing thread keeps
            // running.
            Thread.currentThread().interrupt();
        }
    }
}
