// Stand-in for Matisse (com.zhihu.matisse.internal.entity.Item): one media item of MediaStore, as a
// Filter sees it. The stand-in picker applies no filters, so it makes no items.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    public String mimeType;
    public Uri uri;
    /** Size in bytes. */
    public long size;

    public Uri getContentUri() {
        return uri;
    }
}
