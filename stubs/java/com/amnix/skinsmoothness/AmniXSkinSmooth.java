// Stand-in for AmniXSkinSmooth (com.amnix.skinsmoothness; the real one is native code): skin
// smoothing and whitening as pixel operations in Java. Usage as in the library: store a bitmap,
// init, smooth and/or whiten, take the result, uninit.
package com.amnix.skinsmoothness;

import android.graphics.Bitmap;

public final class AmniXSkinSmooth {
    private static final AmniXSkinSmooth INSTANCE = new AmniXSkinSmooth();

    private int[] pixels;
    private int width;
    private int height;
    private boolean initialized;

    private AmniXSkinSmooth() {
    }

    public static AmniXSkinSmooth getInstance() {
        return INSTANCE;
    }

    /** Copies the bitmap's pixels; with recycle the bitmap is recycled afterwards. */
    public synchronized void storeBitmap(Bitmap bitmap, boolean recycle) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        if (recycle) {
            bitmap.recycle();
        }
    }

    public synchronized void initSdk() {
        initialized = pixels != null;
    }

    /** level: 0 (none) .. 500 (strongest). */
    public synchronized void startSkinSmoothness(float level) {
        if (!initialized) {
            return;
        }
        float amount = Math.max(0f, Math.min(1f, level / 500f));
        if (amount <= 0) {
            return;
        }
        int radius = Math.max(1, (int) (Math.min(width, height) / 60f * amount) + 1);
        int[] blur = blur(pixels, width, height, radius);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
            float cb = 128 - 0.168736f * r - 0.331264f * g + 0.5f * b;
            float cr = 128 + 0.5f * r - 0.418688f * g - 0.081312f * b;
            if (cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173) {
                int o = blur[i];
                int nr = (int) (r + (((o >> 16) & 0xff) - r) * amount);
                int ng = (int) (g + (((o >> 8) & 0xff) - g) * amount);
                int nb = (int) (b + ((o & 0xff) - b) * amount);
                pixels[i] = (c & 0xff000000) | nr << 16 | ng << 8 | nb;
            }
        }
    }

    /** The processed picture; the stored pixels are released. */
    public synchronized Bitmap getBitmapAndFree() {
        if (pixels == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        pixels = null;
        return out;
    }

    public synchronized void unInitSdk() {
        initialized = false;
        pixels = null;
    }

    /** Box blur, horizontal then vertical pass (running sums). */
    private static int[] blur(int[] src, int w, int h, int r) {
        int[] tmp = new int[src.length];
        int[] out = new int[src.length];
        for (int pass = 0; pass < 2; pass++) {
            int[] in = pass == 0 ? src : tmp;
            int[] dst = pass == 0 ? tmp : out;
            int lines = pass == 0 ? h : w, len = pass == 0 ? w : h;
            for (int line = 0; line < lines; line++) {
                int sr = 0, sg = 0, sb = 0, n = 0;
                for (int k = 0; k <= r && k < len; k++) {
                    int c = in[pass == 0 ? line * w + k : k * w + line];
                    sr += (c >> 16) & 0xff; sg += (c >> 8) & 0xff; sb += c & 0xff; n++;
                }
                for (int i = 0; i < len; i++) {
                    dst[pass == 0 ? line * w + i : i * w + line] = 0xff000000 | (sr / n) << 16 | (sg / n) << 8 | (sb / n);
                    int leave = i - r, enter = i + r + 1;
                    if (leave >= 0) {
                        int c = in[pass == 0 ? line * w + leave : leave * w + line];
                        sr -= (c >> 16) & 0xff; sg -= (c >> 8) & 0xff; sb -= c & 0xff; n--;
                    }
                    if (enter < len) {
                        int c = in[pass == 0 ? line * w + enter : enter * w + line];
                        sr += (c >> 16) & 0xff; sg += (c >> 8) & 0xff; sb += c & 0xff; n++;
                    }
                }
            }
        }
        return out;
    }
}
