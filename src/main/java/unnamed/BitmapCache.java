package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmaps handed from the ID-photo editor to its result screen: the edited picture (editBitmap),
 * the order picture and the five background variants (imgBitmap1..5)
 */
public class BitmapCache {

    public static Bitmap editBitmap;
    public static Bitmap orderBitmap;
    public static Bitmap imgBitmap1;
    public static Bitmap imgBitmap2;
    public static Bitmap imgBitmap3;
    public static Bitmap imgBitmap4;
    public static Bitmap imgBitmap5;
}
