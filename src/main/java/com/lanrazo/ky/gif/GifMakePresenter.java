package com.lanrazo.ky.gif;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Encodes a list of frames, in list order and with one delay for every frame, into an animated
 * GIF that loops forever. Encoding runs on a worker thread; the view hears of the result through
 * {@link IGifMakeView#onGifMakeFinished(boolean)} on the main thread.
 */
public class GifMakePresenter {

    private static final String TAG = "GifMakePresenter";

    private final IGifMakeView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<Bitmap> frames = new ArrayList<>();
    private String outputPath;

    public GifMakePresenter(IGifMakeView view) {
        this.view = view;
    }

    /** The frames of the last (or running) GIF, in output order. */
    public List<Bitmap> getFrames() {
        return frames;
    }

    /** The .gif written by the last generateGifFromBitmaps, or null before the first. */
    public String getOutputPath() {
        return outputPath;
    }

    /**
     * Writes the frames, each scaled to width × height, with delayMs between frames, to a new
     * file in the pictures folder.
     */
    public void generateGifFromBitmaps(final int delayMs, List<Bitmap> bitmaps, final int width, final int height) {
        frames = new ArrayList<>(bitmaps);
        view.onFramesChanged();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gif");
        final File output = new File(dir, System.currentTimeMillis() + ".gif");
        outputPath = output.getAbsolutePath();
        final List<Bitmap> toEncode = frames;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean success = encode(toEncode, delayMs, width, height, output);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.onGifMakeFinished(success);
                    }
                });
            }
        }, "gif-make").start();
    }

    private static boolean encode(List<Bitmap> bitmaps, int delayMs, int width, int height, File output) {
        if (bitmaps.isEmpty() || width <= 0 || height <= 0) {
            return false;
        }
        File dir = output.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(output))) {
            GifEncoder encoder = new GifEncoder(out, width, height, 0);
            int[] pixels = new int[width * height];
            for (Bitmap bitmap : bitmaps) {
                Bitmap frame = bitmap.getWidth() == width && bitmap.getHeight() == height
                        ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
                frame.getPixels(pixels, 0, width, 0, 0, width, height);
                encoder.addImage(pixels, width, new ImageOptions().setDelay(delayMs, TimeUnit.MILLISECONDS));
            }
            encoder.finishEncoding();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "encode failed", e);
            output.delete();
            return false;
        }
    }
}
