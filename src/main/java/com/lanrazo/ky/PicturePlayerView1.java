package com.lanrazo.ky;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Plays a frame sequence on an image whose drawable picks its picture by level (a level-list):
 * frame n is shown as level n at its start time.
 */
public class PicturePlayerView1 extends AppCompatImageView {

    private int playId;

    public PicturePlayerView1(Context context) {
        super(context);
    }

    public PicturePlayerView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows frames[i] at frameTimes[i] ms from now; a new call replaces a running one. */
    public void play(int[] frames, long[] frameTimes) {
        final int id = ++playId;
        for (int i = 0; i < frames.length; i++) {
            final int level = frames[i];
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (id == playId) {
                        setImageLevel(level);
                    }
                }
            }, frameTimes[i]);
        }
    }
}
