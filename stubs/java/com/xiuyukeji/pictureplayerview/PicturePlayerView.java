// Stand-in for PicturePlayerView (com.xiuyukeji.pictureplayerview, the app's fork): plays a list
// of image files as frames, spreading them evenly over the given duration, optionally looping.
// Frames are decoded (scaled to the view) on a worker thread and drawn fitted and centred.
package com.xiuyukeji.pictureplayerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PicturePlayerView extends View {

    /** Told about each frame shown and about the end of a (non-looping) run. */
    public interface OnPlayerListener {
        void onUpdate(int frameIndex);

        void onStop();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private HandlerThread decodeThread;
    private Handler decoder;

    private List<String> paths = new ArrayList<>();
    private OnPlayerListener listener;
    private long frameInterval = 40;
    private boolean loop;
    private boolean playing;
    private boolean paused;
    private int frameIndex;
    private Bitmap frame;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing || paused) {
                return;
            }
            if (frameIndex >= paths.size()) {
                if (loop && !paths.isEmpty()) {
                    frameIndex = 0;
                } else {
                    playing = false;
                    if (listener != null) {
                        listener.onStop();
                    }
                    return;
                }
            }
            showFrame(frameIndex);
            frameIndex++;
            main.postDelayed(this, frameInterval);
        }
    };

    public PicturePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Frames to play; durationMs is the time of one run through all of them. */
    public void setDataSource(List<String> paths, OnPlayerListener listener, long durationMs, boolean loop) {
        stop();
        this.paths = paths != null ? new ArrayList<>(paths) : new ArrayList<>();
        this.listener = listener;
        this.loop = loop;
        this.frameInterval = this.paths.isEmpty() ? 40 : Math.max(1, durationMs / this.paths.size());
    }

    public void start() {
        main.removeCallbacks(tick);
        frameIndex = 0;
        playing = !paths.isEmpty();
        paused = false;
        main.post(tick);
    }

    public void resume() {
        if (playing && paused) {
            paused = false;
            main.post(tick);
        } else if (!playing) {
            start();
        }
    }

    public void pause() {
        if (playing) {
            paused = true;
            main.removeCallbacks(tick);
        }
    }

    public void stop() {
        main.removeCallbacks(tick);
        playing = false;
        paused = false;
        frameIndex = 0;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    private void showFrame(int index) {
        final String path = paths.get(index);
        final int reqW = Math.max(1, getWidth()), reqH = Math.max(1, getHeight());
        if (decoder == null) {
            decodeThread = new HandlerThread("PicturePlayerView");
            decodeThread.start();
            decoder = new Handler(decodeThread.getLooper());
        }
        decoder.removeCallbacksAndMessages(null);
        decoder.post(() -> {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            readBitmap(path, o);
            int sample = 1;
            while (o.outWidth / (sample * 2) >= reqW && o.outHeight / (sample * 2) >= reqH) {
                sample *= 2;
            }
            o.inJustDecodeBounds = false;
            o.inSampleSize = sample;
            Bitmap bm = readBitmap(path, o);
            if (bm != null) {
                main.post(() -> {
                    frame = bm;
                    invalidate();
                    if (listener != null) {
                        listener.onUpdate(index);
                    }
                });
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decoder = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame == null) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, frame.getWidth(), frame.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(frame, matrix, paint);
    }

    /** BitmapFactory.decodeFile through a plain FileInputStream; null when unreadable. */
    private static Bitmap readBitmap(String path, BitmapFactory.Options o) {
        try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, o);
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
    }
}
