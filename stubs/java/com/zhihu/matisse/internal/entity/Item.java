// Stand-in for Matisse (com.zhihu.matisse.internal.entity.Item): one media item of MediaStore.
// The app uses the obfuscated names a() (getContentUri) and f (size in bytes).
package com.zhihu.matisse.internal.entity;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

public class Item {
    public final long id;
    public final String mimeType;
    public final Uri uri;
    /** Size in bytes (obfuscated name of `size`). */
    public final long f;

    public Item(long id, String mimeType, long size) {
        this.id = id;
        this.mimeType = mimeType;
        this.uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        this.f = size;
    }

    public Uri getContentUri() {
        return uri;
    }

    public Uri a() {
        return getContentUri();
    }
}
