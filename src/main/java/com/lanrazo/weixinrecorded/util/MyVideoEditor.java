package com.lanrazo.weixinrecorded.util;

import com.lansosdk.videoeditor.VideoEditor;

import java.io.File;
import java.util.Locale;

/**
 * The editor's video edits as FFmpeg commands run by the LanSong SDK
 * ({@link VideoEditor#executeVideoEditor(String[])}, 0 = success). Call from a worker thread.
 */
public class MyVideoEditor extends VideoEditor {

    /**
     * Extracts fps frames per second, scaled to width × height, as JPEG files named by
     * outPattern (e.g. {@code dir + "/%d.jpeg"}, numbered from 1).
     */
    public boolean extractFrames(String videoPath, float fps, int width, int height, String outPattern) {
        return executeVideoEditor(new String[]{"-i", videoPath,
                "-r", String.format(Locale.US, "%.3f", fps),
                "-s", even(width) + "x" + even(height),
                "-q:v", "2", "-y", outPattern}) == 0;
    }

    /** The video (without sound) played at speed times the original; null on failure. */
    public String changeSpeed(String videoPath, float speed) {
        String out = outputBeside(videoPath);
        return run(out, "-i", videoPath,
                "-filter:v", String.format(Locale.US, "setpts=%f*PTS", 1f / speed),
                "-an", "-y", out);
    }

    /** The video with the picture drawn over it at (x, y); null on failure. */
    public String addImageOverlay(String videoPath, String imagePath, int x, int y) {
        String out = outputBeside(videoPath);
        return run(out, "-i", videoPath, "-i", imagePath,
                "-filter_complex", "[0:v][1:v]overlay=" + x + ":" + y + "[v]",
                "-map", "[v]", "-map", "0:a?", "-c:a", "copy", "-y", out);
    }

    /** The width × height part of the video whose top-left corner is (x, y); null on failure. */
    public String cropVideo(String videoPath, int width, int height, int x, int y) {
        String out = outputBeside(videoPath);
        return run(out, "-i", videoPath,
                "-filter:v", "crop=" + even(width) + ":" + even(height) + ":" + x + ":" + y,
                "-c:a", "copy", "-y", out);
    }

    /**
     * Encodes the numbered JPEG frames of a folder (0.jpeg or 1.jpeg, 2.jpeg …) into an H.264
     * video of width × height at fps frames per second.
     */
    public boolean framesToVideo(String frameDir, float fps, int width, int height, String outPath) {
        return executeVideoEditor(new String[]{"-framerate", String.format(Locale.US, "%.3f", fps),
                "-i", frameDir + "/%d.jpeg",
                "-s", even(width) + "x" + even(height),
                "-pix_fmt", "yuv420p", "-vcodec", "libx264", "-y", outPath}) == 0;
    }

    private String run(String out, String... command) {
        return executeVideoEditor(command) == 0 ? out : null;
    }

    private static String outputBeside(String videoPath) {
        File parent = new File(videoPath).getAbsoluteFile().getParentFile();
        return new File(parent, System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    /** H.264 needs even sizes. */
    private static int even(int size) {
        return Math.max(2, size - size % 2);
    }
}
