// Stand-in for Matisse (com.zhihu.matisse.internal.utils.PhotoMetadataUtils): image bounds read
// from the file header, and byte counts in MB.
package com.zhihu.matisse.internal.utils;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public final class PhotoMetadataUtils {
    private PhotoMetadataUtils() {
    }

    public static Point getBitmapBound(ContentResolver resolver, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream is = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(is, null, options);
        } catch (IOException | RuntimeException e) {
            return new Point(0, 0);
        }
        return new Point(options.outWidth, options.outHeight);
    }

    public static float getSizeInMB(long sizeInBytes) {
        return Float.parseFloat(String.format(Locale.US, "%.1f", sizeInBytes / 1024f / 1024f));
    }
}
