package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmaps handed between screens: bitmap (body image picked in the meme maker), placeholder
 * (photo for the avatar frame editor), captured (the finished avatar from the frame editor, shown
 * and saved by the preview screen)
 */
public class BitmapHolder {

    public static Bitmap bitmap;
    public static Bitmap placeholder;
    public static Bitmap captured;
}
