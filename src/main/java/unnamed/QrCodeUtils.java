package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes (optionally with a logo in the middle) and CODE_128 barcodes, drawn with ZXing.
 */
public class QrCodeUtils {

    /** The logo covers at most this part of the code's width; level H error correction copes. */
    private static final float LOGO_RATIO = 0.2f;

    /**
     * A size x size QR code of content, modules in darkColor on lightColor ("#rrggbb"), with logo
     * (may be null) in the centre. Null when the content is empty or cannot be encoded.
     */
    public static Bitmap createQrCode(String content, int size, Bitmap logo, String darkColor, String lightColor) {
        if (TextUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        Bitmap bitmap = toBitmap(matrix, parseColor(darkColor, Color.BLACK), parseColor(lightColor, Color.WHITE));
        if (logo != null) {
            addLogo(bitmap, logo);
        }
        return bitmap;
    }

    /** A width x height CODE_128 barcode, black on white. Null when it cannot be encoded. */
    public static Bitmap createBarcode(String content, int width, int height) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 0);
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, height, hints);
            return toBitmap(matrix, Color.BLACK, Color.WHITE);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Bitmap toBitmap(BitMatrix matrix, int dark, int light) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? dark : light;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static void addLogo(Bitmap code, Bitmap logo) {
        if (logo.getWidth() <= 0 || logo.getHeight() <= 0) {
            return;
        }
        float side = code.getWidth() * LOGO_RATIO;
        float scale = side / Math.max(logo.getWidth(), logo.getHeight());
        float w = logo.getWidth() * scale;
        float h = logo.getHeight() * scale;
        float left = (code.getWidth() - w) / 2f;
        float top = (code.getHeight() - h) / 2f;
        new Canvas(code).drawBitmap(logo, null, new RectF(left, top, left + w, top + h), null);
    }

    private static int parseColor(String color, int fallback) {
        try {
            return TextUtils.isEmpty(color) ? fallback : Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
