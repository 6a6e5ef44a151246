package com.lanrazo.ky;

/**
 * Frame timing of a picture sequence: {@link #create(int, float)} gives count frames, each shown
 * for 1000 / (frame rate × speed) ms at the "zhenNum"-style default of 5 frames a second.
 */
public class PictureInfoUtil {

    private static final int FRAMES_PER_SECOND = 5;

    private final int[] frames;
    private final long[] frameTimes;

    private PictureInfoUtil(int[] frames, long[] frameTimes) {
        this.frames = frames;
        this.frameTimes = frameTimes;
    }

    public static PictureInfoUtil create(int count, float speed) {
        int[] frames = new int[count];
        long[] times = new long[count];
        float frameMs = 1000f / (FRAMES_PER_SECOND * speed);
        for (int i = 0; i < count; i++) {
            frames[i] = i;
            times[i] = (long) (i * frameMs);
        }
        return new PictureInfoUtil(frames, times);
    }

    /** Frame numbers in play order. */
    public int[] getFrames() {
        return frames;
    }

    /** Start time of each frame in ms from the start of playback. */
    public long[] getFrameTimes() {
        return frameTimes;
    }
}
