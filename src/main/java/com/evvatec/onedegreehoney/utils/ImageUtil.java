/*
 * Loads pictures into ImageViews with Glide, optionally cropping them to fill the view and then
 * rounding them with one private transformation. Radii come in dp and are turned into pixels once,
 * when the transformation is built; inside it, a negative radius means a full circle.
 */
package com.evvatec.onedegreehoney.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 图片加载 (Glide); radius 为圆角大小, 单位 dp
 */
public class ImageUtil {

    /**
     * 加载图片; radius 为 0 时不裁剪, 按 ImageView 的 scaleType 显示
     */
    public static void loadPicture(Context context, ImageView iv, String url, int radius) {
        // A negative radius also takes the plain branch, so circles come only from loadHeader.
        if (radius > 0) {
            // CenterCrop runs first, so the rounding applies to the cropped size that fills the
            // view.
            Glide.with(context).load(url).transform(new CenterCrop(context), new RoundTransform(context, radius, false)).into(iv);
        } else {
            Glide.with(context).load(url).into(iv);
        }
    }

    /**
     * 加载封面, 只有上面两个角是圆角
     */
    public static void loadPictureTop(Context context, ImageView iv, String url, int radius) {
        loadPictureTop(context, iv, url, radius, true);
    }

    /**
     * centerCrop: fill the view and crop (true), or fit the whole picture inside it (false).
     */
    public static void loadPictureTop(Context context, ImageView iv, String url, int radius, boolean centerCrop) {
        if (centerCrop) {
            Glide.with(context).load(url).transform(new CenterCrop(context), new RoundTransform(context, radius, true)).into(iv);
        } else {
            Glide.with(context).load(url).transform(new RoundTransform(context, radius, true)).into(iv);
        }
    }

    /**
     * 加载头像, 裁成圆形; 不做渐变动画 (CircleImageView 不支持)
     */
    public static void loadHeader(Context context, ImageView iv, String url) {
        Glide.with(context).load(url).dontAnimate().transform(new CenterCrop(context), new RoundTransform(context, -1, false)).into(iv);
    }

    /**
     * Rounds the corners of the bitmap: all four, only the top two (topOnly), or the whole picture
     * into a circle when radius is negative.
     */
    private static class RoundTransform extends BitmapTransformation {

        private final float radius;
        private final boolean topOnly;

        RoundTransform(Context context, int radiusDp, boolean topOnly) {
            super(context);
            // Converts dp to pixels, e.g. 8 dp at density 3.0 gives 24 px; any negative input
            // collapses to the -1 circle marker.
            this.radius = radiusDp < 0 ? -1 : radiusDp * context.getResources().getDisplayMetrics().density;
            this.topOnly = topOnly;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // Reuses a pooled bitmap of the same size when one exists; the pool may have none,
            // hence the fallback.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // In the circle case the radius is half the shorter side, e.g. 200×100 gives 50, so a
            // non-square picture becomes a pill shape.
            float r = radius < 0 ? Math.min(width, height) / 2f : radius;
            canvas.drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
            // Repaints the lower half square with the same shader, so only the top corners stay
            // round; this holds while the radius is at most half the height.
            if (topOnly) {
                // 下面两个角补成直角
                canvas.drawRect(0, height / 2f, width, height, paint);
            }
            return result;
        }

        @Override
        public String getId() {
            // Glide caches results by this id, so both radius and topOnly are in it; two
            // transforms with equal values share cache entries.
            return "RoundTransform" + radius + topOnly;
        }
    }
}
