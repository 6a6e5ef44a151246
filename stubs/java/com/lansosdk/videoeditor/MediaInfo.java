// Stand-in for the LanSong video SDK (com.lansosdk.videoeditor.MediaInfo): a video file's
// properties, read with android.media.MediaMetadataRetriever. Obfuscated names as the app uses
// them: a() = prepare, b() = getWidth, c() = getHeight, field j = vDuration (seconds).
// Width/height are as displayed (rotation applied).
package com.lansosdk.videoeditor;

import android.media.MediaMetadataRetriever;

public class MediaInfo {
    public final String filePath;
    public int vWidth;
    public int vHeight;
    public int vRotateAngle;
    /** Duration of the video in seconds (obfuscated name of vDuration). */
    public float j;
    public boolean prepared;

    public MediaInfo(String path) {
        this.filePath = path;
    }

    /** Reads the file's metadata; false when it is not a readable video. */
    public boolean prepare() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            vWidth = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            vHeight = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            vRotateAngle = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            j = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000f;
            prepared = vWidth > 0 && vHeight > 0;
        } catch (RuntimeException e) {
            prepared = false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
        return prepared;
    }

    public int getWidth() {
        return vRotateAngle % 180 == 0 ? vWidth : vHeight;
    }

    public int getHeight() {
        return vRotateAngle % 180 == 0 ? vHeight : vWidth;
    }

    public boolean a() {
        return prepare();
    }

    public int b() {
        return getWidth();
    }

    public int c() {
        return getHeight();
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : (int) Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
