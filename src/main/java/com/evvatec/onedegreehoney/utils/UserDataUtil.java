/*
 * Static helpers for screens: reading the logged-in user from a file cache, mapping status codes
 * to labels, copying text, opening the dialer, measuring and clearing the app cache directory,
 * formatting countdowns, and opening detail screens from banner data. The file cache is created
 * lazily once and shared by all calls. Cache size and cache clearing both walk the directory tree
 * recursively, and formatFileSize turns the size into a readable string.
 */
package com.evvatec.onedegreehoney.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.evvatec.onedegreehoney.model.entity.home.BannerPro;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.views.activity.main.InfoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.main.VideoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.GoodsDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.web.SysetmWebActivity;

import java.io.File;
import java.math.BigDecimal;

public class UserDataUtil {
    static FileCache mFileCache;

    /**
     * Creates the FileCache on the first call and keeps that instance, so the context passed to
     * later calls is not used.
     */
    public static FileCache getmFileCache(Context mContext) {
        mFileCache = mFileCache == null ? FileCache.get(mContext) : mFileCache;
        return mFileCache;
    }

    /**
     * 获取当前登录用户
     *
     * @return
     */
    public static UserPro getUser(Context context) {
        // Called first so the cache field is set before it is read. getLoginUser treats a null
        // result as logged out.
        getmFileCache(context);
        return (UserPro) mFileCache.getAsObject("LOGIN_USER_DATA");
    }

    /**
     * 获取关注状态
     *
     * @param type
     * @return
     */
    public static String getConcernType(int type) {
        // Code 0 gives the follow label, codes 1 and 2 share the unfollow label, and any other
        // code gives an empty string.
        String types = "";
        switch (type) {
            case 0:
                types = "关注";
                break;
            case 1:
                types = "取消关注";
                break;
            case 2:
                types = "取消关注";
                break;

        }
        return types;
    }


    /**
     * 复制内容到剪切板
     *
     * @param mContext
     * @param content
     */
    public static void getClipboard(Context mContext, String content) {
        // Empty or null content only shows a wait toast. If the clipboard service is missing,
        // nothing is copied but the success toast still appears.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.TextToast(mContext, "请稍后");
        } else {
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", content);
            // 将ClipData内容放到系统剪贴板里。
            if (cm != null) {
                cm.setPrimaryClip(mClipData);
            }
            ToastUtil.TextToast(mContext, "复制成功");
        }
    }


    public static boolean getLoginUser(Context context) {
        return  getUser(context) != null ? true : false;
    }


    /**
     * @param phone   需要拨打的电话号码
     * @param context 上下文
     */
    @SuppressLint("MissingPermission")
    public static void call(String phone, final Context context) {
        if (context != null) {
            // ACTION_DIAL only opens the dialer with the number filled in. The NEW_TASK flag lets
            // a non-Activity context start it.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * 获取App缓存
     *
     * @param activity
     * @return
     */
    public static String getCacheSizeString(Activity activity) {
        // Measures the app's internal cache directory and formats the total, so 1536 bytes become
        // 1.50KB.
        long numberCacheSize = getFolderSize(new File(activity.getCacheDir().getAbsolutePath()));
        return formatFileSize(numberCacheSize);
    }


    /**
     * 清除App缓存
     *
     * @param activity
     * @return
     */
    public static boolean clearCache(Activity activity) {
        // Deletes the cache directory itself along with its contents. false means an entry could
        // not be removed or the directory did not exist.
        boolean isDelete = deleteDir(new File(activity.getCacheDir().getAbsolutePath()));
        return isDelete;
    }


    /**
     * 取得文件夹大小
     *
     * @param f
     * @return
     */
    static long getFolderSize(java.io.File f) {
        long size = 0;
        // A missing path counts as 0 bytes.
        if (!f.exists()) return size;
        try {
            // Subdirectories are summed recursively. If listFiles gives null, as it does for a
            // plain file, the exception from the loop is caught and the size summed so far is
            // returned.
            File[] flist = f.listFiles();
            for (File file : flist) {
                if (file.isDirectory()) {
                    size = size + getFolderSize(file);
                } else {
                    size = size + file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    static String formatFileSize(double fileS) {// 转换文件大小
        String fileSizeString = "";
        // Each step divides by 1024 and stops at the first unit where the next one would be below
        // 1. 500 bytes give 500.0B because the double is concatenated as is. 1536 gives kByte 1.5,
        // shown as 1.50KB. 3,145,728 gives 3.00MB.
        double kByte = fileS / 1024;
        if (kByte < 1) {
            fileSizeString = fileS + "B";
            return fileSizeString;
        }
        double mByte = kByte / 1024;
        if (mByte < 1) {
            // The BigDecimal is built from the printed double, then rounded half up to two
            // decimals.
            BigDecimal result = new BigDecimal(Double.toString(kByte));
            fileSizeString = result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            return fileSizeString;
        }
        double gByte = mByte / 1024;
        if (gByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(mByte));
            fileSizeString = result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
            return fileSizeString;
        }
        double tByte = gByte / 1024;
        if (tByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gByte));
            fileSizeString = result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
            return fileSizeString;
        }
        BigDecimal result = new BigDecimal(tByte);
        fileSizeString = result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        return fileSizeString;

    }


    /**
     * Works depth-first, because a directory can only be deleted once it is empty. The walk stops
     * at the first failure, which can leave part of the tree already deleted.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.exists()) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (String aChildren : children) {
                    boolean success = deleteDir(new File(dir, aChildren));
                    if (!success) {
                        return false;
                    }
                }
            }
            return dir.delete();
        }
        return false;
    }


    /**
     * 根据状态获取对应文字
     *
     * @param state
     * @param type_tv
     */
    public static void getOrderStateView(int state, TextView type_tv) {
        // States 0 to 5 map to order-status labels. Any other state leaves the TextView's text
        // unchanged.
        switch (state) {
            case 0:
                type_tv.setText("待付款");
                break;
            case 1:
                type_tv.setText("待发货");
                break;
            case 2:
                type_tv.setText("待收货");
                break;
            case 3:
                type_tv.setText("已完成");
                break;
            case 4:
                type_tv.setText("已取消");
                break;
            case 5:
                type_tv.setText("申请售后");
                break;
            default:
                break;

        }
    }


    /**
     * 根据毫秒数获取倒计时时间
     *
     * @param finishTime
     * @return
     */
    public static String getCountTimeByLong(long finishTime) {
        // Milliseconds are cut to whole seconds, then split into hours, minutes and seconds, each
        // padded to two digits. For example, 3,725,000 ms is 3725 s: 1 hour leaves 125, 2 minutes
        // leave 5, giving 01:02:05. Hours do not wrap at 24. A negative input skips every branch
        // and gives 00:00:00.
        int totalTime = (int) (finishTime / 1000);//秒
        int hour = 0, minute = 0, second = 0;
        if (3600 <= totalTime) {
            hour = totalTime / 3600;
            totalTime = totalTime - 3600 * hour;
        }
        if (60 <= totalTime) {
            minute = totalTime / 60;
            totalTime = totalTime - 60 * minute;
        }
        if (0 <= totalTime) {
            second = totalTime;
        }
        StringBuilder sb = new StringBuilder();
        if (hour < 10) {
            sb.append("0").append(hour).append(":");
        } else {
            sb.append(hour).append(":");
        }
        if (minute < 10) {
            sb.append("0").append(minute).append(":");
        } else {
            sb.append(minute).append(":");
        }
        if (second < 10) {
            sb.append("0").append(second);
        } else {
            sb.append(second);
        }
        return sb.toString();
    }


    /**
     * Routes on the banner type. Type 1 opens info details, 2 and 3 open video details, and 4
     * opens goods details, each receiving the banner id and title. Type 5 opens the web screen
     * only when the url is non-empty. Other types, and a null context, do nothing.
     */
    public static void startActivityBanner(Context context, BannerPro bannerPro) {

        if (context != null) {
            int redirectType = bannerPro.getType();
            Intent intent = new Intent();
            switch (redirectType) {
                case 1://资讯
                    intent = new Intent(context, InfoDetailsActivity.class);
                    intent.putExtra("REQUEST_CODE_ID", bannerPro.getId());
                    intent.putExtra("REQEUST_CODE_TITLE", bannerPro.getTitle());
                    context.startActivity(intent);
                    break;
                case 2:
                case 3:
                    intent = new Intent(context, VideoDetailsActivity.class);
                    intent.putExtra("REQUEST_CODE_ID", bannerPro.getId());
                    intent.putExtra("REQEUST_CODE_TITLE", bannerPro.getTitle());
                    context.startActivity(intent);
                    break;
                case 4://商品
                    intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("REQUEST_CODE_ID", bannerPro.getId());
                    intent.putExtra("REQEUST_CODE_TITLE", bannerPro.getTitle());
                    context.startActivity(intent);
                    break;

                case 5://外链

                    if (!TextUtils.isEmpty(bannerPro.getUrl())) {
                        intent = new Intent(context, SysetmWebActivity.class);
                        intent.putExtra("title", bannerPro.getTitle());
                        intent.putExtra("url", bannerPro.getUrl());
                        context.startActivity(intent);
                    }
                    break;

                default:
                    break;
            }

        }


    }


    /**
     * Routes the same way from separate values, but has no case for type 5, so an external link
     * falls to default and does nothing.
     */
    public static void startActivityBanner(Context context, int redirectType, int id, String title) {

        if (context != null) {
            Intent intent = new Intent();
            switch (redirectType) {
                case 1://资讯
                    intent = new Intent(context, InfoDetailsActivity.class);
                    intent.putExtra("REQUEST_CODE_ID", id);
                    intent.putExtra("REQEUST_CODE_TITLE", title);
                    context.startActivity(intent);
                    break;
                case 2:
                case 3:
                    intent = new Intent(context, VideoDetailsActivity.class);
                    intent.putExtra("REQUEST_CODE_ID", id);
                    intent.putExtra("REQEUST_CODE_TITLE", title);
                    context.startActivity(intent);
                    break;
                case 4://商品
                    intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("REQUEST_CODE_ID", id);
                    intent.putExtra("REQEUST_CODE_TITLE", title);
                    context.startActivity(intent);
                    break;

                default:
                    break;
            }

        }


    }


}
