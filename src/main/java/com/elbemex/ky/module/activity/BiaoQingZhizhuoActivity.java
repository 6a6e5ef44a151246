/*
 * Screen for composing a meme-style image from a base picture, one draggable sticker and an
 * editable caption, then collecting, saving or sharing it. A three-page ViewPager of part pickers
 * and bus events from the app's EventMessage delivery feed new pictures, stickers and caption text
 * into the StickerView. A random-material request fills all three on entry and on demand.
 * Collecting chains a token request, a PNG upload of a rlTop snapshot and a server call that
 * records the resulting URL. Download and sharing can first demand a full-screen video ad, whose
 * completion or skip sets rewardGranted and bumps a stored counter.
 */
package com.elbemex.ky.module.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.QNTokenBean;
import com.elbemex.ky.bean.RandomBean;
import com.elbemex.ky.bean.ResultBean;
import com.elbemex.ky.module.fragment.BodyFragment;
import com.elbemex.ky.module.fragment.FaceFragment;
import com.elbemex.ky.module.fragment.TextFragment;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import miaoyongjun.stickerview.StickerView;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanrazo.ky.Ad.TTAdManagerHolder;
import unnamed.AesUtil;
import unnamed.ApiUrls;
import unnamed.AppConstants;
import unnamed.AppUtils2;
import unnamed.BitmapHolder;
import unnamed.EventMessage;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.FragmentTabsAdapter;
import com.bumptech.glide.Glide;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import androidx.annotation.Nullable;
import unnamed.NetworkUtils;
import androidx.annotation.NonNull;
import unnamed.PayStateHolder;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import unnamed.RetrofitHelper;
import unnamed.ShareUtil;
import unnamed.StatusBarUtils;
import rx.Subscriber;
import androidx.fragment.app.FragmentManager;
import unnamed.ToastUtils2;

/**
 * 表情制作页
 */
public class BiaoQingZhizhuoActivity extends RxBaseActivity implements ViewPager.OnPageChangeListener, PlatformActionListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_random)
    TextView tvRandom;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_share_wechat)
    ImageView imgShareWechat;
    @BindView(R.id.img_download)
    ImageView imgDownload;
    @BindView(R.id.img_body)
    ImageView imgBody;
    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.img_text)
    ImageView imgText;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    @BindView(R.id.id_view_pager)
    ViewPager mViewPager;

    private static final int REQUEST_CODE = 100;
    private static final String TAG = "BiaoQingZhizhuoActivity";
    private FragmentTabsAdapter helper;
    /**
     * Canvas holding the base bitmap plus at most one sticker, since each new sticker clears the
     * previous one before being added.
     */
    @BindView(R.id.img_view)
    StickerView imgView;
    private BodyFragment bodyFragment;
    private FaceFragment faceFragment;
    private TextFragment textFragment;

    private FragmentsAdapter pagerAdapter;
    private TTAdNative adNative;
    /**
     * 广告位id
     */
    private String adCodeId;
    /**
     * 是否请求模板广告
     */
    private boolean expressMode = false;
    /**
     * Loaded ad waiting to be shown; showFullScreenVideoAd clears it after showing so one load is
     * shown only once.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Snapshot of rlTop taken on the collect tap; uploadFile reads it later, after the token
     * request returns.
     */
    Bitmap screenshot;
    /**
     * Caption field; filled from random material or a bus event, and captured as part of the rlTop
     * snapshot.
     */
    @BindView(R.id.tv_title)
    EditText tvTitle;
    /**
     * Order fixes the page index each tab button and onPageSelected use: 0 body, 1 face, 2 text.
     */
    List<Fragment> fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    @BindView(R.id.img_share_qq)
    ImageView imgShareQq;
    public UMShareListener shareListener;
    private static final String QN_DOMAIN = "https://images.example";
    /**
     * Upload token result kept from handleToken; its getData() string is the token passed to the
     * upload.
     */
    private QNTokenBean.DataBean tokenData;
    private UploadManager uploadManager;
    private String uploadHash;
    private String uploadKey;
    /**
     * Public address of the last uploaded snapshot, built in the upload callback and sent by
     * saveCollect.
     */
    private String imageUrl;
    private String pendingKey;

    /**
     * Chooses which stored counter ("biaoqing_num" or "touxiang_num") the ad gate reads and
     * increments; nothing in this file reassigns it.
     */
    private String type = "biaoqing";//收藏类型
    /**
     * Once any ad finishes or is skipped, this stays true for the rest of the activity's life and
     * lets every later download or share skip the ad gate.
     */
    private boolean rewardGranted = false;
    /**
     * Set while the ad's advertised app download is active and cleared on idle; only the ad
     * download listener touches it.
     */
    private boolean downloading = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhizuo;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarMode(this, true);
        bodyFragment = new BodyFragment();
        faceFragment = new FaceFragment();
        textFragment = new TextFragment();
        // Adding fragments in body, face, text order must match the positions used by the tab
        // clicks and onPageSelected.
        fragments.add(bodyFragment);
        fragments.add(faceFragment);
        fragments.add(textFragment);
        titles.add("");
        titles.add("");
        titles.add("");
        // FragmentsAdapter serves the prebuilt instances from the fragments list rather than
        // creating new ones per position.
        pagerAdapter = new FragmentsAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(0);
        // Only the read permission is checked, but when it is missing all three storage and camera
        // permissions are requested together with request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
        // Requests a random base image, sticker and caption so the canvas is populated on first
        // display.
        loadRandomImages();

        // Despite its name, this sets up the ad SDK: it gets the shared ad manager, lets it
        // request its own permissions, creates the native ad loader and fills the ad slot
        // settings.
        setStatusBar();
    }

    private void setStatusBar() {
        TTAdManager ttAdManager = TTAdManagerHolder.getAdManager();
        TTAdManagerHolder.getAdManager().requestPermissionIfNecessary(this);
        // The loader is built on the application context; loadFullScreenVideoAd dereferences
        // adNative, so this must run before any download or share tap.
        adNative = ttAdManager.createAdNative(getApplicationContext());
        initAdConfig();
    }

    /**
     * 初始化部分广告配置
     */
    private void initAdConfig() {
        // With no launching intent the method returns early and adCodeId stays null, so later ad
        // requests go out without a slot id.
        if (getIntent() == null) {
            return;
        }
        adCodeId = "YOUR_AD_CODE_ID";
        expressMode = false;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }


    @OnClick({R.id.img_back, R.id.img_collect, R.id.img_share_wechat, R.id.img_download
            , R.id.img_body, R.id.img_face, R.id.img_text, R.id.tv_random
            , R.id.img_share_qq})
    public void onViewClicked(View view) {
        // Single handler for every clickable control; the gated actions return early when an ad is
        // requested, so the user has to tap again after the ad to actually save or share.
        int id = view.getId();
        switch (id) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_collect:
                // Collecting needs a logged-in user; otherwise the login screen opens and nothing
                // is captured.
                if (!PayStateHolder.isLoggedIn()) {
                    startActivity(new Intent(BiaoQingZhizhuoActivity.this, LoginActivity.class));
                    return;
                }
                // Snapshot is stored in a field because the upload happens asynchronously after
                // the token request; a null snapshot skips the whole collect chain.
                screenshot = AppUtils2.viewToBitmap(rlTop);
                if (screenshot != null) {
                    collectImage();
                }
                // Each visibility change makes the view redraw, and the pair always ends with the
                // header visible.
                rlTop.setVisibility(View.INVISIBLE);
                rlTop.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_random:
                loadRandomImages();
                break;
            case R.id.img_download:
                // Ad gate: non-VIP users without a reward this session see an ad while the stored
                // counter is at most 3. Example: counter 0 to 3 loads an ad and returns; counter 4
                // falls through to the save. Since each finished or skipped ad adds 1, the fifth
                // gated tap onward goes straight through.
                if (!PayStateHolder.isVip() && !rewardGranted) {
                    switch (type) {
                        case "biaoqing":
                            if (PayStateHolder.getInt("biaoqing_num", 0) <= 3) {
                                loadFullScreenVideoAd(adCodeId, 1);
                                return;
                            }
                            break;
                        case "touxiang":
                            if (PayStateHolder.getInt("touxiang_num", 0) <= 3) {
                                loadFullScreenVideoAd(adCodeId, 1);
                                return;
                            }
                            break;
                    }
                }
                // The saved image is a fresh snapshot of rlTop, so it includes the current sticker
                // positions and caption text.
                AppUtils2.saveImageToGallery(BiaoQingZhizhuoActivity.this, AppUtils2.viewToBitmap(rlTop));
                rlTop.setVisibility(View.INVISIBLE);
                rlTop.setVisibility(View.VISIBLE);
                ToastUtils2.show("下载成功");
                break;
            case R.id.img_share_wechat: {
                if (!PayStateHolder.isVip() && !rewardGranted) {
                    switch (type) {
                        case "biaoqing":
                            if (PayStateHolder.getInt("biaoqing_num", 0) <= 3) {
                                loadFullScreenVideoAd(adCodeId, 1);
                                return;
                            }
                            break;
                        case "touxiang":
                            if (PayStateHolder.getInt("touxiang_num", 0) <= 3) {
                                loadFullScreenVideoAd(adCodeId, 1);
                                return;
                            }
                            break;
                    }
                }
                // The emoji payload is a live snapshot of rlTop, with a fixed drawable resource as
                // its thumbnail.
                UMEmoji umEmoji = new UMEmoji(this, AppUtils2.viewToBitmap(rlTop));
                //设置缩略图标
                UMImage image = new UMImage(this, R.drawable.ic_arrow);
                umEmoji.setThumb(image);

                // A new listener replaces the public field on every share tap; its callbacks only
                // show a toast naming the platform and the outcome.
                shareListener = new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(BiaoQingZhizhuoActivity.this, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Log.d("BiaoQingZhizhuoActivity", "onError: ------------" + throwable.toString());
                        Toast.makeText(BiaoQingZhizhuoActivity.this, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(BiaoQingZhizhuoActivity.this, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }
                };
                // Sends the emoji to the WeChat platform of the share library with the listener
                // above.
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umEmoji)
                        .setCallback(shareListener).share();

                rlTop.setVisibility(View.INVISIBLE);
                rlTop.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.img_share_qq:
                // Same ad gate and counter rule as the download branch.
                if (!PayStateHolder.isVip() && !rewardGranted) {
                    switch (type) {
                        case "biaoqing":
                            if (PayStateHolder.getInt("biaoqing_num", 0) <= 3) {
                                loadFullScreenVideoAd(adCodeId, 1);
                                return;
                            }
                            break;
                        case "touxiang":
                            if (PayStateHolder.getInt("touxiang_num", 0) <= 3) {
                                loadFullScreenVideoAd(adCodeId, 1);
                                return;
                            }
                            break;
                    }
                }
                // Passes a fresh rlTop snapshot with empty strings for the other arguments and
                // this activity as the context.
                ShareUtil.shareQq("", "",
                        AppUtils2.viewToBitmap(rlTop), "", this);
                break;
            case R.id.img_body:
                // Tab icons are set here as well as in onPageSelected because ViewPager calls that
                // listener only when the page actually changes, so tapping the current tab would
                // otherwise not refresh them.
                mViewPager.setCurrentItem(0);
                imgBody.setImageResource(R.drawable.icon_body_h);
                imgFace.setImageResource(R.drawable.icon_face);
                imgText.setImageResource(R.drawable.icon_text);
                break;
            case R.id.img_face:
                mViewPager.setCurrentItem(1);
                imgBody.setImageResource(R.drawable.icon_body);
                imgFace.setImageResource(R.drawable.icon_face_h);
                imgText.setImageResource(R.drawable.icon_text);
                break;
            case R.id.img_text:
                mViewPager.setCurrentItem(2);
                imgBody.setImageResource(R.drawable.icon_body);
                imgFace.setImageResource(R.drawable.icon_face);
                imgText.setImageResource(R.drawable.icon_text_h);
                break;
        }
    }

    @Override
    public void handleEvent(EventMessage event) {
        // Bus events carry new content for the canvas; codes other than the three below are
        // ignored.
        switch (event.getCode()) {
            case 1118487:
                // Appending an empty string turns the payload into text, so a null payload shows
                // as "null".
                tvTitle.setText(event.getData() + "");
                break;
            case 1118485:
                Log.d(TAG, "receiveEvent: ----222-----" + event.getData());
                try {
                    // The base image comes from the static BitmapHolder.bitmap, not from the event
                    // payload, which is only logged; the minimum sticker scale of 0.2 is reapplied
                    // after every image change.
                    imgView.setImageBitmap(BitmapHolder.bitmap);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                imgView.setMinStickerSizeScale(0.2f);
                break;
            case 1118486:
                Log.d(TAG, "receiveEvent: ----333-----" + event.getData());
                // Payload is handed to Glide as the load source; once ready, the drawable replaces
                // the current sticker. Exceptions from the sticker view are printed and swallowed.
                Glide.with(BiaoQingZhizhuoActivity.this).load(event.getData()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        try {
                            imgView.clearSticker();
                            imgView.addSticker(drawable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes sure the header is visible whenever the screen returns to the foreground.
        rlTop.setVisibility(View.VISIBLE);
    }

    private void loadRandomImages() {
        // With no network the request is skipped silently and the canvas keeps its current
        // content.
        if (NetworkUtils.isNotConnected(this)) {
            return;
        }
        // Sends the app id and the stored user token (empty when absent); the call is bound to the
        // activity lifecycle, runs on the IO scheduler and delivers its result on the main thread.
        RetrofitHelper.createApiAlt()
                .getRandomMaterial("",
                        "YOUR_APP_ID",
                        PayStateHolder.getString("userToken", ""))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object data) {
                        RandomBean bean = (RandomBean) data;
                        handleRandomBean(bean);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Request failures are dropped without feedback.
                    @Override
                    public void onError(Throwable t) {

                    }

                    public void handleRandomBean(RandomBean bean) {
                        // Only a response whose code is 1 is used; its list must hold at least
                        // three items, each of whose imageContent is passed through
                        // AesUtil.decrypt with AppConstants.SECRET_IV.
                        if (bean.getData().getCode() == 1) {
                            try {
                                // Item 0 becomes the base image through loadBitmap; its own try
                                // block means a failure here still lets the sticker and caption
                                // load.
                                loadBitmap(AesUtil.decrypt(bean.getData().getData().get(0).getImageContent(), AppConstants.SECRET_IV));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // Item 1 becomes the sticker and item 2 the caption; they share
                                // one try block, so an exception while handling item 1 also skips
                                // the caption.
                                Glide.with(BiaoQingZhizhuoActivity.this).load(AesUtil.decrypt(bean.getData().getData().get(1).getImageContent(), AppConstants.SECRET_IV)).into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                        try {
                                            imgView.clearSticker();
                                            imgView.addSticker(drawable);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                //加载文字
                                tvTitle.setText(AesUtil.decrypt(bean.getData().getData().get(2).getImageContent(), AppConstants.SECRET_IV) + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });


    }


    private void collectImage() {
        // Entry to the collect chain: token, then upload, then recording the URL with the server.
        requestUploadToken();
    }


    private void requestUploadToken() {
        // The map step unwraps the token payload on the IO scheduler before the result reaches the
        // main thread, where handleToken starts the upload; any error shows the collect-failed
        // toast through ignoreError.
        RetrofitHelper.createApi().getQiniuToken("YOUR_APP_ID", "")
                .compose(bindToLifecycle())
                .map(bean -> extractTokenData(bean))
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> handleToken(bean), e -> ignoreError(e));
    }

    /**
     * Returns the inner data object; a response without data passes null to handleToken, which
     * then throws when reading the token.
     */
    private static QNTokenBean.DataBean extractTokenData(QNTokenBean bean) {
        QNTokenBean.DataBean data = bean.getData();
        return data;
    }

    private void handleToken(QNTokenBean.DataBean bean) {
        // Stores the token result, then uploads using the string inside it as the upload token.
        tokenData = bean;
        uploadFile(tokenData.getData());
    }

    private void uploadFile(String token) {
        // The upload manager is created once and reused; it targets the fixed host in
        // ApiUrls.uploadHost over plain HTTP.
        if (uploadManager == null) {
            uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{ApiUrls.uploadHost})).useHttps(false).build());
        }
        UpProgressHandler progress = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {

            }
        };
        // Options attach only the progress handler; the remaining arguments are null or false.
        UploadOptions uploadOptions = new UploadOptions(null, null, false, progress, null);

        long uploadTime = System.currentTimeMillis();

        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {
            }
        });
        // The key passed is null, so the stored name is read back from the response's "key" field.
        // The bytes sent are whatever the screenshot field holds at this point.
        uploadManager.put(AppUtils2.bitmapToPngBytes(screenshot), null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // The result is handled on the main thread because it updates fields and shows
                // toasts and then starts saveCollect.
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (res != null) {
                            try {
                                uploadHash = res.getString("hash");
                                // A missing "hash" or "key" field throws JSONException, which
                                // shows the collect-failed toast instead of saving.
                                uploadKey = res.getString("key");

                                // Public address is QN_DOMAIN, a slash, then the stored key; for a
                                // key "abc" the address is QN_DOMAIN + "/abc".
                                imageUrl = QN_DOMAIN + "/" + uploadKey;

                                saveCollect();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils2.show("收藏失败");
                            }

                        } else {
                            ToastUtils2.show("收藏失败");
                        }
                    }
                });
                // The status check only logs; whether the collect proceeds depends solely on the
                // response body handled above.
                if (info.isOK()) {
                    Log.d(TAG, "complete: ------ok-----");
                } else {
                    Log.d(TAG, "complete: ------fail-----");
                    AsyncRun.runInMain(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        }, uploadOptions);
    }

    private void saveCollect() {
        // Without a network connection the uploaded image is never recorded and no message is
        // shown.
        if (NetworkUtils.isNotConnected(this)) {
            return;
        }
        // Records imageUrl together with the app id and stored user token; the numeric arguments
        // are passed unchanged.
        RetrofitHelper.createApiAlt()
                .addCollect(1,
                        "",
                        "YOUR_APP_ID",
                        PayStateHolder.getString("userToken", ""),
                        imageUrl,
                        1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object data) {
                        ResultBean bean = (ResultBean) data;
                        handleResult(bean);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    public void handleResult(ResultBean bean) {
                        // On code 1 the collect icon switches to its highlighted version; either
                        // way the server's context text is shown as a toast.
                        if (bean.getData().getCode() == 1) {
                            imgCollect.setImageResource(R.drawable.icon_collect_h);
                            ToastUtils2.show("" + bean.getContext());
                        } else {
                            ToastUtils2.show("" + bean.getContext());
                        }
                    }
                });
    }


    /**
     * Handles any error in the token step by showing the collect-failed toast; the exception
     * itself is discarded.
     */
    private static void ignoreError(Throwable e) {
        ToastUtils2.show("收藏失败");
    }

    public Bitmap loadBitmap(String imgUrl) {
        // Downloads the image on a new plain thread so the network call stays off the main thread;
        // a malformed URL just ends the thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL fileUrl = null;
                try {
                    fileUrl = new URL(imgUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    conn = (HttpURLConnection) fileUrl
                            .openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    is = conn.getInputStream();
                    // BitmapFactory returns null when the stream cannot be decoded, and that null
                    // is still posted to the canvas.
                    final Bitmap bitmap = BitmapFactory.decodeStream(is);
                    // The view can only be changed on the UI thread, so the decoded bitmap is
                    // posted back before being set.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imgView.setImageBitmap(bitmap);
                            imgView.setMinStickerSizeScale(0.2f);

                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Stream and connection are released whether the download succeeded or failed.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
        // Returns the screenshot field at once, before the download finishes; the only call in
        // this file ignores the returned value.
        return screenshot;
    }


    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int pos) {
        // Keeps the three tab icons in step with the page reached by swiping, highlighting only
        // the selected one.
        switch (pos) {
            case 0:
                imgBody.setImageResource(R.drawable.icon_body_h);
                imgFace.setImageResource(R.drawable.icon_face);
                imgText.setImageResource(R.drawable.icon_text);
                break;
            case 1:
                mViewPager.setCurrentItem(1);
                imgBody.setImageResource(R.drawable.icon_body);
                imgFace.setImageResource(R.drawable.icon_face_h);
                imgText.setImageResource(R.drawable.icon_text);
                break;
            case 2:
                imgBody.setImageResource(R.drawable.icon_body);
                imgFace.setImageResource(R.drawable.icon_face);
                imgText.setImageResource(R.drawable.icon_text_h);
                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * 穿山甲全屏视频广告
     */
    private void loadFullScreenVideoAd(String codeId, int orientation) {
        final AdSlot adSlot;
        // Chooses between the express slot with an accepted size of 500 by 500 and the plain slot;
        // expressMode is only ever set to false in this file, so the plain branch is the one
        // taken.
        if (expressMode) {
            //这里期望view的大小是500dp * 500dp
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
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

        // Loading is asynchronous: onFullScreenVideoAdLoad stores the ad and attaches listeners,
        // and showing waits for the cached callback; load errors are only logged, so the tap ends
        // with nothing shown.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> onError: " + code + ", " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(TAG, "Callback --> onFullScreenVideoAdLoad");
                // The ad is kept in a field so showFullScreenVideoAd can reach it when the cached
                // callback arrives.
                fullScreenVideoAd = ad;
                //设置广告互动监听回调
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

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
                        Log.d(TAG, "Callback --> FullVideoAd complete");
                        // Finishing the video unlocks gated actions for this session and adds 1 to
                        // the stored counter for the current type.
                        rewardGranted = true;
                        switch (type) {
                            case "biaoqing":
                                PayStateHolder.putInt("biaoqing_num",
                                        PayStateHolder.getInt("biaoqing_num", 0) + 1);
                                break;
                            case "touxiang":
                                PayStateHolder.putInt("touxiang_num",
                                        PayStateHolder.getInt("touxiang_num", 0) + 1);
                                break;
                        }

                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "Callback --> FullVideoAd skipped");
                        // A skipped video is rewarded exactly like a finished one: same flag and
                        // same counter increment.
                        rewardGranted = true;

                        switch (type) {
                            case "biaoqing":
                                PayStateHolder.putInt("biaoqing_num",
                                        PayStateHolder.getInt("biaoqing_num", 0) + 1);
                                break;
                            case "touxiang":
                                PayStateHolder.putInt("touxiang_num",
                                        PayStateHolder.getInt("touxiang_num", 0) + 1);
                                break;
                        }
                    }

                });
                // Tracks the download state of an app advertised by the ad; besides the
                // downloading flag these callbacks only log.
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
                // Showing starts as soon as the video is cached, so the user never sees a
                // separately prompted ad.
                showFullScreenVideoAd();
            }
        });
    }

    private String getAdTypeName(int adType) {
        switch (adType) {
            case 0:
                return "普通全屏视频，type=" + adType;
            case 1:
                return "Playable全屏视频，type=" + adType;
            case 2:
                return "纯Playable，type=" + adType;
        }
        return "未知类型+type=" + adType;
    }

    private void showFullScreenVideoAd() {
        // Shows with the gift-bonus scene constant and no custom scene name.
        if (fullScreenVideoAd != null) {
            //在获取到广告后展示
            fullScreenVideoAd.showFullScreenVideoAd(this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            // Clearing the field stops a later cached callback from showing the same ad again.
            fullScreenVideoAd = null;
        }
    }

    /**
     * Serves the prebuilt fragments from the shared fragments list, so the page count follows that
     * list's size.
     */
    class FragmentsAdapter extends FragmentPagerAdapter {

        public FragmentsAdapter(FragmentManager fm) {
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

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

}
