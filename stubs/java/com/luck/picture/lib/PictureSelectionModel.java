// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel): the option chain
// ending in forResult, which starts the system picker or camera.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class PictureSelectionModel {
    private final Activity mActivity;
    private final boolean mCamera;
    private int mMaxSelectNum = 1;

    PictureSelectionModel(Activity activity, boolean camera) {
        mActivity = activity;
        mCamera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /** 压缩由调用方自己做 (CompressHelper), 这里只接受设置 */
    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    /** 系统选图界面没有拍照按钮, 只接受设置 */
    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    /**
     * Ignored here, while the library plays a click sound when this is set.
     */
    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    /** 系统相机 (ACTION_IMAGE_CAPTURE) 或系统选图 (ACTION_GET_CONTENT) */
    public void forResult(int requestCode) {
        Intent intent;
        if (mCamera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // The system picker sets no count limit, so any value above 1 only allows multiple
            // choice, while the library stops at that number.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectNum > 1);
        }
        mActivity.startActivityForResult(intent, requestCode);
    }
}
