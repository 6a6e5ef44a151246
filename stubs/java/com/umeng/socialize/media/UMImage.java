// Stand-in for the Umeng SDK (com.umeng.socialize.media.UMImage): an image to share, from a drawable resource,
// a bitmap or a URL. No share reaches a platform, so the picture and its thumb are not kept.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, String url) {
    }

    public void setThumb(UMImage thumb) {
    }
}
