package unnamed;

import android.graphics.Bitmap;

/**
 * Head image handed to the preview fragments.
 */
public class HeadImageHolder {

    public static Bitmap headBitmap;
}
