// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector): starts the system's
// image pick or camera, and reads the files chosen back out of the result Intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    /** 读 content:// 结果和保存拍照缩略图要用的 context */
    private static Context sContext;
    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
        sContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** 相册 (系统选图) */
    public PictureSelectionModel openGallery(int mimeType) {
        // mimeType is ignored and only images are asked for, while the library also picks video or
        // audio by this argument.
        return new PictureSelectionModel(mActivity, false);
    }

    /** 拍照 (系统相机) */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity, true);
    }

    /**
     * The files in a result Intent: its data Uri or clip data Uris (file:// gives the path, other
     * schemes are copied into the cache folder), or the camera's thumbnail in the "data" extra,
     * saved as a JPEG in the cache folder. Empty when nothing was chosen.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The library reads its own media list extra from the Intent; here the system picker's
        // Uris or camera thumbnail are read instead.
        List<LocalMedia> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        ClipData clip = data.getClipData();
        if (clip != null && clip.getItemCount() > 0) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addUri(list, clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            addUri(list, data.getData());
        } else if (data.getParcelableExtra("data") instanceof Bitmap && sContext != null) {
            File file = cacheFile(".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                list.add(new LocalMedia(file.getPath()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private static void addUri(List<LocalMedia> list, Uri uri) {
        if (uri == null) {
            return;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            list.add(new LocalMedia(uri.getPath()));
            return;
        }
        if (sContext == null) {
            return;
        }
        // content:// 之类: 复制到缓存目录
        File file = cacheFile(".jpg");
        try (InputStream in = sContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            list.add(new LocalMedia(file.getPath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static File cacheFile(String suffix) {
        File dir = new File(sContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 10000) + suffix);
    }
}
