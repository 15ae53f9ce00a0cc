/*
 * Reads a QR code from an image the user picks rather than from the camera. A click on anything
 * but ib_back opens PictureSelector for one image, and onActivityResult takes that image's path.
 * decode then turns the bitmap into a luminance source for ZXing's QRCodeReader. The outcome goes
 * back through setResult with RESULT_OK, and the activity finishes whether decoding worked or not.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.evvatec.onedegreehoney.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

/**
 * 扫描二维码：reads the QR code in a picture chosen from the album and returns it as the result
 * extras CodeUtils.RESULT_TYPE (RESULT_SUCCESS / RESULT_FAILED) and CodeUtils.RESULT_STRING.
 * Back returns no result.
 */
public class ScanQRCodeActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.select_qrcode_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view, which in onCreate can only be select_qrcode_tv, starts the
        // gallery.
        if (v.getId() == R.id.ib_back) {
            finish();
        } else {
            // maxSelectNum(1) limits the selection to one image, which is why only index 0 is read
            // later.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        // A different request code or an empty selection returns without setResult or finish, so
        // the screen stays open.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || medias.size() == 0) {
            return;
        }
        Intent result = new Intent();
        String text = decode(medias.get(0).getPath());
        if (text == null) {
            result.putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
        } else {
            result.putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            result.putExtra(CodeUtils.RESULT_STRING, text);
        }
        // RESULT_OK is sent for failures too, so callers tell the two outcomes apart by the
        // RESULT_TYPE extra.
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * 解析图片中的二维码; null when the file is no picture or holds no readable code.
     */
    private String decode(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel: a 1080 x 1920 photo needs 2,073,600 ints, about 8.3 MB on top of
        // the bitmap itself.
        int[] pixels = new int[width * height];
        // The stride equals the width, so rows are packed without gaps, as the RGBLuminanceSource
        // constructor below expects.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // HybridBinarizer sets its black/white threshold per local block, which copes with
            // uneven lighting better than one global cutoff.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
