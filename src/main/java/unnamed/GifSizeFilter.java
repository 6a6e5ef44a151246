/*
 * Matisse filter that rejects GIF items whose decoded bounds fall below a minimum width or height,
 * or whose byte size exceeds a limit, returning an IncapableCause with a localized message built
 * from those limits. Items of other types are accepted by the needFiltering check, since
 * constraintTypes lists only GIF.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;

import com.elbemex.ky.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.HashSet;
import java.util.Set;

public class GifSizeFilter extends Filter {

    private int mMaxWidth;
    private int mMaxHeight;
    private int mMaxSize;

    public GifSizeFilter(int maxWidth, int maxHeight, int maxSizeInBytes) {
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return new HashSet<MimeType>() {{
            add(MimeType.GIF);
        }};
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item)) {
            return null;
        }

        Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
        // Width and height act as lower bounds and size as an upper bound: with 320, 320 and 5 MB,
        // a 300x400 GIF is rejected, as is any GIF larger than 5,242,880 bytes.
        if (size.x < mMaxWidth || size.y < mMaxHeight || item.size > mMaxSize) {
            return new IncapableCause(1,
                    context.getString(R.string.error_gif, mMaxWidth, String.valueOf(PhotoMetadataUtils.getSizeInMB(mMaxSize))));
        }
        return null;
    }
}
