package com.lanrazo.weixinrecorded.util;

import com.lansosdk.videoeditor.VideoEditor;

/**
 * The editor's video edits (frame extraction, speed, image overlay, crop, frames to video), run by
 * the LanSong SDK's {@link VideoEditor}. Call from a worker thread.
 */
public class MyVideoEditor extends VideoEditor {
}
