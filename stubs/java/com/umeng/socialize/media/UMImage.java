// Stand-in for the Umeng SDK (com.umeng.socialize.media.UMImage): an image to share, from a drawable resource,
// a bitmap, a file or a URL.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class UMImage {
    private final Context context;
    private Bitmap bitmap;
    private int resId;
    private String url;
    private File file;
    private UMImage thumb;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public UMImage(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public UMImage(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The picture as a bitmap (null for a URL image, which would need downloading). */
    public Bitmap asBitmap() {
        if (bitmap == null && resId != 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        } else if (bitmap == null && file != null) {
            bitmap = readBitmap(file.getAbsolutePath(), null);
        }
        return bitmap;
    }

    /** BitmapFactory.decodeFile through a plain FileInputStream; null when unreadable. */
    private static Bitmap readBitmap(String path, BitmapFactory.Options o) {
        try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, o);
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
    }
}
