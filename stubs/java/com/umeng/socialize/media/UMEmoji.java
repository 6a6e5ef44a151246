// Stand-in for the Umeng SDK (com.umeng.socialize.media.UMEmoji): an emoji/GIF to share to WeChat.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMEmoji extends UMImage {
    public UMEmoji(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public UMEmoji(Context context, String url) {
        super(context, url);
    }
}
