// Stand-in for Matisse (com.zhihu.matisse.internal.entity.Item): one media item of MediaStore, as a
// Filter sees it. The app uses the obfuscated names a() (getContentUri) and f (size in bytes).
// The stand-in picker applies no filters, so it makes no items.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    public String mimeType;
    public Uri uri;
    /** Size in bytes (obfuscated name of `size`). */
    public long f;

    public Uri getContentUri() {
        return uri;
    }

    public Uri a() {
        return getContentUri();
    }
}
