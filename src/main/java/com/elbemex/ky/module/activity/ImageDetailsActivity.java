/*
 * Shows a swipeable set of images passed in the launching intent and lets the user collect, save
 * or share the one on screen. setStatusBar, run from initData, reads parallel URL and id lists and
 * a start position from the intent, builds one BigImageFragment2 per URL and hands them to the
 * pager. onPageSelected then keeps currentPosition and currentId pointing at the visible image.
 * Saving, WEIXIN sharing and QQ sharing pass through one gate: for a user who is not VIP and has
 * not yet watched an ad in this activity, a per-source counter may send the click to a full-screen
 * video ad instead, and the ad's completion or skip sets adWatched and raises that counter. Saving
 * runs on a worker thread that downloads through Glide, copies the cached file to external storage
 * and asks the media scanner to index it, while collecting posts the current id to the API and
 * updates the collect icon from the reply.
 */
package com.elbemex.ky.module.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.LiaotianOrDoutuBean;
import com.elbemex.ky.bean.ResultBean;
import com.elbemex.ky.module.fragment.BigImageFragment2;
import com.elbemex.ky.widget.ViewPagerFixed;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import com.lanrazo.ky.Ad.TTAdManagerHolder;
import unnamed.ApiClient;
import unnamed.AppUtils2;
import unnamed.EventMessage;
import unnamed.PermissionCallback;
import unnamed.PayStateHolder;
import unnamed.NetworkUtils;
import unnamed.ShareUtil;
import androidx.annotation.Nullable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.ToastUtils2;

/**
 * Acts as the pager's page listener and as a ShareSDK PlatformActionListener; the three
 * PlatformActionListener callbacks near the end only show toasts.
 */
public class ImageDetailsActivity extends RxBaseActivity implements ViewPager.OnPageChangeListener, PlatformActionListener {
    private static final String TAG = "ImageDetailsActivity";

    /**
     * Intent extra keys read in setStatusBar; alongside them the caller must supply an integer
     * list under "ids", with one id for each URL.
     */
    public static final String KEY_IMAGE_URLS = "mImageUrls";
    public static final String KEY_POSITION = "position";

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.vp_pics)
    ViewPagerFixed vpPics;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_download)
    ImageView imgDownload;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    /**
     * Written by the worker thread that loadBitmap starts.
     */
    Bitmap bitmap;

    /**
     * Content type from the "type" extra, -1 when absent; it is sent with each collect request,
     * and the value 7 hides the collect button.
     */
    private int type;
    private PermissionCallback permissionCallback;
    /**
     * Source tag from the "fromWay" extra; only "touxiang" and "biaoqing" select an ad counter,
     * and any other value passes the ad gate straight through.
     */
    private String fromWay;
    /**
     * imageUrls and imageIds are parallel: index i of each describes the same page, so the id list
     * needs at least as many entries as the URL list.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<Integer> imageIds = new ArrayList<>();
    /**
     * Index of the visible page into both lists; the save and share actions read the URL at this
     * index.
     */
    private int currentPosition; //当前位置
    /**
     * Id sent by collect(); it follows currentPosition through onPageSelected.
     */
    private int currentId; //收藏当前图片id

    /**
     * Destination of the latest save, assigned on the save worker thread just before the copy and
     * the media scan use it.
     */
    private String savedImagePath;

    private int reservedCount;
    private String reservedText;
    private List<LiaotianOrDoutuBean.DataBeanX.DataBean> reservedItems;
    /**
     * One fragment per URL, built once in setStatusBar and served by ImagePagerAdapter in the same
     * order.
     */
    private List<BigImageFragment2> fragments = new ArrayList<>();
    /**
     * Refreshed from BigImageFragment2.lastDrawable on every page change.
     */
    private Drawable placeholder;
    private Map<Integer, Boolean> reservedMap = new HashMap<>();
    private boolean reservedFlag = false;

    private TTAdNative adNative;
    private TTFullScreenVideoAd fullScreenAd;
    private String adCodeId;
    private boolean useExpressSize = false;
    /**
     * Becomes true once a full-screen ad completes or is skipped; it lives only as long as this
     * activity instance, so a new instance gates again while the stored counter for its source is
     * still 3 or less.
     */
    private boolean adWatched = false;
    private boolean downloading = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils2.setStatusBarColor3(this, Color.parseColor("#FEDC32"));

        // Runtime permission requests exist only from API 23; request code 123 here differs from
        // the code 1 used by requestPermissions, so a result handler can tell the two requests
        // apart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissionArrays = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE}; //多个请求权限
            ActivityCompat.requestPermissions(this, permissionArrays, 123);
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        // Returning true opts this activity into the base class's event delivery; handleEvent
        // below passes every event straight to the base handler.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_view_pager;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // setStatusBar reads the launch extras and builds the pager; initAd then prepares the ad
        // loader that the click gate uses later.
        setStatusBar();
        initAd();

    }

    private void initAd() {
        // adNative must be set before loadFullScreenAd runs, and the click handler can only reach
        // that after initData has completed.
        TTAdManager ttAdManager = TTAdManagerHolder.getAdManager();
        TTAdManagerHolder.getAdManager().requestPermissionIfNecessary(this);
        adNative = ttAdManager.createAdNative(getApplicationContext());
        initAdConfig();
    }

    private void initAdConfig() {
        Intent intent = getIntent();
        // With no intent the ad settings keep their defaults: a null adCodeId and useExpressSize
        // false.
        if (intent == null) {
            return;
        }

        // The code id is a fixed string rather than a value taken from the intent; useExpressSize
        // false makes loadFullScreenAd build its slot without an express view size.
        adCodeId = "YOUR_CODE_ID";
        useExpressSize = false;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void handleEvent(EventMessage messageEvent) {
        super.handleEvent(messageEvent);
    }

    public void setStatusBar() {
        // Reads every launch extra; the "ids" list must be present and non-empty, since currentId
        // is read from its first entry.
        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);
        fromWay = intent.getStringExtra("fromWay");
        imageUrls = intent.getStringArrayListExtra(KEY_IMAGE_URLS);
        imageIds = intent.getIntegerArrayListExtra("ids");
        currentPosition = intent.getIntExtra(KEY_POSITION, 0);
        currentId = imageIds.get(0);

        // Each URL gets its own fragment whose only argument is that URL under "imgUrl"; for
        // example, three URLs give pages 0, 1 and 2.
        for (int i = 0; i < imageUrls.size(); i++) {
            String imgUrl = imageUrls.get(i);
            BigImageFragment2 fragment2 = new BigImageFragment2();
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", imgUrl);
            fragment2.setArguments(bundle);

            fragments.add(fragment2);
        }

        vpPics.setAdapter(new ImagePagerAdapter(getSupportFragmentManager()));
        // The listener is added before setCurrentItem, so a jump to a start position other than 0
        // goes through onPageSelected and replaces the first-id value of currentId.
        vpPics.addOnPageChangeListener(this);
        vpPics.setCurrentItem(currentPosition);

        // Type 7 hides the collect button, so collect() cannot be reached for that type.
        if (type == 7) {
            imgCollect.setVisibility(View.GONE);
        }

    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // The new position indexes both lists: for position 2, the URL and the id at index 2
        // become current.
        currentPosition = position;
        // placeholder takes the static lastDrawable that all BigImageFragment2 instances share.
        placeholder = BigImageFragment2.lastDrawable;
        currentId = imageIds.get(position);
        Log.d(TAG, "onPageSelected: -----id-----" + currentId);
        Log.d(TAG, "onPageSelected: -----mCurrentPosition-----" + currentPosition);

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    @OnClick({R.id.back_btn, R.id.img_collect, R.id.img_download, R.id.ll_wechat, R.id.ll_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.img_collect:
                // Collecting needs a login; a user who is not logged in is sent to LoginActivity,
                // and the click ends there.
                if (!PayStateHolder.isLoggedIn()) { //登陆了才能收藏
                    startActivity(new Intent(ImageDetailsActivity.this, LoginActivity.class));
                    return;
                }
                collect();
                break;
            case R.id.img_download:

                // With a stored count of 0 to 3 for the source, the click starts loading an ad and
                // returns without saving; a count of 4 or more lets the save go ahead. A later
                // click passes the gate once the ad's completion or skip sets adWatched.
                if (!PayStateHolder.isVip() && !adWatched) {//未看过广告时，按来源计数决定是否先加载全屏视频广告

                    switch (fromWay) {
                        case "touxiang":
                            if (PayStateHolder.getInt("touxiang_num", 0) <= 3) {
                                loadFullScreenAd(adCodeId, TTAdConstant.VERTICAL);
                                return;
                            }
                            break;
                        case "biaoqing":
                            if (PayStateHolder.getInt("biaoqing_num", 0) <= 3) {
                                loadFullScreenAd(adCodeId, TTAdConstant.VERTICAL);
                                return;
                            }
                            break;
                    }

                }

                Log.d(TAG, "onViewClicked: ----mImageUrls.get(mCurrentPosition)------" + imageUrls.get(currentPosition));
                // The save runs on a new thread because cacheImage blocks on Glide's download
                // future until the file is in Glide's cache.
                new Thread(new Runnable() {
                    public void run() {
                        // currentPosition is read when the thread runs, not when the button was
                        // pressed, so a swipe in between saves the newer page.
                        String picPath = cacheImage(imageUrls.get(currentPosition));
                        if (picPath == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils2.show("保存失败");
                                }
                            });
                            return;
                        }
                        // The decode fills outMimeType: a GIF is named with .gif so the copy is
                        // recognised as animated, and any other type, including one that cannot be
                        // decoded, is named .png, while the bytes are always copied unchanged.
                        BitmapFactory.Options localOptions = new BitmapFactory.Options();
                        BitmapFactory.decodeFile(picPath, localOptions);
                        String format = localOptions.outMimeType;
                        Log.d(TAG, "run: ----" + format);
                        if ("image/gif".equals(format)) {
                            // Files go to the root of external storage, named by the current time
                            // in milliseconds.
                            savedImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".gif";
                        } else {
                            savedImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".png";
                        }

                        // copyFile posts its own success or failure toast; the scan broadcast
                        // below is sent in both cases, so the gallery indexes the new path.
                        copyFile(picPath, savedImagePath);
                        Intent intent = new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(savedImagePath));
                        intent.setData(uri);
                        ImageDetailsActivity.this.sendBroadcast(intent);
                    }
                }).start();
                break;
            case R.id.ll_wechat:
                // Same ad gate as the save action; past it, the current URL is shared to WEIXIN as
                // an emoji with ic_arrow as its thumbnail.
                if (!PayStateHolder.isVip() && !adWatched) {//未看过广告时，按来源计数决定是否先加载全屏视频广告

                    switch (fromWay) {
                        case "touxiang":
                            if (PayStateHolder.getInt("touxiang_num", 0) <= 3) {
                                loadFullScreenAd(adCodeId, TTAdConstant.VERTICAL);
                                return;
                            }
                            break;
                        case "biaoqing":
                            if (PayStateHolder.getInt("biaoqing_num", 0) <= 3) {
                                loadFullScreenAd(adCodeId, TTAdConstant.VERTICAL);
                                return;
                            }
                            break;
                    }

                }

                UMEmoji emoji = new UMEmoji(this, imageUrls.get(currentPosition));
                //设置表情缩略图
                emoji.setThumb(new UMImage(this, R.drawable.ic_arrow));

                // Every share replaces shareListener with a new listener; its callbacks only show
                // toasts that name the platform.
                shareListener = new UMShareListener() {
                    /**
                     * @descrption 分享开始的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    /**
                     * @descrption 分享成功的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Toast.makeText(ImageDetailsActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    /**
                     * @descrption 分享失败的回调
                     * @param platform 平台类型
                     * @param t 错误原因
                     */
                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Log.d(TAG, "onError: ------------" + t.toString());
                        Toast.makeText(ImageDetailsActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                    }

                    /**
                     * @descrption 分享取消的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(ImageDetailsActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
                    }
                };

                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(emoji)
                        .setCallback(shareListener)
                        .share();

                break;
            case R.id.ll_qq:
                // Same ad gate again; the QQ share passes only the current image URL, with empty
                // strings for the other text arguments.
                if (!PayStateHolder.isVip() && !adWatched) {//未看过广告时，按来源计数决定是否先加载全屏视频广告

                    switch (fromWay) {
                        case "touxiang":
                            if (PayStateHolder.getInt("touxiang_num", 0) <= 3) {
                                loadFullScreenAd(adCodeId, TTAdConstant.VERTICAL);
                                return;
                            }
                            break;
                        case "biaoqing":
                            if (PayStateHolder.getInt("biaoqing_num", 0) <= 3) {
                                loadFullScreenAd(adCodeId, TTAdConstant.VERTICAL);
                                return;
                            }
                            break;
                    }

                }

                ShareUtil.shareQq("", "", imageUrls.get(currentPosition), "", ImageDetailsActivity.this);
                break;
            default:
                break;
        }
    }

    private void showFullScreenAd() {
        // A loaded ad is shown once and the reference is then cleared, so each load yields at most
        // one showing; calling this with no loaded ad only shows a prompt toast.
        if (fullScreenAd != null) {
            fullScreenAd.showFullScreenVideoAd(ImageDetailsActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            fullScreenAd = null;
        } else {
            ToastUtils2.show("请先加载广告");
        }
    }

    private String cacheImage(String url) {
        // Integer.MIN_VALUE for both sizes equals Glide's Target.SIZE_ORIGINAL, so the full-size
        // file is fetched; the future's get() blocks, so this method belongs off the main thread.
        FutureTarget<File> future = Glide.with(ImageDetailsActivity.this)
                .download(url)
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);

        // Returns null if the wait is interrupted or the load fails. The save thread then stops
        // and reports the failure.
        String path = null;
        try {
            File file = future.get();
            path = file.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Copies oldPath to newPath byte for byte, and try-with-resources closes both streams. It runs
     * on the save worker thread, so both of its toasts are posted to the main looper.
     */
    public void copyFile(String oldPath, String newPath) {
        try {
            int byteSum = 0;
            int byteRead = 0;
            File oldFile = new File(oldPath);
            if (oldFile.exists()) { //文件存在时
                try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                // byteSum grows by each read count; for example, a 3000-byte file usually reads
                // 1444, 1444 and 112 bytes, printing 1444, 2888 and 3000.
                byte[] buffer = new byte[1444];
                while ((byteRead = inStream.read(buffer)) != -1) {
                    byteSum += byteRead; //字节数 文件大小
                    System.out.println(byteSum);
                    fs.write(buffer, 0, byteRead);
                }
                }
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.show("已保存至相册");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.show("保存失败");
                }
            });
        }
    }

    /**
     * Fetches url over a plain HttpURLConnection on a new thread, decodes the stream, hands the
     * bitmap to AppUtils2.saveImageToGallery and then shows a toast on the UI thread.
     */
    public Bitmap loadBitmap(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageUrl = null;

                try {
                    imageUrl = new URL(url);
                } catch (MalformedURLException e) {
                    // A malformed URL is only logged here, and imageUrl keeps its null value.
                    e.printStackTrace();
                }
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) imageUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(is);
                        AppUtils2.saveImageToGallery(ImageDetailsActivity.this, bitmap);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils2.show("保存成功");
                            }
                        });
                    } finally {
                        // The stream is closed in this finally and the connection is disconnected
                        // in the outer finally, so both are released even when decoding or saving
                        // throws.
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();

        return bitmap;
    }


    private void collect() {
        // Returns without a request when there is no network. The caller has already checked
        // that the user is logged in.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            return;
        }

        // Sends type, the current image id and the stored "userToken" (empty when absent),
        // together with the fixed arguments 1, an empty string and a constant string; the request
        // runs on the io scheduler, and its reply arrives on the main thread for the icon update.
        ApiClient.getService().collect(type, 1, "", "9iwoq0q0siw",
                PayStateHolder.getString("userToken", ""), currentId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show("收藏失败");
                    }

                    @Override
                    public void onNext(Object result) {
                        onCollectResult((ResultBean) result);
                    }
                });
    }

    public void onCollectResult(ResultBean result) {
        // Data code 1 selects the filled collect icon and any other code selects the outline icon;
        // both branches show the server's context text, and the "" + prefix turns a null text into
        // "null" instead of failing.
        if (result.getData().getCode() == 1) {
            ToastUtils2.show("" + result.getContext());
            imgCollect.setImageResource(R.drawable.icon_collect_h);
        } else {
            ToastUtils2.show("" + result.getContext());
            imgCollect.setImageResource(R.drawable.icon_collect_n);
        }
    }


    /**
     * ShareSDK platform callbacks: each shows one toast, and the error callback also logs the
     * cause.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        ToastUtils2.show("分享成功！");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Log.d(TAG, "onError: ----------" + throwable.toString());
        ToastUtils2.show("分享失败！");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils2.show("分享取消！");
    }

    class ImagePagerAdapter extends FragmentPagerAdapter {
        /**
         * Serves the prebuilt fragments list, so page i is fragments.get(i) and the page count
         * follows that list's size.
         */
        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Only permissions not yet granted are requested, with request code 1. If none are missing,
     * `onGranted` runs at once on the calling thread. The callback is kept for the later
     * permission result.
     */
    public void requestPermissions(String[] permissionArrays, PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
        //申请多个权限
        List<String> permissionList = new ArrayList<>();
        // For example, given three permissions of which one is already granted, only the other two
        // go into the request.
        for (String permission : permissionArrays) {
            //判断该权限是否已经允许了
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {//不空，说明没有都授予。
            //请求权限
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {//全部授予
            permissionCallback.onGranted();
        }
    }

    /**
     * Holds the listener built by the latest WEIXIN share in onViewClicked.
     */
    public UMShareListener shareListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is also forwarded to UMShareAPI, which the Umeng share flow needs in order to
        // deliver its outcome to shareListener.
        super.onActivityResult(requestCode, resultCode, data);
        //微信分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void loadFullScreenAd(String mCodeId, int mOrientation) {

        AdSlot adSlot;
        // useExpressSize is false after initAdConfig, so the second builder is the one used; the
        // express branch asks for a 500 by 500 view.
        if (this.useExpressSize) {
            adSlot = (new AdSlot.Builder()).setCodeId(mCodeId).setExpressViewAcceptedSize(500.0F, 500.0F)
                    .setSupportDeepLink(true).setOrientation(mOrientation).build(); //期望视频的播放方向
        } else
            adSlot = (new AdSlot.Builder()).setCodeId(mCodeId).setSupportDeepLink(true).setOrientation(mOrientation).build();

        // Loading and showing are split across callbacks: the ad is stored when it loads and is
        // shown only once its video is cached.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {


            @Override
            public void onError(int code, String message) {
                // A failed load is only logged; adWatched stays false, so the next gated click
                // tries to load again.
                Log.e(TAG, "Callback --> onError: " + code + ", " + String.valueOf(message));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(TAG, "Callback --> onFullScreenVideoAdLoad");
                //get the callback ad.
                fullScreenAd = ad;
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> FullVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        // Completion counts as watched: adWatched opens the gate for the rest of
                        // this activity, and the counter for the current source rises by one, for
                        // example from 3 to 4, which ends further ads for that source.
                        Log.d(TAG, "Callback --> FullVideoAd complete");
                        adWatched = true;
                        switch (fromWay) {
                            case "touxiang":
                                PayStateHolder.putInt( "touxiang_num", PayStateHolder.getInt("touxiang_num", 0) + 1);
                                break;
                            case "biaoqing":
                                PayStateHolder.putInt( "biaoqing_num", PayStateHolder.getInt("biaoqing_num", 0) + 1);
                                break;
                        }

                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skip is treated exactly like a completion: it opens the gate and
                        // raises the same counter.
                        Log.d(TAG, "Callback --> FullVideoAd skipped");
                        adWatched = true;
                        switch (fromWay) {
                            case "touxiang":
                                PayStateHolder.putInt( "touxiang_num", PayStateHolder.getInt("touxiang_num", 0) + 1);
                                break;
                            case "biaoqing":
                                PayStateHolder.putInt( "biaoqing_num", PayStateHolder.getInt("biaoqing_num", 0) + 1);
                                break;
                        }
                    }

                });

                // downloading follows the ad's app download: it is cleared on idle and set by the
                // first active progress callback, while the other callbacks only log.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        if (!downloading) {
                            downloading = true;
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
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.e(TAG, "Callback --> onFullScreenVideoCached");
                // Showing waits for this cached callback rather than the load callback, so
                // playback starts from video that is already cached.
                showFullScreenAd();
            }
        });
    }

    /**
     * Maps 0, 1 and 2 to labels for a plain, a playable and a pure playable full-screen video; any
     * other value gets the unknown label with the number appended, for example "未知类型+type=5" for
     * 5.
     */
    private String describeAdType(int type) {
        String msg = null;
        switch (type) {
            case 0:
                msg = "普通全屏视频，type=" + type;
                break;
            case 1:
                msg = "Playable全屏视频，type=" + type;
                break;
            case 2:
                msg = "纯Playable，type=" + type;
                break;
            default:
                msg = "未知类型+type=" + type;
                break;
        }

        return msg;
    }

    /**
     * Always reports false.
     */
    private boolean isPlayableSupported() {
        return false;
    }

}
