// Stand-in for the xinlan image-edit library's PhotoProcessing
// (com.xinlan.imageeditlibrary.editimage.fliter; the real one is native code). Colour filters and
// skin beautifying done as pixel operations in Java on the Bitmap's ARGB pixels.
// filterPhoto(Bitmap, int) takes a filter index 0..12 in the app's order
// (original, soften, black & white, classic, gorgeous, retro, elegant, film, memory, yogurt,
// fleeting years, glow, mosaic); it returns a new bitmap and leaves the source as it is.
// handleSmoothAndWhiteSkin changes the given (mutable) bitmap in place.
package com.xinlan.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;

/**
 * Both entry points copy the bitmap's pixels into one int array and run helpers that rewrite it in
 * place or return new arrays. filterPhoto always writes the result into a fresh ARGB_8888 bitmap;
 * handleSmoothAndWhiteSkin makes one only when the input is immutable. Null input gives null, and
 * any index outside 1..12 gives an unfiltered copy. Most filters are 3x5 colour matrices whose
 * results are clamped to 0..255; multiply composes two so that the second runs on the output of
 * the first. Blur radii and mosaic blocks scale with the picture: a 400x300 image gets radius
 * 300/200+1=2 for soften, 300/40=7 for glow, and 400/40=10-pixel mosaic blocks. boxBlur takes a
 * sliding-window average horizontally, then vertically, dividing by the number of pixels inside
 * the bounds so that edges are not darkened. Skin smoothing blends only pixels whose Cb lies in
 * 77..127 and whose Cr lies in 133..173. Whitening maps each channel through a 256-entry log
 * curve; at level 1, 128 becomes about 150.
 */
public final class PhotoProcessing {
    private PhotoProcessing() {
    }

    public static Bitmap filterPhoto(Bitmap src, int index) {
        if (src == null) {
            return null;
        }
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        switch (index) {
            case 1: // soften
                mix(px, boxBlur(px, w, h, Math.max(1, Math.min(w, h) / 200 + 1)), 0.6f);
                break;
            case 2: // black and white
                matrix(px, gray(1f));
                break;
            case 3: // classic: more contrast, a little warm
                matrix(px, new float[]{1.2f, 0, 0, 0, -10, 0, 1.15f, 0, 0, -15, 0, 0, 1.05f, 0, -20});
                break;
            case 4: // gorgeous: saturated
                matrix(px, saturation(1.6f));
                break;
            case 5: // retro: sepia
                matrix(px, new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0});
                break;
            case 6: // elegant: softer colours, lifted blacks, cool
                matrix(px, multiply(saturation(0.7f), new float[]{0.9f, 0, 0, 0, 20, 0, 0.9f, 0, 0, 22, 0, 0, 0.95f, 0, 30}));
                break;
            case 7: // film: contrast, warm highlights and cool shadows
                matrix(px, new float[]{1.25f, 0, 0, 0, -20, 0, 1.1f, 0, 0, -12, 0, 0, 0.9f, 0, 18});
                break;
            case 8: // memory: faded sepia with a dark border
                matrix(px, multiply(new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0},
                        new float[]{0.8f, 0, 0, 0, 35, 0, 0.8f, 0, 0, 35, 0, 0, 0.8f, 0, 35}));
                vignette(px, w, h, 0.6f);
                break;
            case 9: // yogurt: bright, low contrast, pink
                matrix(px, new float[]{0.8f, 0, 0, 0, 60, 0, 0.75f, 0, 0, 50, 0, 0, 0.78f, 0, 55});
                break;
            case 10: // fleeting years: cross-processed
                matrix(px, new float[]{1.1f, 0.1f, 0, 0, 10, 0, 1.05f, 0.05f, 0, 5, 0, 0.1f, 0.7f, 0, 20});
                break;
            case 11: { // glow: a blurred copy screened over the picture
                int[] blur = boxBlur(px, w, h, Math.max(2, Math.min(w, h) / 40));
                for (int i = 0; i < px.length; i++) {
                    px[i] = screen(px[i], blur[i]);
                }
                break;
            }
            case 12: // mosaic
                mosaic(px, w, h, Math.max(2, Math.max(w, h) / 40));
                break;
            default: // 0: original
                break;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Smooths skin-coloured areas and whitens the picture, in place.
     * smoothingLevel: 0 (none) .. 100 (strong); whiteSkinLevel: 0 (none) .. 10 (strong).
     */
    public static Bitmap handleSmoothAndWhiteSkin(Bitmap bitmap, float smoothingLevel, float whiteSkinLevel) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        smoothSkin(px, w, h, Math.max(0f, Math.min(1f, smoothingLevel / 100f)));
        whiten(px, Math.max(0f, whiteSkinLevel));
        if (bitmap.isMutable()) {
            bitmap.setPixels(px, 0, w, 0, 0, w, h);
            return bitmap;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    // ---- pixel helpers ----

    /** Blends skin pixels (YCbCr skin range) towards a blurred copy, by `amount` 0..1. */
    static void smoothSkin(int[] px, int w, int h, float amount) {
        if (amount <= 0) {
            return;
        }
        int[] blur = boxBlur(px, w, h, Math.max(1, (int) (Math.min(w, h) / 60f * amount) + 1));
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
            float cb = 128 - 0.168736f * r - 0.331264f * g + 0.5f * b;
            float cr = 128 + 0.5f * r - 0.418688f * g - 0.081312f * b;
            if (cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173) {
                px[i] = blend(c, blur[i], amount);
            }
        }
    }

    /** Brightens with a log curve; level 0 = unchanged. */
    static void whiten(int[] px, float level) {
        if (level <= 0) {
            return;
        }
        double beta = 1 + level;
        int[] lut = new int[256];
        for (int v = 0; v < 256; v++) {
            lut[v] = clamp((int) Math.round(255 * Math.log(v / 255.0 * (beta - 1) + 1) / Math.log(beta)));
        }
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xff000000) | lut[(c >> 16) & 0xff] << 16 | lut[(c >> 8) & 0xff] << 8 | lut[c & 0xff];
        }
    }

    /** Separable box blur of radius r (ARGB, alpha kept from the source). */
    static int[] boxBlur(int[] src, int w, int h, int r) {
        int[] tmp = new int[src.length];
        int[] out = new int[src.length];
        pass(src, tmp, w, h, r, true);
        pass(tmp, out, w, h, r, false);
        for (int i = 0; i < out.length; i++) {
            out[i] = (src[i] & 0xff000000) | (out[i] & 0x00ffffff);
        }
        return out;
    }

    private static void pass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            int sr = 0, sg = 0, sb = 0, n = 0;
            for (int k = -r; k <= r; k++) {
                if (k >= 0 && k < len) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    sr += (c >> 16) & 0xff; sg += (c >> 8) & 0xff; sb += c & 0xff; n++;
                }
            }
            for (int i = 0; i < len; i++) {
                out[horizontal ? line * w + i : i * w + line] = 0xff000000 | (sr / n) << 16 | (sg / n) << 8 | (sb / n);
                int leave = i - r, enter = i + r + 1;
                if (leave >= 0) {
                    int c = in[horizontal ? line * w + leave : leave * w + line];
                    sr -= (c >> 16) & 0xff; sg -= (c >> 8) & 0xff; sb -= c & 0xff; n--;
                }
                if (enter < len) {
                    int c = in[horizontal ? line * w + enter : enter * w + line];
                    sr += (c >> 16) & 0xff; sg += (c >> 8) & 0xff; sb += c & 0xff; n++;
                }
            }
        }
    }

    /** Applies a 4x5 colour matrix (rows r, g, b; columns r, g, b, a, offset). */
    private static void matrix(int[] px, float[] m) {
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int a = c >>> 24, r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
            int nr = clamp((int) (m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]));
            int ng = clamp((int) (m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]));
            int nb = clamp((int) (m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]));
            px[i] = a << 24 | nr << 16 | ng << 8 | nb;
        }
    }

    /** Colour matrix: `second` applied after `first`. */
    private static float[] multiply(float[] first, float[] second) {
        float[] out = new float[15];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 5; col++) {
                float v = col == 4 ? second[row * 5 + 4] : 0;
                for (int k = 0; k < 3; k++) {
                    v += second[row * 5 + k] * first[k * 5 + col];
                }
                out[row * 5 + col] = v;
            }
        }
        return out;
    }

    private static float[] gray(float amount) {
        return saturation(1f - amount);
    }

    private static float[] saturation(float s) {
        float lr = 0.213f * (1 - s), lg = 0.715f * (1 - s), lb = 0.072f * (1 - s);
        return new float[]{lr + s, lg, lb, 0, 0, lr, lg + s, lb, 0, 0, lr, lg, lb + s, 0, 0};
    }

    private static void mix(int[] px, int[] other, float amount) {
        for (int i = 0; i < px.length; i++) {
            px[i] = blend(px[i], other[i], amount);
        }
    }

    private static int blend(int c1, int c2, float t) {
        int r = (int) (((c1 >> 16) & 0xff) * (1 - t) + ((c2 >> 16) & 0xff) * t);
        int g = (int) (((c1 >> 8) & 0xff) * (1 - t) + ((c2 >> 8) & 0xff) * t);
        int b = (int) ((c1 & 0xff) * (1 - t) + (c2 & 0xff) * t);
        return (c1 & 0xff000000) | r << 16 | g << 8 | b;
    }

    private static int screen(int c1, int c2) {
        int r = 255 - (255 - ((c1 >> 16) & 0xff)) * (255 - ((c2 >> 16) & 0xff)) / 255;
        int g = 255 - (255 - ((c1 >> 8) & 0xff)) * (255 - ((c2 >> 8) & 0xff)) / 255;
        int b = 255 - (255 - (c1 & 0xff)) * (255 - (c2 & 0xff)) / 255;
        return (c1 & 0xff000000) | r << 16 | g << 8 | b;
    }

    private static void vignette(int[] px, int w, int h, float strength) {
        float cx = w / 2f, cy = h / 2f, max = (float) Math.hypot(cx, cy);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float d = (float) Math.hypot(x - cx, y - cy) / max;
                float f = 1f - strength * d * d;
                int c = px[y * w + x];
                px[y * w + x] = (c & 0xff000000) | clamp((int) (((c >> 16) & 0xff) * f)) << 16
                        | clamp((int) (((c >> 8) & 0xff) * f)) << 8 | clamp((int) ((c & 0xff) * f));
            }
        }
    }

    private static void mosaic(int[] px, int w, int h, int block) {
        for (int by = 0; by < h; by += block) {
            for (int bx = 0; bx < w; bx += block) {
                int ey = Math.min(h, by + block), ex = Math.min(w, bx + block);
                long sr = 0, sg = 0, sb = 0, n = 0;
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        int c = px[y * w + x];
                        sr += (c >> 16) & 0xff; sg += (c >> 8) & 0xff; sb += c & 0xff; n++;
                    }
                }
                int avg = (int) (sr / n) << 16 | (int) (sg / n) << 8 | (int) (sb / n);
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        px[y * w + x] = (px[y * w + x] & 0xff000000) | avg;
                    }
                }
            }
        }
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(255, v);
    }
}
