/*
 * Offers six aspect-ratio buttons, and each tap runs crop with the ratio at the same index. crop
 * works out the largest centred rectangle of that ratio inside the video's stated size. It then
 * runs MyVideoEditor.cropVideo through RxJavaUtil behind a progress dialog the user cannot cancel.
 * On success the cut file's path is returned as the result. A failure shows a toast and leaves the
 * screen open, so another ratio can be tried.
 */
package com.lanrazo.ky;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrazo.weixinrecorded.activity.BaseActivity;
import com.lanrazo.weixinrecorded.util.AppUtils;
import com.lanrazo.weixinrecorded.util.MyVideoEditor;
import com.lanrazo.weixinrecorded.util.RxJavaUtil;

/**
 * Crops the video at extra "path" (of size "width" × "height") to the chosen aspect ratio, centred,
 * and returns the new video's path under "path". "原始" returns the video as it is.
 */
public class CutSizeActivity extends BaseActivity {

    /**
     * Parallel to RATIOS: the button at index i crops to RATIOS[i], and the null entry is "原始".
     */
    private static final int[] RATIO_BUTTONS = {R.id.btn_ratio_original, R.id.btn_ratio_1_1, R.id.btn_ratio_4_3,
            R.id.btn_ratio_3_4, R.id.btn_ratio_16_9, R.id.btn_ratio_9_16};
    private static final int[][] RATIOS = {null, {1, 1}, {4, 3}, {3, 4}, {16, 9}, {9, 16}};

    private String videoPath;
    private int videoWidth;
    private int videoHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setStatusBarColor(this, Color.parseColor("#111111"));
        videoPath = getIntent().getStringExtra("path");
        videoWidth = getIntent().getIntExtra("width", 0);
        // A missing width or height reads as 0, and crop then returns the video uncut.
        videoHeight = getIntent().getIntExtra("height", 0);

        setContentView(R.layout.activity_cut_size);
        TextView title = findViewById(R.id.tv_title);
        title.setText("裁剪尺寸 " + videoWidth + "×" + videoHeight);
        for (int i = 0; i < RATIO_BUTTONS.length; i++) {
            final int index = i;
            findViewById(RATIO_BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    crop(RATIOS[index]);
                }
            });
        }
    }

    private void crop(int[] ratio) {
        if (ratio == null || videoWidth <= 0 || videoHeight <= 0) {
            finishWith(videoPath);
            return;
        }
        // largest centred rectangle of the ratio inside the video
        int width = videoWidth;
        // Width-first try. For a 1920×1080 video and 4:3, height = 1920*3/4 = 1440, which is above
        // 1080. So height becomes 1080 and width 1080*4/3 = 1440. That gives x = (1920-1440)/2 =
        // 240 and y = 0. Integer division drops any remainder.
        int height = width * ratio[1] / ratio[0];
        if (height > videoHeight) {
            height = videoHeight;
            width = height * ratio[0] / ratio[1];
        }
        // Final copies so the anonymous listener can read them.
        final int cropWidth = width, cropHeight = height;
        final int x = (videoWidth - width) / 2, y = (videoHeight - height) / 2;
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("裁剪中...");
        dialog.show();
        RxJavaUtil.run(new RxJavaUtil.OnRxAndroidListener<String>() {
            @Override
            public String doInBackground() {
                return new MyVideoEditor().cropVideo(videoPath, cropWidth, cropHeight, x, y);
            }

            @Override
            public void onFinish(String result) {
                dialog.dismiss();
                // A null path from cropVideo counts as a failure, like a thrown error.
                if (result == null) {
                    Toast.makeText(CutSizeActivity.this, "裁剪失败", Toast.LENGTH_SHORT).show();
                } else {
                    finishWith(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                Toast.makeText(CutSizeActivity.this, "裁剪失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void finishWith(String path) {
        // The result reuses the "path" key the screen was started with.
        setResult(RESULT_OK, new Intent().putExtra("path", path));
        finish();
    }
}
