/*
 * Implements the image picker's ImageLoader with Glide, loading each path as a local file URI.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elbemex.ky.BaseApplicaton;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * The image picker's loader: local pictures through Glide, thumbnails at the cell size and
 * previews at full size.
 */
public class PickerImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Grid cells are decoded at the requested size and centre-cropped so each thumbnail fills
        // its cell.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .apply(new RequestOptions().override(width, height).centerCrop())
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Without an override, Glide sizes the picture to the view.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Works from the application instance, so no activity is needed.
        Glide.get(BaseApplicaton.getInstance()).clearMemory();
    }
}
