package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Glide's entry point under the names its users call. */
public final class ImageLoader {
    public static RequestManager with(Context context) { return Glide.with(context); }
    public static RequestManager from(Context context) { return Glide.with(context); }
}
