package unnamed;

import android.graphics.Bitmap;

/**
 * The QR code bitmap handed from the QR creator to the QR editor screens.
 */
public class QrCodeCache {

    public static Bitmap qrBitmap;
}
