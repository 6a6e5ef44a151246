package unnamed;

import android.graphics.Bitmap;

/**
 * Image shown on the preview screen, saved from there to the gallery.
 */
public class PreviewData {

    public static Bitmap currentImage;
}
