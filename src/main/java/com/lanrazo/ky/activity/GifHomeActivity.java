/*
 * Home screen that sends the user to one of four GIF sources: recording, a system video pick, a
 * multi-image gallery pick, or a pick of saved GIF files. onCreate first sets up the video editor
 * SDK, the native libyuv library and the ad SDK. onClick starts each picker with its own request
 * code, and onActivityResult routes the returned video path, image list or GIF file to the
 * matching next activity. The settings and close buttons complete the click handler.
 */
package com.lanrazo.ky.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zenbetro.filepicker.FilePicker;
import com.zenbetro.filepicker.gif.GifDetailsActivity;
import com.zenbetro.filepicker.model.EssFile;
import com.lansosdk.videoeditor.LanSoEditor;
import com.lansosdk.videoeditor.LanSongFileUtil;
import com.libyuv.LibyuvUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lanrazo.ky.Ad.TTAdManagerHolder;
import com.lanrazo.ky.BaseActivity;
import com.lanrazo.ky.EditVideoActivity;
import com.lanrazo.ky.GifRecordedActivity;
import com.lanrazo.ky.GlideEngine;
import com.lanrazo.ky.R;
import com.lanrazo.weixinrecorded.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

/**
 * Registered as the click listener on all six clickable views found in onCreate, and onClick
 * dispatches on the view id.
 */
public class GifHomeActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request code for the system video picker, matched in onActivityResult alongside the gallery
     * code 188 and FILE_PICKER_REQUEST_CODE 23.
     */
    private static final int REQUEST_PICK_VIDEO = 1000;
    private static final String TAG = "GifHomeActivity";
    /**
     * Extra key under which the chosen video's file path is sent to EditVideoActivity.
     */
    public static final String EXTRA_PATH = "intent_path";
    /**
     * Holds the raw DATA column value from the last video pick, which may be null.
     */
    private String selectedPath;
    private ArrayList<ImageItem> selectedImages;
    private RelativeLayout closeLayout;
    /**
     * topLayout is looked up but, unlike the other five layouts, gets no click listener.
     */
    RelativeLayout topLayout,recordLayout,videoLayout,pictureLayout,mineLayout;
    private ImageView settingImage;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_home);
        topLayout=findViewById(R.id.rl_top);
        recordLayout=findViewById(R.id.rl_luzhi);
        videoLayout=findViewById(R.id.rl_shipin);
        pictureLayout=findViewById(R.id.rl_picture);
        mineLayout=findViewById(R.id.rl_mine);
        closeLayout=findViewById(R.id.rl_close);

        settingImage=findViewById(R.id.img_set);

        recordLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        pictureLayout.setOnClickListener(this);
        mineLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        settingImage.setOnClickListener(this);

        AppUtils.setStatusBarColor(this, Color.parseColor("#010101"));

        LanSoEditor.initSDK(this, null);// 初始化
        // Every onCreate builds a new directory name from the current time in milliseconds, so
        // each launch writes into a fresh folder under /sdcard/WeiXinRecorded/.
        LanSongFileUtil.setFileDir("/sdcard/WeiXinRecorded/"
                + System.currentTimeMillis() + "/"); // 设置下sd卡路径.


        LibyuvUtil.loadLibrary();// 加载下libyuv库.

        // The ad SDK is initialized here directly with its own config on every onCreate,
        // separately from the TTAdManagerHolder call below.
        TTAdSdk.init(this,
                new TTAdConfig.Builder()
                        .appId("YOUR_APP_ID")
                        .useTextureView(false) //使用TextureView控件播放视频
                        .appName("抖斗图")
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(false) //测试阶段打开，可以通过日志排查问题
                        .directDownloadNetworkType(4, 5)
                        .supportMultiProcess(false)//是否支持多进程
                        .build());
        // The holder's own static flag knows nothing of the direct call above, so on first launch
        // it calls TTAdSdk.init again with its config, and on later onCreate calls it skips.
        TTAdManagerHolder.init(this);

    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if(id==R.id.rl_luzhi){
            startActivity(new Intent(this, GifRecordedActivity.class));
        }else if(id==R.id.rl_shipin){
            // The picked video comes back under REQUEST_PICK_VIDEO.
            openVideoPicker();
        }else if(id==R.id.rl_picture){
            // The gallery opens only if read permission is already granted; otherwise all three
            // entries in permissions are requested with code 1 and this tap opens nothing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, permissions, 1);

            }else {
                // Results come back under request code 188 and are read in onActivityResult, and
                // minSelectNum and maxSelectNum bound the selection to 2 through 100 images.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.getInstance())
                        .isWeChatStyle(true)// 是否开启微信图片选择风格
                        .isPageStrategy(true)// 是否开启分页策略
                        .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                        .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                        .isCompress(true) //是否压缩
                        .synOrAsy(true) //压缩 Listener同步还是异步
                        .compressQuality(100) //裁剪压缩质量
                        .maxSelectNum(100) // 最大图片选择数量
                        .minSelectNum(2) // 最小选择数量
                        .maxVideoSelectNum(1) // 视频最大选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .isReturnEmpty(false)// 多选模式下是否禁止提交空数据
                        .closeAndroidQChangeWH(true)//Android Q版本下是否需要改变图片宽高，使用原图时生效
                        .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q()) //Android Q版本下是否需要改变视频宽高，录制时生效
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//不固定屏幕方向
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .synOrAsy(true) //裁剪 Listener同步还是异步
                        .cutOutQuality(90)// 裁剪输出质量
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(188);

            }


        }else if(id==R.id.rl_mine){
            // Lets the user choose up to 10 files of type gif; the selection comes back under
            // FILE_PICKER_REQUEST_CODE and only the first file is opened.
            FilePicker.from(this)
                    .chooseForMimeType()
                    .setMaxCount(10)
                    .setFileTypes(new String[]{"gif"})
                    .requestCode(FILE_PICKER_REQUEST_CODE).start();
        }else if(id==R.id.rl_close){
            this.finish();
        }else if(id==R.id.img_set){
            startActivity(new Intent(this, GifSettingActivity.class));
        }

    }
    public void openVideoPicker() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK);
        pickPhoto.setType("video/*");
        pickPhoto.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(pickPhoto, REQUEST_PICK_VIDEO);
    }

    /**
     * Declared below its first use, but as an instance field it is set at construction, before any
     * click can read it.
     */
    private int FILE_PICKER_REQUEST_CODE=23;
    /**
     * All three are requested together on the image branch, though only READ_EXTERNAL_STORAGE is
     * checked before asking.
     */
    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the video branch checks resultCode; the image and GIF branches check only that data
        // is non-null.
        if (requestCode == REQUEST_PICK_VIDEO && resultCode == RESULT_OK) {
            // A null path, from a URI with no rows or no DATA column, ends here with a toast and
            // does not launch the editor.
            selectedPath = getPathFromUri(data.getData());
            if (selectedPath == null) {
                ToastUtils.s(this, "无法读取该视频");
                return;
            }
            // Sends the path with type "video"; the picture branch starts the same activity with
            // type "picture" and an imgData list, so the two launches differ only in these extras.
            startActivity(new Intent(GifHomeActivity.this, EditVideoActivity.class)
                    .putExtra(EXTRA_PATH, selectedPath).putExtra("type","video"));

        }else if(data!=null&&requestCode==188){
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The LocalMedia list travels as a Serializable extra, so the list object
            // PictureSelector returns has to be serializable for the intent to carry it.
            startActivity(new Intent(GifHomeActivity.this, EditVideoActivity.class)
                    .putExtra("imgData", (Serializable) selectList).putExtra("type","picture"));

        }else if(requestCode == FILE_PICKER_REQUEST_CODE && data!=null){
            // Each entry is logged as two fields separated by " | " and followed by a blank line;
            // the first chosen GIF opens on its details screen, from where it is edited.
            ArrayList<EssFile> essFileList = data.getParcelableArrayListExtra("extra_result_selection");

            StringBuilder stringBuilder = new StringBuilder();
            for (EssFile f: essFileList) {
                stringBuilder.append(f.getMimeType())
                        .append(" | ")
                        .append(f.getName())
                        .append("\n\n");
            }
            Log.d(TAG, "onActivityResult: -------"+stringBuilder.toString());
            // An empty selection opens nothing, and when several GIFs are chosen the rest are only
            // logged.
            if (!essFileList.isEmpty()) {
                startActivity(new Intent(this, GifDetailsActivity.class).putExtra("imgPath", essFileList.get(0).getAbsolutePath()));
            }
        }
    }

    /**
     * Returns the MediaStore DATA value from the first row of the query, which may be null.
     * Returns null if the query yields no cursor, no rows, or lacks the column.
     */
    public String getPathFromUri(Uri uri) {
        String filePath = null;
        Cursor cursor = null;
        try {
            // Images.Media.DATA is the shared MediaColumns DATA column, so the same projection
            // also serves the video URIs passed in from the video branch.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            cursor = getApplicationContext().getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (columnIndex >= 0) {
                    filePath = cursor.getString(columnIndex);
                }
            }
        } finally {
            // Closing in finally releases the cursor even when getString throws, and the exception
            // still propagates.
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }
}
