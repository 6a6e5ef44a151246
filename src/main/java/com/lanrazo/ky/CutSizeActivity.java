package com.lanrazo.ky;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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

    private static final String[] RATIO_NAMES = {"原始", "1:1", "4:3", "3:4", "16:9", "9:16"};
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
        videoHeight = getIntent().getIntExtra("height", 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.parseColor("#111111"));
        TextView title = new TextView(this);
        title.setText("裁剪尺寸 " + videoWidth + "×" + videoHeight);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < RATIO_NAMES.length; i++) {
            final int index = i;
            Button button = new Button(this);
            button.setText(RATIO_NAMES[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    crop(RATIOS[index]);
                }
            });
            root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);
    }

    private void crop(int[] ratio) {
        if (ratio == null || videoWidth <= 0 || videoHeight <= 0) {
            finishWith(videoPath);
            return;
        }
        // largest centred rectangle of the ratio inside the video
        int width = videoWidth;
        int height = width * ratio[1] / ratio[0];
        if (height > videoHeight) {
            height = videoHeight;
            width = height * ratio[0] / ratio[1];
        }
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
        setResult(RESULT_OK, new Intent().putExtra("path", path));
        finish();
    }
}
