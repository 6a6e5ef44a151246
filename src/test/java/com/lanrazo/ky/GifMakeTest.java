package com.lanrazo.ky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.lanrazo.ky.gif.GifMakePresenter;
import com.lanrazo.ky.gif.IGifMakeView;
import com.zenbetro.filepicker.gif.GifDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Frames → animated GIF through GifMakePresenter, read back with the app's GifDecoder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GifMakeTest {

    private static final int WIDTH = 40;
    private static final int HEIGHT = 30;
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE};

    private static final class RecordingView implements IGifMakeView {
        Boolean result;
        int framesChanged;

        @Override
        public void onFramesChanged() {
            framesChanged++;
        }

        @Override
        public void onGifMakeFinished(boolean isSuccess) {
            result = isSuccess;
        }

        @Override
        public TextView showLoadingDialog() {
            return null;
        }

        @Override
        public void dismissLoadingDialog() {
        }
    }

    private static List<Bitmap> solidFrames() {
        List<Bitmap> frames = new ArrayList<>();
        for (int color : COLORS) {
            Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            frames.add(bitmap);
        }
        return frames;
    }

    /** Runs the presenter until its view hears the result, and decodes the file it wrote. */
    private static GifDecoder makeAndDecode(List<Bitmap> frames, int delayMs) throws Exception {
        RecordingView view = new RecordingView();
        GifMakePresenter presenter = new GifMakePresenter(view);
        presenter.generateGifFromBitmaps(delayMs, frames, WIDTH, HEIGHT);
        assertEquals(1, view.framesChanged);
        assertEquals(frames.size(), presenter.getFrames().size());
        long deadline = System.currentTimeMillis() + 60_000;
        while (view.result == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, view.result);
        File gif = new File(presenter.getOutputPath());
        assertTrue(gif.getName().endsWith(".gif"));
        assertTrue(gif.length() > 0);

        GifDecoder decoder = new GifDecoder();
        try (FileInputStream in = new FileInputStream(gif)) {
            assertEquals(GifDecoder.STATUS_OK, decoder.decode(in));
        }
        return decoder;
    }

    private static void assertFrameColor(int expected, Bitmap frame) {
        assertNotNull(frame);
        int actual = frame.getPixel(WIDTH / 2, HEIGHT / 2);
        // decoded frames are RGB_565: allow its rounding
        assertTrue("expected " + Integer.toHexString(expected) + " got " + Integer.toHexString(actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 9
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 5
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 9);
    }

    @Test
    public void framesBecomeLoopingGifWithTheirDelay() throws Exception {
        GifDecoder decoder = makeAndDecode(solidFrames(), 200);

        assertEquals(COLORS.length, decoder.getFrameCount());
        assertEquals(WIDTH, decoder.getWidth());
        assertEquals(HEIGHT, decoder.getHeight());
        assertEquals(0, decoder.getLoopCount());
        for (int i = 0; i < COLORS.length; i++) {
            assertEquals(200, decoder.getDelay(i));
            assertFrameColor(COLORS[i], decoder.getFrame(i));
        }
    }

    @Test
    public void reversedFramesGiveReversedGif() throws Exception {
        List<Bitmap> frames = solidFrames();
        Collections.reverse(frames);
        // frame rate 5 at speed 0.5, as EditVideoActivity computes it: 1000 / (5 * 0.5)
        GifDecoder decoder = makeAndDecode(frames, (int) (1000 / (5 * 0.5f)));

        assertEquals(COLORS.length, decoder.getFrameCount());
        for (int i = 0; i < COLORS.length; i++) {
            assertEquals(400, decoder.getDelay(i));
            assertFrameColor(COLORS[COLORS.length - 1 - i], decoder.getFrame(i));
        }
    }
}
