/*
 * Shows the GIF whose path arrives in the "imgPath" extra, centred at three fifths of the screen
 * width with its aspect ratio kept, and hands the drawing to Glide. The bitmap decoded in onCreate
 * is only used to measure the image. A close tap finishes the screen, and an edit tap starts an
 * editor activity, named by class, with the GIF path. decodeGifFrames separately turns a GIF file
 * into a list of frame bitmaps through GifDecoder.
 */
package com.zenbetro.filepicker.gif;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.util.BitmapUtils;
import com.lanrazo.weixinrecorded.activity.BaseActivity;
import com.lanrazo.weixinrecorded.util.AppUtils;
import com.lanrazo.weixinrecorded.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class GifDetailsActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout closeLayout;
    ImageView imageView;
    LinearLayout editLayout;
    LinearLayout wxLayout;
    LinearLayout qqLayout;
    LinearLayout wbLayout;
    RelativeLayout titleLayout;

    private String imagePath;
    private int screenWidth, screenHeight;
    private static final String TAG = "GifResultActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_gif2);


        AppUtils.setStatusBarColor(this, Color.parseColor("#111111"));

        closeLayout = findViewById(R.id.rl_close);
        titleLayout = findViewById(R.id.rl_title);
        imageView = findViewById(R.id.imgView);
        editLayout = findViewById(R.id.ll_edit);
        wxLayout = findViewById(R.id.ll_wx);
        qqLayout = findViewById(R.id.ll_qq);
        wbLayout = findViewById(R.id.ll_wb);

        closeLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        wbLayout.setOnClickListener(this);

        imagePath = getIntent().getStringExtra("imgPath"); //拿到图片路径，进行设置
        screenWidth = Utils.getScreenWidth(this);
        screenHeight = Utils.getScreenHeight(this);

        Bitmap bitmap = BitmapUtils.decodeFile(new File(imagePath));
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // Width over height; for example, a 400x200 image gives 2.0.
        float scale = bitmapWidth * 1.0f / bitmapHeight;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Multiplies before dividing to keep integer precision: a 1080 px screen gives 648 px
        // width, and with scale 2.0 a height of 324.
        params.width = screenWidth * 3 / 5;
        params.height = (int) (params.width / scale);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(params);
        Glide.with(this).load(imagePath).into(imageView);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_close) {
            finish();
        } else if (id == R.id.ll_edit) {
            // The two-argument ComponentName pairs this app's package with the given class name,
            // so that activity must be declared in this app for startActivity to resolve it.
            ComponentName componentName = new ComponentName(this, "com.lanrazo.ky.EditVideoActivity");
            Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.putExtra("type", "gif");
            intent.putExtra("gifPath", imagePath);
            intent.setAction("android.intent.action.VIEW");
            startActivity(intent);
        }
    }

    /**
     * 通过路径加载gif
     */
    public ArrayList<Bitmap> decodeGifFrames(Context context, String pathName) {
        ArrayList<Bitmap> gifList = new ArrayList<Bitmap>();
        gifList.clear();
        GifDecoder mGifDecoder = new GifDecoder();
        try {
            // If the file can't be opened, decode never runs and the new decoder's frame count
            // stays 0, so an empty list is returned.
            mGifDecoder.decode(new FileInputStream(pathName));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        int ackgetFrameCount = mGifDecoder.getFrameCount();
        for (int j = 0; j < ackgetFrameCount; j++) {
            // Indices stay within 0 to frameCount-1, the range where getFrame returns the stored
            // bitmap rather than null.
            Bitmap bmp = mGifDecoder.getFrame(j);
            gifList.add(bmp);
        }
        Log.d(TAG, "getBitmapArrayByGif: -----" + gifList);
        return gifList;
    }
}
