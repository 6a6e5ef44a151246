/*
 * Reads a list of strings from the launching intent's "data" extra. When the play button is
 * tapped, it gives PicturePlayerView1 the frames and frame times that PictureInfoUtil builds for
 * that many entries at 1.0f.
 */
package com.lanrazo.ky;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanrazo.weixinrecorded.R;
import com.lanrazo.weixinrecorded.activity.BaseActivity;

import java.util.List;

import androidx.annotation.Nullable;

public class TestActivity extends BaseActivity {

    PicturePlayerView1 pictureView;
    ImageView playButton;

    @Override
    public  void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);
        pictureView = (PicturePlayerView1) findViewById(R.id.pictureView);
        playButton=findViewById(R.id.img_play);
        dataList = (List<String>) getIntent().getSerializableExtra("data");


        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // create is called twice, once for the frames and once for the frame times;
                // dataList must be non-null by the time of the tap.
                pictureView.play(PictureInfoUtil.create(dataList.size(), 1.0f).getFrames(),
                        PictureInfoUtil.create(dataList.size(), 1.0f).getFrameTimes());
            }
        });

    }
    private List<String> dataList;
}
