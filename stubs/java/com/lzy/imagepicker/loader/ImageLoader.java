// Stand-in for lzy ImagePicker's ImageLoader (com.lzy.imagepicker.loader): how the picker
// screen loads thumbnails; the app supplies a Glide-based one.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
