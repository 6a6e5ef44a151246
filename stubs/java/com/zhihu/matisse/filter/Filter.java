// Stand-in for Matisse (com.zhihu.matisse.filter.Filter): a rule that can refuse an item.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    /** The MIME types this filter applies to. */
    protected abstract Set<MimeType> constraintTypes();

    /** @return why the item is refused, or null when it may be selected. */
    public abstract IncapableCause filter(Context context, Item item);

    /** Whether the item is of one of the constrained types. */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.getMimeTypeName().equals(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
