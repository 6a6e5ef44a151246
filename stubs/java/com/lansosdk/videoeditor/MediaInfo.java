// Stand-in for the LanSong video SDK (com.lansosdk.videoeditor.MediaInfo): a video file's
// properties, read from its MP4 track with JCodec. Width/height are as displayed (rotation
// applied).
package com.lansosdk.videoeditor;

import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;

import java.io.File;
import java.io.IOException;

public class MediaInfo {
    public final String filePath;
    public int vWidth;
    public int vHeight;
    public int vRotateAngle;
    /** Duration of the video in seconds. */
    public float vDuration;
    public boolean prepared;

    public MediaInfo(String path) {
        this.filePath = path;
    }

    /** Reads the file's video track with JCodec (MP4/MOV); false when it is not a readable video. */
    public boolean prepare() {
        try (FileChannelWrapper in = NIOUtils.readableChannel(new File(filePath))) {
            DemuxerTrackMeta meta = MP4Demuxer.createMP4Demuxer(in).getVideoTrack().getMeta();
            vWidth = meta.getVideoCodecMeta().getSize().getWidth();
            vHeight = meta.getVideoCodecMeta().getSize().getHeight();
            vRotateAngle = meta.getOrientation().ordinal() * 90;
            vDuration = (float) meta.getTotalDuration();
            prepared = vWidth > 0 && vHeight > 0;
        } catch (IOException | RuntimeException e) {
            prepared = false;
        }
        return prepared;
    }

    public int getWidth() {
        return vRotateAngle % 180 == 0 ? vWidth : vHeight;
    }

    public int getHeight() {
        return vRotateAngle % 180 == 0 ? vHeight : vWidth;
    }
}
