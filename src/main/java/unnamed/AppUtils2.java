package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elbemex.ky.module.activity.AboutActivity;

import java.io.ByteArrayOutputStream;

/**
 * The app's small helpers: bitmap <-> Base64/PNG, view screenshots, saving to the gallery, the
 * clipboard, the status bar colour, the 3x3 print sheet, mm -> px, version code, dialer and store.
 */
public class AppUtils2 {

    /** Print resolution of the photo sizes ("300dpi"). */
    private static final int PRINT_DPI = 300;
    /** Longest side of the thumbnails kept in the record list. */
    private static final int THUMB_SIZE = 200;

    public static Bitmap decodeBase64Bitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        return Base64.encodeToString(bitmapToPngBytes(bitmap), Base64.NO_WRAP);
    }

    /** Base64 of a thumbnail whose longest side is at most THUMB_SIZE px. */
    public static String bitmapToBase64Small(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap thumb = bitmap;
        if (longest > THUMB_SIZE) {
            float scale = (float) THUMB_SIZE / longest;
            thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Draws the view as it is laid out now; null when it has no size yet. */
    public static Bitmap viewToBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        AboutActivity.saveImageToGallery(context, bitmap);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void copyText(Context context, String text) {
        copyToClipboard(context, text);
    }

    public static void setStatusBarColor3(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Puts nine pictures on one sheet, three per row, with spacing px between them and around the
     * edge. Every cell takes the size of the first picture; empty slots stay white.
     */
    public static Bitmap mergeBitmapsInThrees(int spacing, Bitmap[] bitmaps) {
        Bitmap first = null;
        for (Bitmap b : bitmaps) {
            if (b != null) {
                first = b;
                break;
            }
        }
        if (first == null) {
            return null;
        }
        int cellW = first.getWidth();
        int cellH = first.getHeight();
        int rows = (bitmaps.length + 2) / 3;
        Bitmap sheet = Bitmap.createBitmap(3 * cellW + 4 * spacing, rows * cellH + (rows + 1) * spacing,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sheet);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < bitmaps.length; i++) {
            if (bitmaps[i] == null) {
                continue;
            }
            Bitmap cell = bitmaps[i].getWidth() == cellW && bitmaps[i].getHeight() == cellH
                    ? bitmaps[i] : Bitmap.createScaledBitmap(bitmaps[i], cellW, cellH, true);
            int left = spacing + (i % 3) * (cellW + spacing);
            int top = spacing + (i / 3) * (cellH + spacing);
            canvas.drawBitmap(cell, left, top, null);
        }
        return sheet;
    }

    /** Print size to pixels at 300 dpi; unit "mm", "cm" or "in" (anything else is taken as px). */
    public static int toPixels(double value, String unit) {
        double inches;
        if ("mm".equals(unit)) {
            inches = value / 25.4;
        } else if ("cm".equals(unit)) {
            inches = value / 2.54;
        } else if ("in".equals(unit)) {
            inches = value;
        } else {
            return (int) Math.round(value);
        }
        return (int) Math.round(inches * PRINT_DPI);
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void dialPhone(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the store page of appPkg, in the store marketPkg when one is given. */
    public static void openMarket(Context context, String appPkg, String marketPkg) {
        if (TextUtils.isEmpty(appPkg)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            ToastUtils2.show("未找到应用市场");
        }
    }
}
