package com.lanrazo.ky.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Static helpers that leave the source bitmap unchanged. Overlays draw onto a new bitmap and text
 * is drawn onto a copy.
 */
public class ImageUtil {

    /**
     * 在图上叠加bmp
     *
     * @param src     原图
     */
    public static Bitmap overlayAt(Context context, Bitmap src, Bitmap waterMark, int startX, int startY) {
        // startX and startY are in dp. For example, at density 2.0, 10dp becomes 20px.
        return overlayAtPixels(src, waterMark, dpToPx(context, startX), dpToPx(context, startY));
    }

    /**
     * Coordinates here are already in pixels. A null src gives null. The output is always
     * ARGB_8888 at the size of src, and parts of the mark outside it are clipped.
     */
    private static Bitmap overlayAtPixels(Bitmap src, Bitmap waterMark, int startX, int startY) {
        if (src == null) {
            return null;
        }
        Bitmap bmp = Bitmap.createBitmap(src.getWidth(),
                src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.drawBitmap(waterMark, startX, startY, null);
        canvas.save();
        canvas.restore();
        return bmp;
    }

    /**
     * 将图片覆盖在原图的右下角
     * @param srcImg 原图
     * @param waterMark 要编辑的图片
     * @param marginRight 右边距
     * @param marginBottom 下边距
     */
    public static Bitmap overlayBottomRight(Context context, Bitmap srcImg, Bitmap waterMark, int marginRight, int marginBottom) {
        // Margins are in dp, while bitmap sizes are in pixels. For example, a 1080px wide src, a
        // 200px mark and a 10dp margin at density 3 give 1080 - 200 - 30 = 850. A mark wider than
        // src gives a negative start.
        int startX = (int) (srcImg.getWidth() - waterMark.getWidth() - dpToPx(context, marginRight));
        int startY = (int) (srcImg.getHeight() - waterMark.getHeight() - dpToPx(context, marginBottom));
        return overlayAtPixels(srcImg, waterMark, startX, startY);
    }

    /**
     * 将图片覆盖在原图的右上角
     *
     * @param src       原图
     * @param waterMark 要编辑的图片
     * @param marginRight  右边距
     * @param marginTop    上边距
     */
    public static Bitmap overlayTopRight(Context context, Bitmap src, Bitmap waterMark, int marginRight, int marginTop) {
        int startX = (int) (src.getWidth() - waterMark.getWidth() - dpToPx(context, marginRight));
        int startY = dpToPx(context, marginTop);
        return overlayAtPixels(src, waterMark, startX, startY);
    }

    /**
     * 将图片覆盖在原图的左下角
     *
     * @param src       原图
     * @param waterMark 要编辑的图片
     * @param  marginLeft  左边距
     * @param marginBottom  下边距
     */
    public static Bitmap overlayBottomLeft(Context context, Bitmap src, Bitmap waterMark, int marginLeft, int marginBottom) {
        int startX = dpToPx(context, marginLeft);
        int startY = (int) (src.getHeight() - waterMark.getHeight() - dpToPx(context, marginBottom));
        return overlayAtPixels(src, waterMark, startX, startY);

    }

    /**
     * 将图片覆盖在原图的正中央
     *
     * @param src       原图
     * @param waterMark 要编辑的图片
     */
    public static Bitmap overlayCentered(Bitmap src, Bitmap waterMark) {
        // Integer division truncates. For example, (1080 - 201) / 2 = 439.
        int startX = (src.getWidth() - waterMark.getWidth()) / 2;
        int startY = (src.getHeight() - waterMark.getHeight()) / 2;
        return overlayAtPixels(src, waterMark, startX, startY);
    }

    /**
     * 将文字markString显示在src的左上角
     *
     * @param src        原图  不能为空
     * @param markString 文字内容
     * @param textSize   绘制的文字大小
     * @param markColor  绘制的文字颜色
     * @param left       左边距
     * @param top        顶边距
     */
    public static Bitmap drawTextTopLeft(Context context, Bitmap src, String markString, int textSize, int markColor, int left, int top) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(markColor);
        textPaint.setTextSize(dpToPx(context, textSize));
        Rect bounds = new Rect();
        textPaint.getTextBounds(markString, 0, markString.length(), bounds);
        int startX = dpToPx(context, left);
        // drawText takes a baseline, so the text height is added to place the top of the text at
        // the margin. For example, 10dp at density 2 plus a height of 30 gives 50.
        int startY = dpToPx(context, top) + bounds.height();
        return drawTextOnCopy(context, src, markString, textPaint, bounds, startX, startY);
    }

    /**
     * 将文字markString显示在src的右下角
     *
     * @param context  上下问对象
     * @param src        原图  不能为空
     * @param markString 文字内容
     * @param textSize   绘制的文字大小
     * @param markColor  绘制的文字颜色
     * @param right      右边距
     * @param bottom     底边距
     */
    public static Bitmap drawTextBottomRight(Context context, Bitmap src, String markString, int textSize, int markColor, int right, int bottom) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(markColor);
        textPaint.setTextSize(dpToPx(context, textSize));
        Rect bounds = new Rect();
        textPaint.getTextBounds(markString, 0, markString.length(), bounds);
        int startX = (int) (src.getWidth() - bounds.width() - dpToPx(context, right));
        // The bottom margin is measured to the baseline, so descenders can reach below it.
        int startY = (int) (src.getHeight() - dpToPx(context, bottom));
        return drawTextOnCopy(context, src, markString, textPaint, bounds, startX, startY);
    }

    /**
     * 将文字markString显示在src的右上角
     *
     * @param context  上下问对象
     * @param src        原图  不能为空
     * @param markString 文字内容
     * @param textSize   绘制的文字大小
     * @param markColor  绘制的文字颜色
     * @param right      右边距
     * @param top      顶边距
     */
    public static Bitmap drawTextTopRight(Context context, Bitmap src, String markString, int textSize, int markColor, int right, int top) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(markColor);
        textPaint.setTextSize(dpToPx(context, textSize));
        Rect bounds = new Rect();
        textPaint.getTextBounds(markString, 0, markString.length(), bounds);
        int startX = (int) (src.getWidth() - bounds.width() - dpToPx(context, right));
        int startY = dpToPx(context, top) + bounds.height();
        return drawTextOnCopy(context, src, markString, textPaint, bounds, startX, startY);
    }

    /**
     * 将文字markString显示在src的左下角
     *
     * @param context  上下问对象
     * @param src        原图  不能为空
     * @param markString 文字内容
     * @param textSize   绘制的文字大小
     * @param markColor  绘制的文字颜色
     * @param left       左边距
     * @param bottom     底边距
     */
    public static Bitmap drawTextBottomLeft(Context context, Bitmap src, String markString, int textSize, int markColor, int left, int bottom) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(markColor);
        textPaint.setTextSize(dpToPx(context, textSize));
        Rect bounds = new Rect();
        textPaint.getTextBounds(markString, 0, markString.length(), bounds);
        int startX = dpToPx(context, left);
        int startY = (int) (src.getHeight() - dpToPx(context, bottom));
        return drawTextOnCopy(context, src, markString, textPaint, bounds, startX, startY);
    }

    /**
     * 将文字markString显示在src的中心
     *
     * @param context  上下问对象
     * @param src        原图  不能为空
     * @param markString 文字内容
     * @param textSize   绘制的文字大小
     * @param markColor  绘制的文字颜色
     */
    public static Bitmap drawTextCentered(Context context, Bitmap src, String markString, int textSize, int markColor) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(markColor);
        textPaint.setTextSize(dpToPx(context, textSize));
        Rect bounds = new Rect();
        textPaint.getTextBounds(markString, 0, markString.length(), bounds);
        int startX = (src.getWidth() - bounds.width()) / 2;
        // The baseline sits half the text height below the middle, which roughly centres the text
        // box. For example, (1000 + 40) / 2 = 520.
        int startY = (src.getHeight() + bounds.height()) / 2;
        return drawTextOnCopy(context, src, markString, textPaint, bounds, startX, startY);
    }

    /**
     * startY is the text baseline, and the text size in the paint is already in pixels. The result
     * is a mutable copy, and src itself is not drawn on.
     */
    private static Bitmap drawTextOnCopy(Context context, Bitmap src, String markString, Paint textPaint, Rect bounds, int startX, int startY) {
        Bitmap.Config bitmapConfig = src.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            // Copies use ARGB_8888 when src reports no config.
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        src = src.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(src);
        // 设置文本的抗抖动和过滤处理
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);
        canvas.drawText(markString, startX, startY, textPaint);
        return src;
    }

    /**
     * 缩放Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap source, double widthScale, double heightScale) {
        // A zero scale or a null source returns the same instance unscaled.
        if (widthScale == 0 || heightScale == 0 || source == null) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // 计算缩放比例
        float scaleWidth = (float) (widthScale / width);
        float scaleHeight = (float) (heightScale / height);
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating. For
        // example, 15dp at density 1.5 is 22.5, which becomes 23.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
