package com.lanrazo.ky.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes frame files down-sampled to about the size they are shown at.
 */
public class ImageUtil {

    /**
     * Decodes the file with the largest power-of-two sample size that keeps both sides at least
     * reqWidth × reqHeight. Returns null if the file can't be decoded.
     */
    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Thumbnail of a frame file, see {@link #decodeBitmap(String, int, int)}. */
    public static Bitmap loadBitmap(String path, int reqWidth, int reqHeight) {
        return decodeBitmap(path, reqWidth, reqHeight);
    }
}
