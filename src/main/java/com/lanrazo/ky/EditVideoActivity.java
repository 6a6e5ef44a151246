/*
 * Turns a video, a set of picked pictures or a GIF into a numbered sequence of JPEG frames, plays
 * them as a frame animation, and lets the user draw, add text and image stickers, reverse, change
 * speed and apply a photo filter before rendering each frame with its overlays into a GIF.
 * onCreate branches on the intent's "type" extra: video frames are extracted in the background and
 * picked up by a 300 ms directory poll, while picture and GIF frames are written straight into
 * frameDir. framePaths holds the unfiltered frames and altFramePaths the filtered copies in
 * altFrameDir; useAltFrames decides which list the player, thumbnails, reverse and export read.
 * durationMs is recomputed as frame count × 1000 / (frameRate × speed) when frames are loaded or
 * replaced and when the speed changes. Non-VIP users also get a full-screen ad request at start
 * and a gift icon over the preview.
 */
package com.lanrazo.ky;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zenbetro.filepicker.gif.GifDecoder;
import com.zenbetro.filepicker.gif.GifDetailsActivity;
import com.zenbetro.filepicker.util.BitmapUtils;
import com.lansosdk.videoeditor.LanSongFileUtil;
import com.lansosdk.videoeditor.MediaInfo;
import com.luck.picture.lib.entity.LocalMedia;
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;
import com.xiuyukeji.pictureplayerview.PicturePlayerView;
import com.lanrazo.ky.Ad.TTAdManagerHolder;
import com.lanrazo.ky.activity.TextActivity;
import com.lanrazo.ky.adapter.AbsRecyclerViewAdapter;
import com.lanrazo.ky.adapter.LvjingAdapter;
import com.lanrazo.ky.adapter.ZhenImgThumbAdapter;
import com.lanrazo.ky.gif.GifMakePresenter;
import com.lanrazo.ky.gif.IGifMakeView;
import com.lanrazo.weixinrecorded.util.AppUtils;
import com.lanrazo.weixinrecorded.util.MyVideoEditor;
import com.lanrazo.weixinrecorded.util.RxJavaUtil;
import com.lanrazo.weixinrecorded.util.SharePreferenceUtil;
import com.lanrazo.weixinrecorded.view.TouchView;
import com.lanrazo.weixinrecorded.view.TuyaView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.CacheHelper;
import unnamed.LoopTask;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * 编辑视频
 */
public class EditVideoActivity extends com.lanrazo.weixinrecorded.activity.BaseActivity implements IGifMakeView {

    private static final String LOG_TAG = "EditVideoActivity";

    /**
     * Runs PhotoProcessing.filterPhoto with the filter index on one frame in the background and
     * stores the result in altFrameDir. One instance is created per frame.
     */
    final class ProcessingImage extends AsyncTask {

        /**
         * Holds the decoded, mutable copy of this task's frame between reading and filtering; each
         * task owns its own.
         */
        private Bitmap bitmap;
        private Dialog dialog;
        // Copied from the shared fields when the task is created, so later writes do not change them.
        private final int frameIndex = currentIndex;
        private final String framePath = currentFramePath;

        private ProcessingImage() {
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // execute is called with a one-element Integer[] holding the filter position, so this
            // cast holds and element 0 is the filter index.
            return processFrame((Integer[]) objects);
        }

        @Override
        @TargetApi(11)
        protected void onCancelled(Object o) {
            onFrameCancelled((Bitmap) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Bitmap processFrame(Integer... integers) {
            int cmd = integers[0];
            // Uses the path copied when the task was created, so each task keeps its own frame.
            // copy(..., true) produces a mutable ARGB_8888
            // bitmap before it goes to PhotoProcessing.filterPhoto.
            bitmap = Bitmap.createBitmap(BitmapUtils.decodeFile(new File(framePath)).copy(Bitmap.Config.ARGB_8888, true));
            return PhotoProcessing.filterPhoto(bitmap, cmd);
        }

        @Override
        protected void onPostExecute(Object o) {
            onFrameProcessed((Bitmap) o);
        }

        /**
         * Runs on the main thread once per frame. Each result replaces lastBitmap, is written to
         * altFrameDir and counted in processedBitmaps, and the count reaching the number of source
         * frames starts the directory poll.
         */
        protected void onFrameProcessed(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null result is not counted, so the completion check below waits for a non-null
            // bitmap from every frame.
            if (null == bitmap) return;
            if (lastBitmap != null && !lastBitmap.isRecycled()) {
                lastBitmap.recycle();
            }
            lastBitmap = bitmap;
            // The saved file name uses the index copied when the task was created. As in the gif
            // branch of onCreate, the name is the frame index
            // as a string.
            AppUtils.saveBitmap(altFrameDir, lastBitmap, frameIndex + "");
            processedBitmaps.add(lastBitmap);
            Log.d(EditVideoActivity.LOG_TAG, "onPostExecute: -aaaa-listPaths.size()------" + framePaths.size());
            // Completion test: with 15 source frames the 15th non-null result makes the sizes
            // equal, closes the loading dialog and polls altFrameDir for the written files.
            // processedBitmaps is cleared before each filter run in initFilterList, so counts from
            // an earlier run do not carry over.
            if (processedBitmaps.size() == framePaths.size()) {
                Log.d(EditVideoActivity.LOG_TAG, "onPostExecute: ---aaaa---" + processedBitmaps.size());
                dismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pollPictureFrames();
                    }
                });
            }

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @TargetApi(11)
        protected void onFrameCancelled(Bitmap bitmap) {
            super.onCancelled(bitmap);
        }

    }

    /**
     * Builds one filter preview: scales thumbSource to 100 × 100, applies the filter whose index
     * was passed to execute, and appends the result to filterThumbs, which initFilterList hands to
     * the filter list adapter.
     */
    final class ProcessingImage2 extends AsyncTask {
        private ProcessingImage2() {
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return processFilterThumb((Integer[]) objects);
        }

        @Override
        @TargetApi(11)
        protected void onCancelled(Object o) {
            onFilterCancelled((Bitmap) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Bitmap processFilterThumb(Integer... integers) {
            int cmd = integers[0];
            // thumbSource must be set before the task runs; processFilterThumbs assigns it before
            // submitting any task.
            return PhotoProcessing.filterPhoto(com.lanrazo.ky.activity.ImageUtil.scaleBitmap(thumbSource, 100, 100), cmd);
        }

        @Override
        protected void onPostExecute(Object o) {
            onFilterThumbReady((Bitmap) o);
        }

        protected void onFilterThumbReady(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (null == bitmap) return;

            // Previews are appended in completion order; tasks started with execute run one at a
            // time on the serial executor, so the order follows the submitted filter indices 0 to
            // 12.
            filterThumbs.add(bitmap);

            Log.d(EditVideoActivity.LOG_TAG, "onPostExecute: -------listLvjingThumb------" + filterThumbs);

            filterTask.onCancelled();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @TargetApi(11)
        protected void onFilterCancelled(Bitmap bitmap) {
            super.onCancelled(bitmap);
        }

    }

    /**
     * Handle to the running 300 ms directory poll, stopped by the poll itself once it has loaded a
     * listing. pollExtractedFrames and pollPictureFrames share it, so starting one replaces the
     * handle of the other.
     */
    private LoopTask loopTask;

    /**
     * Resolves the message from a string resource and delegates to the String overload.
     */
    public static Dialog createProgressDialog(Context context, int resid, boolean
            cancelable) {
        return createProgressDialog(context, context.getString(resid), cancelable);
    }

    /**
     * Builds, but does not show, a ProgressDialog with the given message and cancel flag; the
     * caller must call show().
     */
    public static Dialog createProgressDialog(Context context, String message, boolean
            cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setMessage(message);
        return dialog;
    }

    /**
     * Decodes every frame of the GIF at path into a list of bitmaps in frame order. A file that
     * cannot be opened is only logged, and the loop then runs over whatever frame count the
     * decoder reports.
     */
    public ArrayList<Bitmap> decodeGifFrames(Context context, String path) {
        ArrayList<Bitmap> arrayList = new ArrayList<>();
        arrayList.clear();

        GifDecoder gifDecoder = new GifDecoder();
        try {
            gifDecoder.decode(new FileInputStream(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        int frameCount = gifDecoder.getFrameCount();
        for (int i = 0; i < frameCount; i++) {
            arrayList.add(gifDecoder.getFrame(i));
        }
        Log.d("EditVideoActivity", "getBitmapArrayByGif: -----" + arrayList);
        return arrayList;
    }

    private AlertDialog loadingDialog;
    private TextView loadingHint;
    private TextureView textureView;
    private MediaPlayer mediaPlayer;
    private SurfaceTexture surfaceTexture;
    /**
     * Flipped by the reverse button; it only chooses which icon and label setPlayStateIcon shows,
     * since both branches reverse the active frame list.
     */
    private boolean playing = true;
    private RecyclerView thumbRecycler;
    private ImageView moreButton;
    private TextView frameCountText;
    private String videoPath;
    private int screenWidth;
    private int screenHeight;
    private ImageView penIcon;
    private RelativeLayout penLayout;
    private ImageView stickerIcon;
    private RelativeLayout iconLayout;
    private RelativeLayout textLayout;
    private LinearLayout colorLayout;

    private TuyaView tuyaView;

    private RelativeLayout tuyaLayout;
    private RelativeLayout expressionLayout;
    private RelativeLayout touchLayout;
    private InputMethodManager inputMethodManager;
    private RelativeLayout titleLayout;
    private RelativeLayout bottomLayout;
    private RelativeLayout closeLayout;
    private TextView deleteHint;
    private TextView closeText;

    private RelativeLayout editTextLayout;
    private TextView finishText;
    private EditText tagEdit;
    private TextView tagText;
    private TextView finishVideoText;

    private TextView playStateText;
    /**
     * Position of the chosen pen colour in colorResources; starts at 0, matching the first
     * selection ring that buildColorPicker leaves visible.
     */
    private int selectedColorIndex;

    private TextView stateText;
    /**
     * Set by requestKeyboard and cleared once the soft keyboard accepts the focus request.
     */
    boolean keyboardPending;
    private ImageView speedIcon;
    private RelativeLayout speedLayout;
    private LinearLayout progressLayout;
    private SeekBar speedSeekBar;
    /**
     * Playback speed factor from progressSeekBar, progress / 10: the default progress 10 gives 1.0
     * and the range runs from 0.1 to 2.0.
     */
    private float speed = 1;
    private TextView speedText;
    private MediaInfo mediaInfo;
    private RelativeLayout cutSizeLayout;
    private MyVideoEditor videoEditor = new MyVideoEditor();
    private RelativeLayout cutTimeLayout;
    private RelativeLayout backLayout;
    private RelativeLayout logoLayout;
    private RelativeLayout drawableLayout;
    private ImageView previewImage;

    /**
     * Number of frames asked of the extractor; extractVideoFrames derives it from duration and
     * frameRate.
     */
    private int frameCount;
    /**
     * Preview size in pixels, passed to VideoCapture.createVideo and CutSizeActivity. The layout
     * helpers set it from the preview area, and initPreviewFromFrames later overwrites it with the
     * first frame's own bitmap size.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Unfiltered frames in playback order. Video frames are CacheHelper copies of the extracted
     * files, GIF frames are files in frameDir, and picture frames are cache paths of the picked
     * files rather than their frameDir copies.
     */
    private List<String> framePaths = new ArrayList<>();
    /**
     * Filtered frames in altFrameDir, refilled by pollPictureFrames after a filter run; read
     * instead of framePaths while useAltFrames is true.
     */
    private List<String> altFramePaths = new ArrayList<>();
    /**
     * Directory of the unfiltered numbered frames (<n>.jpeg); created in onCreate and replaced by
     * a new one when a re-cut video returns with request code 3.
     */
    private String frameDir;
    private boolean extracting;
    /**
     * Total animation time handed to PicturePlayerView. 15 frames at 5 fps and speed 1.0 give 15 ×
     * 1000 / 5 = 3000 ms; at speed 1.5 they give 2000 ms.
     */
    private long durationMs;

    /**
     * Source kind from the intent extra "type" ("video", "picture" or "gif"); onCreate, bindViews,
     * layoutPicturePreview and onResume branch on it.
     */
    private String type;
    private List<LocalMedia> mediaList;
    private String gifPath;
    /**
     * Most recently created task of each kind; the submitting loops overwrite these on every
     * iteration.
     */
    private ProcessingImage frameTask;
    private ProcessingImage2 filterTask;
    /**
     * Last filtered frame received; recycled when the next one arrives.
     */
    private Bitmap lastBitmap;
    private Bitmap tempBitmap;

    private boolean loopPlayback = false;
    /**
     * Filtered frames of the current run; its size is compared with framePaths to tell when every
     * frame has been processed.
     */
    ArrayList<Bitmap> processedBitmaps = new ArrayList<>();

    private LinearLayout filterLayout;
    private RecyclerView filterRecycler;
    private ImageView filterCloseButton;
    private ImageView filterSureButton;

    /**
     * Filter preview bitmaps, one per filterNames entry and in the same order.
     */
    ArrayList<Bitmap> filterThumbs = new ArrayList<>();
    /**
     * Labels for the filter list; a label's position is the filter index passed to
     * PhotoProcessing.filterPhoto, and positions from 2 on need login and VIP.
     */
    String[] filterNames = new String[]{"原始", "软化", "黑白", "经典",
            "华丽", "复古", "优雅", "电影", "回忆", "优格", "流年", "发光",
            "马赛克"};
    /**
     * Chooses altFramePaths over framePaths wherever a frame list is read; set by a filter choice
     * and false for position 0.
     */
    private boolean useAltFrames = false;
    private ImageView testImage;
    private Bitmap firstBitmap;
    /**
     * Snapshots of drawableLayout, one per frame, that become the GIF frames.
     */
    private List<Bitmap> exportBitmaps = new ArrayList<>();

    private Bitmap currentFrame;
    private int editCount;
    /**
     * Frames per second, read from the preference "zhenNum" in onCreate with a default of 5; it
     * drives the video frame count, every duration and the GIF frame delay.
     */
    public int frameRate = 5;

    /**
     * Pixel size of the dp100 dimension; the gift icon size and the sticker drag limit are derived
     * from it.
     */
    private int iconSize;
    private PicturePlayerView picturePlayer;
    private SeekBar progressSeekBar;

    private String adCodeId;
    private boolean useCustomAdSize = false;
    private TTAdNative adNative;
    private TTFullScreenVideoAd fullScreenAd;
    private String adTag;
    /**
     * Set when the full-screen ad is watched to the end or skipped; showAdIfNeeded requests no ad
     * once it is true.
     */
    private boolean adCompleted = false;
    ArrayList<Bitmap> gifBitmaps = new ArrayList<>();
    /**
     * 下载相关 ---------------------------
     */
    private boolean adDownloading = false;
    /**
     * 下载相关 ---------------------------end
     */
    private int[] colorDrawables = new int[]{R.drawable.color1, R.drawable.color2,
            R.drawable.color3, R.drawable.color4,
            R.drawable.color5};
    /**
     * Paint colours in the same order as colorDrawables; one picker index selects from both
     * arrays, so the two must keep the same length (5).
     */
    private int[] colorResources = new int[]{R.color.color1, R.color.color2,
            R.color.color3, R.color.color4, R.color.color5};

    /**
     * Sticker images paired by index with the views in expressionViews; both hold 4 entries.
     */
    private int[] expressionResources = new int[]{R.mipmap.expression1, R.mipmap.expression2,
            R.mipmap.expression3, R.mipmap.expression4};
    private int[] expressionViews = new int[]{R.id.iv_expression1, R.id.iv_expression2,
            R.id.iv_expression3, R.id.iv_expression4};
    /**
     * Builds the GIF from the exported snapshots; it receives this activity as its view and
     * reports through onGifMakeFinished.
     */
    private GifMakePresenter gifPresenter;
    private String capturePath;
    /**
     * Directory the captured video is built from (frameDir or altFrameDir, matching the active
     * list); capturePath is derived from it.
     */
    private String captureDir;
    private float scaleFactor;
    private StickerView stickerView;
    /**
     * Layer holding the text and expression stickers; export clears its selection before taking
     * snapshots.
     */
    private StickerView stickerOverlay;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_video);
        AppUtils.setStatusBarColor(EditVideoActivity.this, Color.parseColor("#111111"));
        frameRate = SharePreferenceUtil.getIntValue("zhenNum", 5);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        iconSize = (int) getResources().getDimension(R.dimen.dp100);

        screenWidth = com.lanrazo.weixinrecorded.util.Utils.getScreenWidth(context);
        screenHeight = com.lanrazo.weixinrecorded.util.Utils.getScreenHeight(context);
        //帧图片目录
        frameDir = LanSongFileUtil.getCreateFileDir(String.valueOf(System.currentTimeMillis()).substring(7, String.valueOf(System.currentTimeMillis()).length() - 1));
        // Both directory names are slices of the current millisecond time: a 13-digit value gives
        // its 8th to 12th digits for frameDir and its 9th to 12th for altFrameDir, dropping the
        // final digit in both.
        altFrameDir = LanSongFileUtil.getCreateFileDir(String.valueOf(System.currentTimeMillis()).substring(8, String.valueOf(System.currentTimeMillis()).length() - 1));
        Log.d(LOG_TAG, "onCreate: ---------frameDir------" + frameDir);
        videoPath = getIntent().getStringExtra("intent_path");
        // The picked pictures; read only in the "picture" branch and by layoutPicturePreview.
        mediaList = (List<LocalMedia>) getIntent().getSerializableExtra("imgData");
        gifPath = getIntent().getStringExtra("gifPath");
        type = getIntent().getStringExtra("type");
        Log.d(LOG_TAG, "onCreate: ---------type------" + type);
        Log.d(LOG_TAG, "onCreate: ---------imgData------" + mediaList);
        // Opened before any work; each branch, or the poll it starts, closes it once frames are
        // ready.
        showLoadingDialog();
        bindViews();
        setupTuyaTouch();
        initAdSdk();
        showAdIfNeeded();

        // A null "type" makes this String switch throw NullPointerException; any value other than
        // the three cases skips frame loading and leaves the loading dialog open.
        switch (type) {
            case "video":
                // Sizing runs first because it prepares mediaInfo, whose duration and size
                // extractVideoFrames reads.
                layoutVideoPreview();
                extractVideoFrames();
                break;
            case "picture":
                layoutPicturePreview();

                framePaths.clear();
                // Each picked file is resolved to its cached copy, listed in framePaths, and also
                // copied into frameDir as <i>.jpeg, so frameDir holds the same numbered sequence
                // as the other sources.
                for (int i = 0; i < mediaList.size(); i++) {
                    String picturePath = CacheHelper.getInstance(EditVideoActivity.this).getCachedFile(new File(mediaList.get(i).getRealPath())).getAbsolutePath();
                    framePaths.add(picturePath);
                    AppUtils.copyFile(picturePath, frameDir + File.separator + i + ".jpeg");
                }
                // Example: 10 pictures at the default 5 fps and speed 1.0 give 10 × 1000 / 5 =
                // 2000 ms.
                durationMs = (long) (framePaths.size() * 1000 / (frameRate * speed));
                // initPreviewFromFrames reads framePaths.get(0), so this branch needs at least one
                // picked picture.
                initPreviewFromFrames();
                showFrameThumbs();
                // processFilterThumbs sleeps 100 ms after each of its 13 submissions, so this call
                // takes at least 1.3 s.
                processFilterThumbs();
                dismissLoadingDialog();
                break;
            case "gif":
                framePaths.clear();

                // Every frame is decoded into memory first; layoutPicturePreview sizes the preview
                // from gifBitmaps.get(0), so it has to run after the decode.
                gifBitmaps = decodeGifFrames(this, gifPath);
                layoutPicturePreview();
                for (int i = 0; i < gifBitmaps.size(); i++) {
                    // Frame i is saved under the name i and listed as frameDir/<i>.jpeg, the same
                    // numbered layout the extracted video frames use.
                    AppUtils.saveBitmap(frameDir, gifBitmaps.get(i), i + "");
                    framePaths.add(frameDir + File.separator + i + ".jpeg");
                }
                durationMs = (long) (framePaths.size() * 1000 / (frameRate * speed));
                initPreviewFromFrames();
                showFrameThumbs();
                processFilterThumbs();
                dismissLoadingDialog();
                break;
        }
    }

    /**
     * Requests the full-screen ad only for non-VIP users and only while no ad has been completed
     * or skipped in this activity.
     */
    private void showAdIfNeeded() {
        if (!SharePreferenceUtil.isVip()) {
            if (!adCompleted) {
                loadFullScreenAd(adCodeId, TTAdConstant.VERTICAL);
            }
        }
    }

    /**
     * 初始化广告对象
     */
    private void initAdSdk() {
        // Creates the ad loader from the application context and then sets adCodeId; both must be
        // ready before showAdIfNeeded, which onCreate calls next.
        TTAdManager adManager = TTAdManagerHolder.getAdManager();
        TTAdManagerHolder.getAdManager().requestPermissionIfNecessary(this);
        adNative = adManager.createAdNative(this.getApplicationContext());
        loadAdCodeId();
    }

    /**
     * Sets the ad code id and the sizing mode read by loadFullScreenAd; with no intent the id
     * stays null.
     */
    private void loadAdCodeId() {
        Intent intent = getIntent();
        if (intent == null) return;
        adCodeId = "YOUR_AD_CODE_ID";
        useCustomAdSize = false;
    }

    @Override
    public TextView showLoadingDialog() {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(EditVideoActivity.this);
        builder2.setCancelable(false);
        View contentView = View.inflate(EditVideoActivity.this, R.layout.dialog_loading, null);
        builder2.setView(contentView);
        /**
         * 设置颜色
         */
        ProgressBar pb = contentView.findViewById(R.id.pb_loading);
        TextView tvHint = contentView.findViewById(R.id.tv_hint);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pb.setIndeterminateTintList(ContextCompat.getColorStateList(EditVideoActivity.this, R.color.blue));
        }
        loadingDialog = builder2.create();
        //点击外部不可取消
        loadingDialog.setCanceledOnTouchOutside(false);
        // Overrides the builder's false: the back key can cancel the dialog, while taps outside it
        // cannot.
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        return tvHint;
    }

    @Override
    public void dismissLoadingDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view, then wires the click handlers; the colour, expression, gift and speed
     * setup at the end need those lookups done first. The presenter is created before the views so
     * it is ready for the export click.
     */
    private void bindViews() {
        gifPresenter = new GifMakePresenter(this);
        gifPresenter.getFrames();
        textureView = findViewById(R.id.textureView);
        picturePlayer = findViewById(R.id.player);
        thumbRecycler = findViewById(R.id.recyclerView);
        moreButton = findViewById(R.id.img_more);
        frameCountText = findViewById(R.id.tv_zhen_num);
        penLayout = findViewById(R.id.rl_pen);
        playStateText = findViewById(R.id.tv_play_state);
        iconLayout = findViewById(R.id.rl_icon);
        textLayout = findViewById(R.id.rl_text);
        colorLayout = findViewById(R.id.ll_color);
        tuyaView = findViewById(R.id.tv_video);
        expressionLayout = findViewById(R.id.rl_expression);
        touchLayout = findViewById(R.id.rl_touch_view);
        closeText = findViewById(R.id.tv_close);
        finishText = findViewById(R.id.tv_finish);
        editTextLayout = findViewById(R.id.rl_edit_text);
        tagEdit = findViewById(R.id.et_tag);
        tagText = findViewById(R.id.tv_tag);
        finishVideoText = findViewById(R.id.tv_finish_video);
        penIcon = findViewById(R.id.iv_pen);
        stickerIcon = findViewById(R.id.iv_icon);
        stateText = findViewById(R.id.tv_state);
        speedIcon = findViewById(R.id.iv_speed);
        tuyaLayout = findViewById(R.id.rl_tuya);
        closeLayout = findViewById(R.id.rl_close);
        titleLayout = findViewById(R.id.rl_title);
        bottomLayout = findViewById(R.id.rl_bottom);
        deleteHint = findViewById(R.id.tv_hint_delete);
        speedLayout = findViewById(R.id.rl_speed);
        progressLayout = findViewById(R.id.ll_progress);
        speedSeekBar = findViewById(R.id.sb_speed);
        progressSeekBar = findViewById(R.id.seekbar);
        speedText = findViewById(R.id.tv_speed);
        cutSizeLayout = findViewById(R.id.rl_cut_size);
        cutTimeLayout = findViewById(R.id.rl_cut_time);
        backLayout = findViewById(R.id.rl_back);

        filterLayout = findViewById(R.id.ll_lvjing);
        filterRecycler = findViewById(R.id.rv_lvjing);
        filterCloseButton = findViewById(R.id.img_close);
        filterSureButton = findViewById(R.id.img_sure);
        testImage = findViewById(R.id.test);
        logoLayout = findViewById(R.id.rl_logo);
        previewImage = findViewById(R.id.imgTest);
        stickerOverlay = findViewById(R.id.id_stickerew);
        drawableLayout = findViewById(R.id.rl_drawable);

        // Only video sources use the TextureView: playback starts once its surface exists, and the
        // surface is kept for onResume.
        if ("video".equals(type)) {
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    surfaceTexture = surface;
                    playVideo(surface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning false leaves releasing the SurfaceTexture to this code; onResume
                    // reuses the stored surfaceTexture.
                    return false;
                }


                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        }
        // Opens the frame editor with the active list; its result returns with request code 2 and
        // replaces that list.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useAltFrames) {
                    startActivityForResult(new Intent(EditVideoActivity.this, ZhenActivity.class).putExtra("data", (Serializable) altFramePaths), 2);
                } else {
                    startActivityForResult(new Intent(EditVideoActivity.this, ZhenActivity.class).putExtra("data", (Serializable) framePaths), 2);
                }
            }
        });
        // Pausing the animation turns drawing on with the current pen colour and resuming turns it
        // off, so strokes are drawn only on a still frame. The text editor is closed either way.
        penLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(LOG_TAG, "onClick: -------imgPlaer.isPlaying()--" + picturePlayer.isPlaying());
                if (picturePlayer.isPlaying()) {
                    picturePlayer.pause();
                    playStateText.setText("播放");
                    /**
                     * 是否可以滑动
                     */
                    setDrawMode(true);
                } else {
                    picturePlayer.resume();
                    playStateText.setText("暂停");
                    setDrawMode(false);
                }
                toggleEditText(false);
                updateStateIndicator(false);
            }
        });
        // Reverse playback: each click reverses the active path list in place and restarts the
        // player with it, so two clicks bring back the starting order. The playing flag only
        // chooses the icon and label.
        iconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (playing) {
                    playing = false;
                    setPlayStateIcon(true);
                    /**
                     * 序列帧播放
                     */
                    picturePlayer.stop();
                    if (useAltFrames) {
                        Collections.reverse(altFramePaths);
                        picturePlayer.setDataSource(altFramePaths, null, durationMs, loopPlayback);
                    } else {
                        Collections.reverse(framePaths);
                        picturePlayer.setDataSource(framePaths, null, durationMs, loopPlayback);
                    }
                    picturePlayer.start();
                } else {
                    setPlayStateIcon(false);
                    playing = true;
                    /**
                     * 序列帧播放
                     */
                    picturePlayer.stop();
                    if (useAltFrames) {
                        Collections.reverse(altFramePaths);
                        picturePlayer.setDataSource(altFramePaths, null, durationMs, loopPlayback);
                    } else {
                        Collections.reverse(framePaths);
                        picturePlayer.setDataSource(framePaths, null, durationMs, loopPlayback);
                    }
                    picturePlayer.start();
                }

                toggleEditText(false);
                updateStateIndicator(false);
            }
        });

        // Releases the video player, picks the directory matching the active list and hands it to
        // startCapture, which builds a video from those frames and then opens the size cutter.
        textLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                if (useAltFrames) {
                    captureDir = altFrameDir;
                } else {
                    captureDir = frameDir;
                }

                startCapture();
            }
        });

        // Removes the last stroke drawn on the TuyaView.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tuyaView.undo();
            }
        });

        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the text editor when hidden and hides it when shown.
                toggleEditText(editTextLayout.getVisibility() != View.VISIBLE);
            }
        });

        finishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleEditText(editTextLayout.getVisibility() != View.VISIBLE);

                // A sticker is made only from non-empty text; addTextSticker renders tagText,
                // which mirrors tagEdit through the TextWatcher below.
                if (tagEdit.getText().length() > 0) {
                    addTextSticker();
                }
            }
        });
        /**
         * 生成GIF
         */
        finishVideoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Export: each frame of the active list is set into testImage and drawableLayout
                // is then captured as a bitmap. All of it runs on the main thread with a 20 ms
                // sleep per frame, so 50 frames take at least 1 s.
                exportBitmaps.clear();
                stickerOverlay.deselectAll();
                if (useAltFrames) {
                    // The first frame's size becomes the GIF size; the active list must not be
                    // empty, as get(0) would throw.
                    firstBitmap = BitmapUtils.decodeFile(new File(altFramePaths.get(0)));
                    for (int i = 0; i < altFramePaths.size(); i++) {
                        currentFrame = BitmapUtils.decodeFile(new File(altFramePaths.get(i)));
                        testImage.setImageBitmap(currentFrame);
                        snapshotBitmap = AppUtils.getViewBitmap(drawableLayout);
                        exportBitmaps.add(snapshotBitmap);
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    firstBitmap = BitmapUtils.decodeFile(new File(framePaths.get(0)));
                    for (int i = 0; i < framePaths.size(); i++) {
                        currentFrame = BitmapUtils.decodeFile(new File(framePaths.get(i)));
                        testImage.setImageBitmap(currentFrame);
                        snapshotBitmap = AppUtils.getViewBitmap(drawableLayout);
                        exportBitmaps.add(snapshotBitmap);
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                int size = exportBitmaps.size();
                Log.d(LOG_TAG, "onClick: -----size-----" + size);
                // At least two snapshots are needed. The delay per frame is 1000 / (frameRate ×
                // speed): 200 ms at 5 fps and speed 1.0, 400 ms at speed 0.5. The loading dialog
                // stays until onGifMakeFinished.
                if (size > 1) {
                    Log.d(LOG_TAG, "onClick: ----videoSpeed-----" + speed);
                    Log.d(LOG_TAG, "onClick: ---------");
                    showLoadingDialog();
                    gifPresenter.generateGifFromBitmaps((int) (1000 / (frameRate * speed)), exportBitmaps, firstBitmap.getWidth(), firstBitmap.getHeight());
                } else {
                    Toast.makeText(EditVideoActivity.this, "请添加图片", Toast.LENGTH_SHORT).show();
                }


            }
        });

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // This button toggles the expression sticker panel; the speed is set with progressSeekBar.
        speedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setExpressionVisible(expressionLayout.getVisibility() != View.VISIBLE);
            }
        });
        // Shows the filter panel and rebuilds its list from filterThumbs each time it opens.
        cutSizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterLayout.setVisibility(View.VISIBLE);
                initFilterList();
            }
        });
        // Opens the text style screen; its result (request code 1) becomes an image sticker in
        // onActivityResult.
        cutTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TextActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        filterCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterLayout.setVisibility(View.GONE);
            }
        });
        // Both panel buttons only hide it; a chosen filter is already applied when its item is
        // tapped.
        filterSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterLayout.setVisibility(View.GONE);
            }
        });

        buildColorPicker();
        setupExpressionPicker();
        checkGiftView();

        setupSpeedSeekBar();

        tagEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps tagText equal to the typed text so addTextSticker can render it.
                tagText.setText(editable.toString());
            }
        });
    }

    private int currentIndex;
    private String currentFramePath;

    /**
     * Binds the filter list to filterNames and filterThumbs. A tap at position 2 or later needs
     * login, then VIP, and otherwise opens the matching screen by class name and stops; positions
     * 0 and 1 need neither. An accepted tap clears altFrameDir and reruns the filter over every
     * source frame in the background.
     */
    private void initFilterList() {
        LvjingAdapter adapter = new LvjingAdapter(filterRecycler, filterNames, filterThumbs);
        filterRecycler.setItemAnimator(null);
        filterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                if (position >= 2) {
                    if (!SharePreferenceUtil.isLogin()) {
                        ComponentName componentName = new ComponentName(EditVideoActivity.this, "com.elbemex.ky.module.activity.LoginActivity");
                        Intent intent = new Intent();
                        intent.setComponent(componentName);
                        intent.setAction("android.intent.action.VIEW");
                        startActivity(intent);
                        return;
                    }
                    if (!SharePreferenceUtil.isVip()) {
                        ComponentName componentName = new ComponentName(EditVideoActivity.this, "com.elbemex.ky.module.activity.VipActivity");
                        Intent intent = new Intent();
                        intent.setComponent(componentName);
                        intent.setAction("android.intent.action.VIEW");
                        startActivity(intent);
                        return;
                    }

                }
                showLoadingDialog();
                processedBitmaps.clear();
                Log.d(LOG_TAG, "onItemClick: ----12121----");
                // Position 0 switches back to the unfiltered frames, yet the run below still
                // executes with index 0 and refills altFrameDir.
                if (position == 0) {
                    useAltFrames = false;
                } else {
                    useAltFrames = true;
                }
                // Runs off the main thread because it deletes files and sleeps 300 ms between
                // frames; submitting 20 frames takes about 6 s.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.deleteFile(new File(altFrameDir));
                        for (int i = 0; i < framePaths.size(); i++) {
                            // currentIndex and currentFramePath are shared with ProcessingImage,
                            // which copies them when it is constructed. execute() runs the tasks
                            // one at a time on the serial executor, and the sleep below spaces out
                            // the writes.
                            currentIndex = i;
                            currentFramePath = framePaths.get(i);
                            frameTask = new ProcessingImage();
                            frameTask.execute(new Integer[]{position});
                            try {
                                new Thread();
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }).start();

            }
        });
    }

    /**
     * Decodes the first frame to take its pixel size as the preview size, then starts the
     * animation over framePaths; framePaths must be filled and durationMs computed before the
     * call.
     */
    private void initPreviewFromFrames() {
        firstBitmap = BitmapUtils.decodeFile(new File(framePaths.get(0)));
        previewWidth = firstBitmap.getWidth();
        previewHeight = firstBitmap.getHeight();
        picturePlayer.setDataSource(framePaths, null, durationMs, loopPlayback);
        picturePlayer.start();
    }

    /**
     * Works out how many frames to take and the per-second rate for the extractor. At 5 fps: a 10
     * s video gives 50 frames at 5.0 per second; a 30 s video is over 20 s and gets 98 frames at
     * 98 / 30 ≈ 3.27 per second; a 1.2 s video gives 6, raised to 7, at 7 / 1.2 ≈ 5.83 per second.
     */
    private void extractVideoFrames() {
        //总时长大于20秒时固定抽98帧, 否则按每秒frameRate帧
        if (mediaInfo.vDuration > 20) {
            frameCount = 98;
        } else {
            frameCount = (int) (frameRate * mediaInfo.vDuration);
        }
        if (frameCount == 6) {
            frameCount = 7;
        }
        // Frames per second for the extractor, so rate × duration gives back frameCount.
        final float iod = frameCount / mediaInfo.vDuration;
        RxJavaUtil.run(new RxJavaUtil.OnRxAndroidListener<String>() {
            @Override
            public String doInBackground() throws Throwable {
                extracting = true;
                //宽高比
                float rate = (float) mediaInfo.getWidth() / mediaInfo.getHeight();
                //每秒帧数 宽度 高度 保存路径
                if (videoEditor.extractFrames(videoPath, iod, 500, (int) (500f / rate), frameDir + "/%d.jpeg")) {
                    Log.d(LOG_TAG, "doInBackground: ----frameDir-----" + frameDir.length());
                    return frameDir;
                }
                // onFinish treats this empty value as a failed extraction and does not poll.
                return "";
            }

            @Override
            public void onFinish(String savedDir) {
                extracting = false;
                if (TextUtils.isEmpty(savedDir)) {
                    dismissLoadingDialog();
                    Toast.makeText(getApplicationContext(), "视频编辑失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The frames are picked up by polling frameDir rather than from the extractor's
                // return value.
                pollExtractedFrames();
            }

            @Override
            public void onError(Throwable throwable) {
                extracting = false;
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "视频编辑失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 轮询抽取的序列帧
     */
    private void pollExtractedFrames() {
        // Every 300 ms lists the .jpeg files in frameDir, sorts them by number and rebuilds
        // framePaths from their cached copies. The first tick that finds at least one file runs
        // the setup once (duration, preview, thumbnails, filter previews) and stops the loop;
        // takeWhile never ends it by itself.
        loopTask = RxJavaUtil.loop(300, new RxJavaUtil.OnRxLoopListener() {
            @Override
            public Boolean takeWhile() throws Exception {
                return true;
            }

            @Override
            public void onExecute() {
                Log.d(LOG_TAG, "onExecute: -------" + frameDir);
                File[] files = new File(frameDir).listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        if (name.endsWith(".jpeg")) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                Log.d(LOG_TAG, "onExecute: ----size----" + files.length);
                if (null != files) {
                    // listFiles has no order: the frames go by their number (<n>.jpeg)
                    Arrays.sort(files, (f1, f2) -> Integer.compare(frameNumber(f1), frameNumber(f2)));
                    framePaths.clear();
                    for (int i = 0; i < files.length; i++) {
                        /**
                         * 获取File对应的缓存路径
                         */
                        String path = CacheHelper.getInstance(EditVideoActivity.this).getCachedFile(files[i]).getAbsolutePath();
                        framePaths.add(path);
                        // Setup runs only after the last listed file has been added; with 15 files
                        // it runs at i = 14.
                        if (i < files.length - 1) {
                            continue;
                        }

                        // The filter previews are built here as well, from the first extracted
                        // frame.
                        durationMs = (long) (framePaths.size() * 1000 / (frameRate * speed));
                        initPreviewFromFrames();
                        showFrameThumbs();
                        processFilterThumbs();
                        dismissLoadingDialog();
                        loopTask.stop();
                    }
                }
            }

            @Override
            public void onFinish() {
                Log.d(LOG_TAG, "onFinish: ---------finish--------" + framePaths.size());
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d(LOG_TAG, "onError: ============" + throwable.getMessage());
            }
        });
    }

    private Bitmap thumbSource;

    /**
     * Parses the digits before the first dot: "12.jpeg" gives 12, so "10.jpeg" sorts after
     * "9.jpeg", unlike a text sort. A name without a numeric prefix makes parseInt throw
     * NumberFormatException.
     */
    private static int frameNumber(File file) {
        return Integer.parseInt(file.getName().substring(0, file.getName().indexOf('.')));
    }

    /**
     * Decodes the first frame at about 100 × 100 as the shared source, then starts one preview
     * task per filter name with its array index, sleeping 100 ms after each on the calling thread.
     */
    private void processFilterThumbs() {
        thumbSource = com.lanrazo.ky.gif.ImageUtil.decodeBitmap(framePaths.get(0), 100, 100);
        for (int i = 0; i < filterNames.length; i++) {
            currentIndex = i;
            filterTask = new ProcessingImage2();
            filterTask.execute(new Integer[]{i});
            try {
                new Thread();
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Lists altFrameDir every 300 ms, sorts the filtered frames by number and replaces
     * altFramePaths with their paths. The first non-empty listing recomputes durationMs, shows the
     * filtered thumbnails, closes the dialog and stops the loop; the player switches to the
     * filtered list only when it holds at least two frames.
     */
    private void pollPictureFrames() {
        loopTask = RxJavaUtil.loop(300, new RxJavaUtil.OnRxLoopListener() {
            @Override
            public Boolean takeWhile() throws Exception {
                return true;
            }

            @Override
            public void onExecute() {
                Log.d(LOG_TAG, "onExecute: -------" + altFrameDir);
                File[] files = new File(altFrameDir).listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        if (name.endsWith(".jpeg")) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                Log.d(LOG_TAG, "onExecute: ----size----" + files.length);
                if (null != files) {
                    // listFiles has no order: the frames go by their number (<n>.jpeg)
                    Arrays.sort(files, (f1, f2) -> Integer.compare(frameNumber(f1), frameNumber(f2)));
                    altFramePaths.clear();
                    for (int i = 0; i < files.length; i++) {
                        Log.d(LOG_TAG, "onExecute: --------1111111---------------" + files[i].getPath());
                        // Unlike the video poll, filtered frames are used by their own path, not a
                        // CacheHelper copy.
                        String path = files[i].getAbsolutePath();
                        Log.d(LOG_TAG, "onExecute: 000000000000framePath000000000000" + path);
                        altFramePaths.add(path);
                        // Same last-file rule as the video poll.
                        if (i < files.length - 1) {
                            continue;
                        }

                        // Example: 15 filtered frames at 5 fps and speed 1.0 give 3000 ms.
                        durationMs = (long) (altFramePaths.size() * 1000 / (frameRate * speed));
                        Log.d(LOG_TAG, "onExecute: ----------mDuration--------" + durationMs);
                        picturePlayer.getFrameIndex();
                        Log.d(LOG_TAG, "onExecute: -------播放--------");
                        showAltFrameThumbs();
                        dismissLoadingDialog();
                        loopTask.stop();
                    }
                    Log.d(LOG_TAG, "run: --------size1111--------" + altFramePaths.size());
                    // With fewer than two frames the player keeps its current list.
                    if (altFramePaths.size() < 2) return;
                    picturePlayer.setDataSource(altFramePaths, null, durationMs, loopPlayback);
                    picturePlayer.start();
                }
            }

            @Override
            public void onFinish() {
                Log.d(LOG_TAG, "onFinish: ---------finish--------"+
                        framePaths.size());
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d(LOG_TAG, "onError: ============" + throwable.getMessage());
            }
        });
    }

    /**
     * Shows the frame count label, such as "15帧", and a fresh horizontal thumbnail list over
     * framePaths; showAltFrameThumbs does the same for altFramePaths.
     */
    private void showFrameThumbs() {
        frameCountText.setText(framePaths.size() + "帧");
        frameCountText.setVisibility(View.VISIBLE);

        ZhenImgThumbAdapter imgThumbAdapter = new ZhenImgThumbAdapter(thumbRecycler, framePaths);
        thumbRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        thumbRecycler.setAdapter(imgThumbAdapter);
    }

    private void showAltFrameThumbs() {
        frameCountText.setText(altFramePaths.size() + "帧");
        frameCountText.setVisibility(View.VISIBLE);

        ZhenImgThumbAdapter imgThumbAdapter = new ZhenImgThumbAdapter(thumbRecycler, altFramePaths);
        thumbRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        thumbRecycler.setAdapter(imgThumbAdapter);
    }

    /**
     * Hides the title and bottom bars from finger-down to finger-up on the drawing view.
     */
    private void setupTuyaTouch() {
        tuyaView.setOnTouchListener(new TuyaView.OnTouchListener() {
            @Override
            public void onTouchDown() {
                setEditChromeVisible(false);
            }

            @Override
            public void onTouchUp() {
                setEditChromeVisible(true);
            }
        });
    }

    /**
     * 播放视频
     */
    private void playVideo(SurfaceTexture surface) {
        // Plays videoPath looping on the given surface; start waits for onPrepared because
        // preparation is asynchronous. A failure during setup is only printed, leaving the preview
        // empty.
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setSurface(new Surface(surface));
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    EditVideoActivity.this.mediaPlayer.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the video's size and makes the preview 3/5 of the screen width at the video's aspect:
     * on a 1080 px screen a 16:9 video gets 648 × 364. drawableLayout gets its own params of that
     * size, centred under the title bar with a 50 px top margin.
     */
    private void layoutVideoPreview() {
        mediaInfo = new MediaInfo(videoPath);
        mediaInfo.prepare();
        float rate = (float) mediaInfo.getWidth() / mediaInfo.getHeight();
        ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
        layoutParams.width = screenWidth * 3 / 5;
        layoutParams.height = (int) (layoutParams.width / rate);
        textureView.setLayoutParams(layoutParams);

        // getLayoutParams returns the object just set, so layoutParams2 and layoutParams are one
        // instance shared by all the views below.
        ViewGroup.LayoutParams layoutParams2 = textureView.getLayoutParams();
        layoutParams2.width = screenWidth * 3 / 5;
        layoutParams2.height = (int) (layoutParams.width / rate);
        tuyaLayout.setLayoutParams(layoutParams2);

        previewWidth = layoutParams2.width;
        previewHeight = layoutParams2.height;

        picturePlayer.setLayoutParams(layoutParams);
        testImage.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(layoutParams2.width, layoutParams2.height);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2.addRule(RelativeLayout.BELOW, titleLayout.getId());
        params2.setMargins(0, 50, 0, 0);
        drawableLayout.setLayoutParams(params2);
    }

    /**
     * Same sizing as layoutVideoPreview, with the aspect taken from the first GIF frame or the
     * first picked picture: a 1000 × 1500 picture on a 1080 px screen gives 648 × 972. It is
     * called only for the "gif" and "picture" types, where bitmap is set.
     */
    private void layoutPicturePreview() {
        Bitmap bitmap = null;
        if ("gif".equals(type)) {
            bitmap = gifBitmaps.get(0);
        } else if ("picture".equals(type)) {
            bitmap = BitmapUtils.decodeFile(new File(mediaList.get(0).getRealPath()));
        }
        ViewGroup.LayoutParams layoutParams2 = picturePlayer.getLayoutParams();
        float rate = (float) bitmap.getWidth() / bitmap.getHeight();

        layoutParams2.width = screenWidth * 3 / 5;
        layoutParams2.height = (int) (layoutParams2.width / rate);

        previewWidth = layoutParams2.width;
        previewHeight = layoutParams2.height;
        tuyaLayout.setLayoutParams(layoutParams2);

        picturePlayer.setLayoutParams(layoutParams2);
        testImage.setLayoutParams(layoutParams2);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(layoutParams2.width, layoutParams2.height);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2.addRule(RelativeLayout.BELOW, titleLayout.getId());
        params2.setMargins(0, 50, 0, 0);
        drawableLayout.setLayoutParams(params2);
    }

    private Bitmap snapshotBitmap;

    /**
     * 视频速度
     */
    private void setupSpeedSeekBar() {
        // Range 0 to 20 with 10 in the middle maps to speeds 0.1 to 2.0, with 1.0 as the default.
        progressSeekBar.setMax(20);
        progressSeekBar.setProgress(10);
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is treated as 1 (speed 0.1), so the duration formula never divides by
                // zero.
                if (progress < 1) {
                    seekBar.setProgress(0);
                    progress = 1;
                }
                speed = (float) progress / 10f;
                float videoSpeed = speed;
                Log.d(LOG_TAG, "onProgressChanged: --speed----" + videoSpeed);
                // Example: 20 frames at 5 fps and progress 15 (speed 1.5) give 20 × 1000 / 7.5 ≈
                // 2666 ms.
                durationMs = (long) ((useAltFrames ? altFramePaths.size() : framePaths.size()) * 1000 / (frameRate * videoSpeed));
                Log.d(LOG_TAG, "onProgressChanged: --------" + durationMs);
                // The active list is reloaded with the new duration between pause and resume.
                picturePlayer.pause();
                if (useAltFrames) {
                    picturePlayer.setDataSource(altFramePaths, null, durationMs, loopPlayback);
                } else {
                    picturePlayer.setDataSource(framePaths, null, durationMs, loopPlayback);
                }

                picturePlayer.resume();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }
        });
    }

    /**
     * Export video with effects.
     */
    private void exportEditedVideo() {
        // Counts the kinds of edit made (overlay, speed) into editCount and runs them in the
        // background, the drawing layer first and then the speed change. addGiftView puts a view
        // into touchLayout for non-VIP users, so for them hasWatermarks is true even without
        // stickers. mediaPlayer must exist, since it is stopped before the work starts.
        final boolean hasDrawings = tuyaView.getPathSum() != 0;
        final boolean hasWatermarks = touchLayout.getChildCount() != 0;
        final boolean hasSpeed = speed != 1.0f;
        if (hasDrawings || hasWatermarks) editCount++;
        if (hasSpeed) editCount++;

        mediaPlayer.stop();
        loadingHint = showLoadingDialog();
        //逻辑 视频 - 贴图 - 倍速
        RxJavaUtil.run(new RxJavaUtil.OnRxAndroidListener<String>() {
            @Override
            public String doInBackground() throws Throwable {
                String newPath = videoPath;
                //绘图或添加贴纸
                if (hasDrawings || hasWatermarks) {
                    newPath = saveOverlayAndMerge(videoPath);
                }
                //倍速
                if (hasSpeed) {
                    newPath = videoEditor.changeSpeed(videoPath, speed);
                }
                return newPath;
            }

            @Override
            public void onFinish(String newPath) {
                dismissLoadingDialog();
                // An empty path is reported as a failed edit.
                if (TextUtils.isEmpty(newPath)) {
                    Toast.makeText(getApplicationContext(),
                            "视频编辑失败", Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(),
                        "视频编辑失败", Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    private void setEditChromeVisible(boolean visible) {
        if (visible) {
            titleLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    private void checkGiftView() {
        if (!com.lanrazo.weixinrecorded.util.SharePreferenceUtil.isVip()) {
            addGiftView();
        }
    }

    /**
     * 非会员时在右下角添加礼物图标
     */
    private void addGiftView() {
        // Places a gift image half by a fifth of iconSize (50 × 20 dp from dp100) in the
        // bottom-right corner of touchLayout, with 10 px of right and bottom padding.
        View view = new View(EditVideoActivity.this);
        view.setBackgroundResource(R.drawable.icon_gift);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(iconSize / 2, iconSize / 5);
        params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        view.setLayoutParams(params3);
        touchLayout.setPadding(0, 0, 10, 10);
        touchLayout.addView(view);
    }

    /**
     * Turns the current tagText into a draggable sticker: the TextView is drawn into a bitmap of
     * its own size and set as the background of a TouchView centred in touchLayout. Dragging past
     * the limits (screen width, screen height minus half of iconSize) turns the delete hint red,
     * and releasing there removes the sticker. tagText must have a non-zero laid-out size, as
     * createBitmap rejects a zero dimension.
     */
    private void addTextSticker() {
        TouchView touchView = new TouchView(getApplicationContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tagText.getWidth(), tagText.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        touchView.setLayoutParams(params);
        Bitmap bitmap = Bitmap.createBitmap(tagText.getWidth(), tagText.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        tagText.draw(canvas);
        touchView.setBackground(new BitmapDrawable(bitmap));
        touchView.setLimitsX(0, screenWidth);
        touchView.setLimitsY(0, screenHeight - iconSize / 2);
        touchView.setOnLimitsListener(new TouchView.OnLimitsListener() {
            @Override
            public void onOutOfLimits(float x, float y) {
                deleteHint.setTextColor(Color.RED);
            }

            @Override
            public void onInsideLimits(float x, float y) {
                deleteHint.setTextColor(Color.WHITE);
            }
        });
        touchView.setOnTouchListener(new TouchView.OnTouchListener() {
            @Override
            public void onDown(TouchView view, MotionEvent event) {
                deleteHint.setVisibility(View.VISIBLE);
                setEditChromeVisible(false);
            }

            @Override
            public void onMove(TouchView view, MotionEvent event) {

            }

            @Override
            public void onUp(TouchView view, MotionEvent event) {
                deleteHint.setVisibility(View.GONE);
                setEditChromeVisible(true);
                if (view.isOutOfLimits()) {
                    touchLayout.removeView(view);
                }
            }
        });
        touchLayout.addView(touchView);
        tagEdit.setText("");
        tagText.setText("");
    }

    /**
     * Fills colorLayout with one equal-width cell per colour. Each cell holds the swatch as child
     * 0 (20 dp) and a selection ring as child 1 (25 dp), visible only for the chosen colour,
     * starting with index 0.
     */
    private void buildColorPicker() {
        int unselectedSize = (int) getResources().getDimension(R.dimen.dp20);
        int selectedSize = (int) getResources().getDimension(R.dimen.dp25);
        for (int i = 0; i < colorDrawables.length; i++) {
            final int index = i;
            RelativeLayout relativeLayout = new RelativeLayout(this);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayoutParams.weight = 1;
            relativeLayout.setLayoutParams(linearLayoutParams);

            View colorView = new View(this);
            colorView.setBackgroundDrawable(getResources().getDrawable(colorDrawables[index]));
            RelativeLayout.LayoutParams itemParams1 = new RelativeLayout.LayoutParams(unselectedSize, unselectedSize);
            itemParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            colorView.setLayoutParams(itemParams1);
            relativeLayout.addView(colorView);

            View selectedView = new View(this);
            selectedView.setBackgroundResource(R.mipmap.color_click);
            RelativeLayout.LayoutParams itemParams2 = new RelativeLayout.LayoutParams(selectedSize, selectedSize);
            itemParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
            selectedView.setLayoutParams(itemParams2);
            if (index != 0) {
                selectedView.setVisibility(View.GONE);
            }
            relativeLayout.addView(selectedView);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows this cell's ring and hides the previous one by reaching it through the
                    // parent at selectedColorIndex, which works because each cell is added at its
                    // own index. Tapping the selected colour changes nothing.
                    if (selectedColorIndex != index) {
                        selectedView.setVisibility(View.VISIBLE);
                        //noinspection ConstantConditions
                        ((ViewGroup) ((ViewGroup) v.getParent())
                                .getChildAt(selectedColorIndex))
                                .getChildAt(1)
                                .setVisibility(View.GONE);
                        tuyaView.setNewPaintColor(getResources().getColor(colorResources[index]));
                        selectedColorIndex = index;
                    }
                }
            });
            colorLayout.addView(relativeLayout, index);
        }
    }

    /**
     * 表情贴纸: the expressions in a row under the panel's top bar (expressionViews, showing
     * expressionResources in the same order); a tap adds one as a sticker.
     */
    private void setupExpressionPicker() {
        for (int i = 0; i < expressionViews.length; i++) {
            final int resId = expressionResources[i];
            findViewById(expressionViews[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap decodes a new bitmap from the resource, so repeated taps add
                    // separate stickers, and then closes the panel.
                    stickerOverlay.addSticker(android.graphics.BitmapFactory.decodeResource(getResources(), resId));
                    setExpressionVisible(false);
                }
            });
        }
    }

    /**
     * Focus and the keyboard are asked for from a layout listener, after the editor panel has been
     * laid out, instead of directly.
     */
    public void requestKeyboard() {
        keyboardPending = true;
        final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (keyboardPending) {
                    keyboardPending = false;
                    tagEdit.setFocusable(true);
                    tagEdit.setFocusableInTouchMode(true);
                    tagEdit.requestFocus();
                    // If the keyboard cannot be shown yet, the flag stays set and the next layout
                    // pass tries again. Once the flag is clear the listener removes itself.
                    keyboardPending = !inputMethodManager
                            .showSoftInput(tagEdit, 0);
                }
                if (!keyboardPending) {
                    tagEdit.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        };
        tagEdit.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Moves the text editor panel vertically between two y values over 200 ms; the optional
     * listener gets the animation events, which toggleEditText uses to hide the panel at the end.
     */
    private void animateEditTextY(float from, float to, AnimatorListenerAdapter
            listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float y = (float) valueAnimator.getAnimatedValue();
                editTextLayout.setY(y);
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * Turning drawing on reapplies the selected pen colour; the pen icon shows play while drawing
     * and pause otherwise.
     */
    private void setDrawMode(boolean draw) {
        if (draw) {
            tuyaView.setDrawMode(draw);
            tuyaView.setNewPaintColor(getResources().getColor(colorResources[selectedColorIndex]));
            penIcon.setImageResource(R.mipmap.icon_play);
        } else {
            tuyaView.setDrawMode(draw);
            penIcon.setImageResource(R.mipmap.icon_pause);
        }

    }

    private void setExpressionVisible(boolean visible) {
        if (visible) {
            expressionLayout.setVisibility(View.VISIBLE);
        } else {
            expressionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the direction icon and label and rebuilds the thumbnails from the active list; both
     * branches refresh the same list.
     */
    private void setPlayStateIcon(boolean forward) {
        if (forward) {
            stickerIcon.setImageResource(R.mipmap.icon_zf);
            stateText.setText("正放");
            if (useAltFrames) {
                showAltFrameThumbs();
            } else {
                showFrameThumbs();
            }
        } else {
            stickerIcon.setImageResource(R.mipmap.icon_df);
            stateText.setText("倒放");
            if (useAltFrames) {
                showAltFrameThumbs();
            } else {
                showFrameThumbs();
            }
        }
    }

    /**
     * Showing places the panel at the screen bottom, slides it to y 0 and then asks for the
     * keyboard. Hiding drops the keyboard, slides the panel to screenHeight and sets it GONE only
     * when the animation ends, so it stays visible while moving.
     */
    private void toggleEditText(boolean showEdit) {
        if (showEdit) {
            editTextLayout.setY(screenHeight);
            editTextLayout.setVisibility(View.VISIBLE);
            animateEditTextY(editTextLayout.getY(), 0, null);
            requestKeyboard();
        } else {
            inputMethodManager.hideSoftInputFromWindow(
                    tagEdit.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            animateEditTextY(0, screenHeight, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    editTextLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Renders the drawing layer at its on-screen size, scales it to the video's pixel size, writes
     * it as a PNG named by the current time in the default directory and lays it over the video at
     * 0,0. A 648 × 364 layer over a 1920 × 1080 video is scaled by about 2.96 on both axes.
     */
    private String saveOverlayAndMerge(String path) throws IOException {
        Bitmap bmp = Bitmap.createBitmap(tuyaLayout
                .getWidth(), tuyaLayout.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp);
        tuyaLayout.draw(canvas);

        Matrix m = new Matrix();
        //缩放系数
        m.postScale((float) mediaInfo.getWidth() / bmp.getWidth(),
                (float) mediaInfo.getHeight() / bmp.getHeight());
        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
        String imgPath = LanSongFileUtil.DEFAULT_DIR + System.currentTimeMillis() + ".png";
        FileOutputStream fos = new FileOutputStream(new File(imgPath));
        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        return videoEditor.addImageOverlay(path, imgPath, 0, 0);
    }

    /**
     * Sets RESULT_OK first. While the text editor is open, back only closes it; otherwise the
     * activity finishes normally.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        if (editTextLayout.getVisibility() == View.VISIBLE) {
            toggleEditText(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onResume() {
        // For video sources whose player was already made, starts a new player on the saved
        // surface and re-sizes the preview; on first start mediaPlayer is still null and playback
        // starts from the surface listener instead.
        super.onResume();
        if ("video".equals(type)) {
            if (mediaPlayer != null) {
                playVideo(surfaceTexture);
                layoutVideoPreview();
            }
        }

    }

    /**
     * Directory of filtered frames named <index>.jpeg; deleted and refilled on each filter choice.
     */
    private String altFrameDir;

    @Override
    public void onFramesChanged() {
        Log.d(LOG_TAG, "finishPaths: ----------" + gifPresenter.getFrames());
    }

    @Override
    public void onGifMakeFinished(boolean isSuccess) {
        Log.d(LOG_TAG, "finishCreate: ------------------");
        if (isSuccess) {
            dismissLoadingDialog();
            Toast.makeText(this, "生成成功", Toast.LENGTH_SHORT).show();
            //具体输出路径
            String outputPath = gifPresenter.getOutputPath();
            startActivity(new Intent(EditVideoActivity.this, GifDetailsActivity.class).putExtra("imgPath", outputPath));
            picturePlayer.pause();
        } else {
            Toast.makeText(this, "生成失败", Toast.LENGTH_SHORT).show();
            dismissLoadingDialog();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(LOG_TAG, "onActivityResult: --requestCode----、" + requestCode);
        Log.d(LOG_TAG, "onActivityResult: --data----、" + data);
        if (requestCode == 1 && data != null) {
            String content = data.getStringExtra("content");
            String color = data.getStringExtra("color");
            int re = data.getIntExtra("r", -1);
            int ge = data.getIntExtra("g", -1);
            int be = data.getIntExtra("b", -1);
            // Colour parts default to -1 when absent, and Color.argb packs them as given.
            int alpha = data.getIntExtra("colorProcess", -1);
            int pos = data.getIntExtra("pos", -1);
            int mTextSize = data.getIntExtra("mTextSize", -1);
            String ttfType = data.getStringExtra("ttfType");
            Log.d(LOG_TAG, "onActivityResult: ----mTextSize----" + mTextSize);
            Log.d(LOG_TAG, "onActivityResult: ----content----" + content);
            Log.d(LOG_TAG, "onActivityResult: ----color----" + color);
            Log.d(LOG_TAG, "onActivityResult: ----pos----" + pos);
            Log.d(LOG_TAG, "onActivityResult: ----b----" + color);

            new DisplayMetrics();
            float scale = getResources().getDisplayMetrics().density;

            // The text bitmap allows 35 dp per character and 70 dp of height: 4 characters at
            // density 3 give 420 × 210 px, with a 105 px text size drawn on a baseline at y 105.
            int w = (int) (content.length() * scale * 35.0F);
            int h = (int) (70.0F * scale);
            //生成个bitmap用来画字
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(Color.argb(alpha, re, ge, be));

            float textSize = scale * 35.0F;
            paint.setTextSize(textSize);
            // A ttfType containing "fonts" is an asset path to a font file; otherwise it names one
            // of three system typefaces, and any other name keeps the default.
            if (ttfType != null) {
                if (ttfType.contains("fonts")) {
                    paint.setTypeface(Typeface.createFromAsset(getAssets(), ttfType));
                } else {
                    switch (ttfType) {
                        case "MONOSPACE":
                            paint.setTypeface(Typeface.MONOSPACE);
                            break;
                        case "SERIF":
                            paint.setTypeface(Typeface.SERIF);
                            break;
                        case "SANS_SERIF":
                            paint.setTypeface(Typeface.SANS_SERIF);
                            break;
                    }
                }

            }
            canvas.drawText(content, 0, textSize, paint);
            //添加为可拖动的贴纸
            stickerOverlay.addSticker(bitmap);

        } else if (requestCode == 2 && data != null) {
            // The editor's list replaces the active list and playback restarts with a duration for
            // the new count: 12 frames at 5 fps and speed 1.0 give 2400 ms.
            if (useAltFrames) {
                altFramePaths = (ArrayList<String>) data.getStringArrayListExtra("data");
                showAltFrameThumbs();
                durationMs = (long) (altFramePaths.size() * 1000 / (frameRate * speed));
                picturePlayer.setDataSource(altFramePaths, null, durationMs, loopPlayback);
                picturePlayer.start();
            } else {
                framePaths = (ArrayList<String>) data.getStringArrayListExtra("data");
                showFrameThumbs();
                durationMs = (long) (framePaths.size() * 1000 / (frameRate * speed));
                picturePlayer.setDataSource(framePaths, null, durationMs, loopPlayback);
                picturePlayer.start();
            }

        } else if (requestCode == 3 && data != null) {
            // A new frameDir keeps the re-extracted frames apart from the old ones;
            // layoutVideoPreview must run before extractVideoFrames because it refreshes
            // mediaInfo.
            videoPath = data.getStringExtra("path");
            Log.d(LOG_TAG, "onActivityResult: -----path-------" + videoPath);
            frameDir = LanSongFileUtil.getCreateFileDir(String.valueOf(System.currentTimeMillis()).substring(7, String.valueOf(System.currentTimeMillis()).length() - 1));
            layoutVideoPreview();
            extractVideoFrames();
        }
    }

    /**
     * Asks VideoCapture to build a video from the frames in captureDir at the preview size, and
     * when it reports completion opens CutSizeActivity with request code 3 and the path
     * captureDir/test.mp4. The returned path is derived from the directory, not read back.
     */
    private String startCapture() {
        VideoCapture.createVideo(captureDir, previewWidth, previewHeight);
        capturePath = captureDir + "/test.mp4";
        Log.d(LOG_TAG, "imgToPicture: -----" + capturePath);
        VideoCapture.setFinishListener(new OnFinishListener() {
            @Override
            public void onFinish() {
                startActivityForResult(new Intent(context, CutSizeActivity.class)
                        .putExtra("path", capturePath)
                        .putExtra("width", previewWidth)
                        .putExtra("height", previewHeight), 3);
            }
        });
        return capturePath;
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of background with foreground drawn at (left, top);
     * a null background gives null. Parts of foreground past the background's edges are cut off.
     */
    private static Bitmap overlayBitmap(Bitmap background, Bitmap foreground, int left, int top) {
        if (background == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0.0F, 0.0F, null);
        canvas.drawBitmap(foreground, left, top, null);
        canvas.save();
        canvas.restore();
        return result;
    }

    /**
     * 加载全屏视频广告
     */
    private void loadFullScreenAd(String codeId, int orientation) {
        //创建全屏广告请求参数AdSlot
        AdSlot adSlot = null;
        // With useCustomAdSize the slot also asks for a 500 × 500 template view; both slots allow
        // deep links and use the given orientation.
        if (useCustomAdSize) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    //模板广告期望尺寸
                    .setExpressViewAcceptedSize(500, 500)
                    .setSupportDeepLink(true)
                    .setOrientation(orientation)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setOrientation(orientation)
                    .build();
        }

        //请求全屏视频广告
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(LOG_TAG, "Callback --> onError: " + code + ", " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(LOG_TAG, "Callback --> onFullScreenVideoAdLoad");
                // The loaded ad is kept until its video is cached and showFullScreenAd shows it.
                fullScreenAd = ad;

                //设置全屏视频广告交互回调
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(LOG_TAG, "Callback --> FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(LOG_TAG, "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(LOG_TAG, "Callback --> FullVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(LOG_TAG, "Callback --> FullVideoAd complete");
                        // Completing or skipping marks the ad done, so showAdIfNeeded will not
                        // request another.
                        adCompleted = true;
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(LOG_TAG, "Callback --> FullVideoAd skipped");
                        adCompleted = true;
                    }
                });
                //下载相关 ---------------------------------------
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // The download flag is set on the first progress callback and cleared when
                        // the download goes idle.
                        adDownloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        if (!adDownloading) {
                            adDownloading = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });
                //下载相关 ---------------------------------------end
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.e(LOG_TAG, "Callback --> onFullScreenVideoCached");
                // The ad is shown only after its video is cached.
                showFullScreenAd();
            }
        });
    }

    /**
     * Maps the ad type code to a label that includes the code: 0, 1 and 2 have their own text and
     * any other value gets the unknown-type text.
     */
    private String buildAdTypeLabel(int type) {
        String locaTitle = "";
        switch (type) {
            case 0:
                locaTitle = "普通全屏视频，type=" + type;
                break;
            case 1:
                locaTitle = "Playable全屏视频，type=" + type;
                break;
            case 2:
                locaTitle = "纯Playable，type=" + type;
                break;
            default:
                locaTitle = "未知类型+type=" + type;
                break;
        }
        return locaTitle;
    }

    /**
     * Shows the ad once and clears the reference, so a second call does nothing until another ad
     * loads.
     */
    private void showFullScreenAd() {
        if (fullScreenAd != null) {
            //广告缓存完成后展示
            fullScreenAd.showFullScreenVideoAd(this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            fullScreenAd = null;
        }

    }

    private void updateStateIndicator(boolean show) {
    }
}
