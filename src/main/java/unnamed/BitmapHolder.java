package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmaps handed between screens: bitmap (body image picked in the meme maker), placeholder
 * (photo for the avatar frame editor), captured (the frame editor's screenshot)
 */
public class BitmapHolder {

    public static Bitmap bitmap;
    public static Bitmap placeholder;
    public static Bitmap captured;
}
