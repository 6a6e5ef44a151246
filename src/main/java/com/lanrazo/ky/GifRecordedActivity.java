/*
 * Shows a camera preview on a SurfaceView and records it with MediaRecorder; a non-null recorder
 * means a recording is under way. openCamera needs both a ready surface and the camera permission.
 * It is tried from surfaceCreated, onResume and the permission result, since either condition can
 * arrive last. release, called from onPause and surfaceDestroyed, stops any recording and frees
 * the camera. startRecording unlocks the camera for the recorder, and stopRecording or release
 * hands it back through releaseRecorder.
 */
package com.lanrazo.ky;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * Records a clip of at most 20 s with the camera (android.hardware.Camera on a preview, recorded by
 * MediaRecorder, no sound): 录制 starts, 停止 ends it, and the clip opens in
 * {@link EditVideoActivity} as type "video", as a picked video is.
 */
public class GifRecordedActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * Passed to setMaxDuration in milliseconds: 20 * 1000 = 20000.
     */
    private static final int MAX_SECONDS = 20;
    private SurfaceView preview;
    private TextView recordButton;
    private Camera camera;
    private MediaRecorder recorder;
    /**
     * Set anew by each startRecording and read by stopRecording.
     */
    private File videoFile;
    /**
     * Set by the surface callbacks; onResume may run before surfaceCreated, so openCamera waits
     * for this.
     */
    private boolean surfaceReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_recorded);
        preview = findViewById(R.id.sv_preview);
        recordButton = findViewById(R.id.tv_record);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });
        preview.getHolder().addCallback(this);
        // Until the answer comes, openCamera's own permission check turns the surface and resume
        // calls into no-ops.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // Without the camera there is nothing to do here, so a refusal closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "没有相机权限", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The camera must stop drawing to the surface before the surface is gone.
        release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera while the screen is in the background; onResume opens it again.
        release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    /** Opens the back camera on the preview once the surface is there and the camera allowed. */
    private void openCamera() {
        // This guard lets the three callers call it in any order without opening the camera twice.
        if (camera != null || !surfaceReady
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // Camera.open() with no argument opens the back camera and returns null on a device
            // without one.
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            // Turns the preview 90°, matching setOrientationHint(90) on the recorder.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            // Frees a camera that opened but failed later, before the screen closes.
            release();
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void startRecording() {
        if (camera == null) {
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        videoFile = new File(dir, System.currentTimeMillis() + ".mp4");
        try {
            // MediaRecorder can only use the camera once it is unlocked; releaseRecorder locks it
            // again.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder needs this order: source, then output format, then encoder and
            // settings, then output file, then prepare and start.
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoSize(640, 480);
            recorder.setVideoFrameRate(30);
            // 2,000,000 bit/s for at most 20 s is about 5 MB of video.
            recorder.setVideoEncodingBitRate(2000000);
            recorder.setOrientationHint(90);
            recorder.setMaxDuration(MAX_SECONDS * 1000);
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    // Reaching 20 s is handled like a tap on 停止.
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecording();
                    }
                }
            });
            recorder.setOutputFile(videoFile.getAbsolutePath());
            recorder.setPreviewDisplay(preview.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            recordButton.setText("停止");
        } catch (Exception e) {
            // Nulling the recorder returns the button to "start" on the next tap and relocks the
            // camera.
            releaseRecorder();
            Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** Ends the recording; a clip with content opens in the editor. */
    private void stopRecording() {
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any frame was written
            recorded = false;
        }
        // Released before the file is checked or handed on, so the recorder has finished with the
        // file.
        releaseRecorder();
        recordButton.setText("录制");
        // An empty file counts as a failure even when stop did not throw.
        if (recorded && videoFile.length() > 0) {
            startActivity(new Intent(this, EditVideoActivity.class)
                    .putExtra("intent_path", videoFile.getAbsolutePath()).putExtra("type", "video"));
            finish();
        } else {
            // The failed clip is deleted, and the screen stays open so the user can record again.
            videoFile.delete();
            Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            // Takes the camera back from the recorder so preview and release can use it.
            camera.lock();
        }
    }

    private void release() {
        // A recording still running when the screen pauses or loses its surface is stopped, and it
        // does not go to the editor.
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // nothing recorded yet
            }
            releaseRecorder();
            recordButton.setText("录制");
        }
        if (camera != null) {
            // The preview stops before the camera is released; the null lets openCamera open it
            // again.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
