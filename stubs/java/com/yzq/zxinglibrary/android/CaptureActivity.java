// Stand-in for yzq's zxing scanner screen (com.yzq.zxinglibrary.android.CaptureActivity).
// The camera is a device, so instead of scanning a live preview the user picks an image (the
// grid of the lzy ImagePicker stand-in) and its QR/bar code is decoded with zxing core. A decoded
// code answers RESULT_OK with the text under "codedContent"; an image without a code shows a
// toast and the user can pick another; back = RESULT_CANCELED.
package com.yzq.zxinglibrary.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.yzq.zxinglibrary.common.Constant;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends ImageGridActivity {

    @Override
    protected CharSequence screenTitle() {
        return "选择二维码图片";
    }

    @Override
    protected int selectLimit() {
        return 1;
    }

    @Override
    protected void deliver(ArrayList<ImageItem> items) {
        Bitmap bitmap = items.isEmpty() ? null : decodeForScan(items.get(0).path);
        String text = bitmap == null ? null : decode(bitmap);
        selected.clear();
        if (text == null) {
            Toast.makeText(this, "未发现二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(Constant.CODED_CONTENT, text));
        finish();
    }

    /** Decodes the file at most about 1024 px on its longer side. */
    private static Bitmap decodeForScan(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        readBitmap(path, o);
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / (sample * 2) >= 1024) {
            sample *= 2;
        }
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        return readBitmap(path, o);
    }

    /** @return the text of the first code found in the bitmap, or null. */
    public static String decode(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
