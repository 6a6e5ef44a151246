package com.lanrazo.ky;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Records a clip with the camera app into a file of its own, then opens it in
 * {@link EditVideoActivity} as type "video", as a picked video is.
 */
public class GifRecordedActivity extends BaseActivity {

    private static final int REQUEST_RECORD = 1;
    private static final int MAX_SECONDS = 20;
    private File videoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // recreated while the camera app records: its result still comes to this request
            videoFile = new File(savedInstanceState.getString("videoFile"));
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        videoFile = new File(dir, System.currentTimeMillis() + ".mp4");
        Uri uri = FileProvider.getUriForFile(this, "com.dou.pt.ky.fileprovider", videoFile);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_SECONDS)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        startActivityForResult(intent, REQUEST_RECORD);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("videoFile", videoFile.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK && videoFile.length() > 0) {
            startActivity(new Intent(this, EditVideoActivity.class)
                    .putExtra("intent_path", videoFile.getAbsolutePath()).putExtra("type", "video"));
        }
        finish();
    }
}
