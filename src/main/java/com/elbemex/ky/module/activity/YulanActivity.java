/*
 * Preview screen that pages through three fragments, relabels the action text for the selected
 * page, launches the matching app on tap and saves the captured bitmap to the gallery. initData
 * builds the pager and prepares the ad loader. A download tap then either saves directly or, for
 * an unpaid user, first loads a full-screen video ad. The ad callbacks set videoCompleted and
 * raise a per-type counter in PayStateHolder, and those two values decide whether the next
 * download tap saves or asks for another ad. currentPage, written by onPageSelected, picks which
 * app the set button opens.
 */
package com.elbemex.ky.module.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.module.fragment.QQFragment;
import com.elbemex.ky.module.fragment.WechatFragment;
import com.elbemex.ky.module.fragment.WeiboFragment;
import com.elbemex.ky.widget.ViewPagerFixed;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.List;

import com.lanrazo.ky.Ad.TTAdManagerHolder;
import unnamed.AppUtils2;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.PayStateHolder;
import androidx.fragment.app.FragmentManager;
import unnamed.BitmapHolder;
import unnamed.ToastUtils2;

/**
 * Registers itself as the pager's page-change listener in setStatusBar, so onPageSelected keeps
 * currentPage in step with the visible fragment.
 */
public class YulanActivity extends RxBaseActivity implements ViewPager.OnPageChangeListener {
    private static final String TAG = "YulanActivity";
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.vp_pics)
    ViewPagerFixed vpPics;
    @BindView(R.id.img_download)
    ImageView imgDownload;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.rl_set)
    RelativeLayout rlSet;
    /**
     * Filled once in setStatusBar in the order QQFragment, WechatFragment, WeiboFragment; each
     * index matches the pager position and the cases in onPageSelected and the rl_set switch.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts at 0 to match setCurrentItem(0) and is changed only by onPageSelected; a value
     * outside 0 to 2 would make the rl_set tap do nothing.
     */
    private int currentPage = 0;
    /**
     * Created in initAdManager; loadVideoAd dereferences it, so initData must have run before any
     * download tap reaches the ad path.
     */
    private TTAdNative adNative;
    /**
     * Holds the loaded ad from onFullScreenVideoAdLoad until showVideoAd shows it and clears it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * 声明代码位ID
     */
    private String adCodeId;
    /**
     * 如果设置该属性值为true，将会请求一个差异化的广告，该广告可能在尺寸大小上和平常的全屏白底广告不一样
     */
    private boolean expressMode = false;
    /**
     * Chooses the PayStateHolder counter key: "touxiang" uses touxiang_num and "biaoqing" uses
     * biaoqing_num. Any other value matches no case, so the download gate falls through to saving
     * and the ad callbacks count nothing. This initializer is its only assignment in this class.
     */
    private String type = "touxiang";
    /**
     * Set by either the complete or the skipped ad callback and not reset anywhere in this class,
     * so once one ad ends, every later download tap in this activity instance saves without
     * another ad.
     */
    private boolean videoCompleted = false;

    @Override
    //在各自的Activity的onCreate方法中使用
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_yulan;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The pager is built before ad setup, and initAdManager must finish before the first
        // download tap because loadVideoAd uses adNative.
        AppUtils2.setStatusBarColor3(this, Color.parseColor("#FEDC32"));
        setStatusBar();
        initAdManager();
    }

    /**
     * Builds the pager rather than touching the status bar. The list must be filled before the
     * adapter is set because getCount reads its size; calling this twice would leave six fragments
     * in the list.
     */
    public void setStatusBar() {
        fragments.add(new QQFragment());
        fragments.add(new WechatFragment());
        fragments.add(new WeiboFragment());
        vpPics.setAdapter(new YulanPagerAdapter(getSupportFragmentManager()));
        vpPics.addOnPageChangeListener(this);
        vpPics.setCurrentItem(0);
    }

    private void initAdManager() {
        TTAdManager ttAdManager = TTAdManagerHolder.getAdManager();
        // Permission handling goes through the shared manager before the native loader is created
        // from the application context.
        TTAdManagerHolder.getAdManager().requestPermissionIfNecessary(this);
        //step2:创建TTAdNative对象
        adNative = ttAdManager.createAdNative(getApplicationContext());

        initAdConfig();
    }

    /**
     * When getIntent() is null, the early return leaves adCodeId null and expressMode at false.
     * Otherwise the fixed code id is stored and express mode is turned off, so loadVideoAd takes
     * the non-express builder.
     */
    private void initAdConfig() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        adCodeId = "945233619";
        expressMode = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Saved for the rl_set tap, which reads this field rather than asking the pager.
        currentPage = position;
        // Positions follow the fragment order in setStatusBar; any other position leaves the label
        // unchanged.
        switch (position) {
            case 0:
                tvView.setText("设为QQ头像");
                break;
            case 1:
                tvView.setText("设为微信头像");
                break;
            case 2:
                tvView.setText("设为微博头像");
                break;
        }
    }

    /**
     * Serves the prebuilt fragments by index instead of creating new ones; a position at or beyond
     * size() would make the list throw IndexOutOfBoundsException.
     */
    class YulanPagerAdapter extends FragmentPagerAdapter {
        public YulanPagerAdapter(FragmentManager fm) {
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

    @OnClick({R.id.back_btn, R.id.rl_set, R.id.img_download})
    public void onViewClicked(View view) {
        // All three ids arrive through the debounced listeners set up in
        // YulanActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.rl_set:
                // Each case resolves the launcher intent for a fixed package name and turns a null
                // result into ActivityNotFoundException, so a missing app and a failed start share
                // one toast path.
                switch (currentPage) {
                    case 0:
                        try {
                            Intent intentQQ = getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                            // getLaunchIntentForPackage returns null when the app is not installed
                            if (intentQQ == null) throw new ActivityNotFoundException();
                            startActivity(intentQQ);
                        } catch (ActivityNotFoundException e) {
                            ToastUtils2.show("检查到您手机没有安装QQ，请安装后使用该功能");
                        }
                        break;
                    case 1:
                        try {
                            Intent intentWE = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                            if (intentWE == null) throw new ActivityNotFoundException();
                            startActivity(intentWE);
                        } catch (ActivityNotFoundException e) {
                            ToastUtils2.show("检查到您手机没有安装微信，请安装后使用该功能");
                        }
                        break;
                    case 2:
                        try {
                            Intent intentWB = getPackageManager().getLaunchIntentForPackage("com.sina.weibo");
                            if (intentWB == null) throw new ActivityNotFoundException();
                            startActivity(intentWB);
                        } catch (ActivityNotFoundException e) {
                            ToastUtils2.show("检查到您手机没有安装微博，请安装后使用该功能");
                        }
                        break;
                }
                break;
            case R.id.img_download:
                // Gate for unpaid users: with videoCompleted false and the type's counter at 3 or
                // less, an ad is requested and the method returns without saving. Example with
                // touxiang_num at 0: the first tap loads an ad, and completing or skipping it sets
                // videoCompleted and raises the counter to 1, so the next tap saves. Once the
                // counter reaches 4, taps in a fresh activity save without an ad.
                if (!PayStateHolder.isPaid()) {
                    if (!videoCompleted) {
                        switch (type) {
                            case "biaoqing":
                                int biaoqing_num = PayStateHolder.getInt("biaoqing_num",0);
                                if (biaoqing_num<=3) {
                                    loadVideoAd(adCodeId,
                                            1);
                                    return;
                                }
                                break;
                            case "touxiang":
                                int touxiang_num = PayStateHolder.getInt("touxiang_num",0);
                                if (touxiang_num<=3) {
                                    loadVideoAd(adCodeId,
                                            1);
                                    return;
                                }
                                break;
                        }
                    }
                }
                // Paid users, users who finished an ad in this activity, and counters above 3 all
                // reach this save of BitmapHolder.captured, followed by the success toast.
                AppUtils2.saveImageToGallery(this, BitmapHolder.captured);
                ToastUtils2.show("保存成功!");
                break;
        }
    }


    /**
     * 加载广告
     */
    private void loadVideoAd(String code_id, int orientation) {
        // Only the express branch sets an accepted size of 500 by 500. Both branches enable deep
        // links and pass orientation through unchanged, and the callers here pass 1.
        AdSlot adSlot;
        if (expressMode) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(code_id)
                    .setExpressViewAcceptedSize(500, 500)
                    .setSupportDeepLink(true)
                    .setOrientation(orientation)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(code_id)
                    .setSupportDeepLink(true)
                    .setOrientation(orientation)
                    .build();
        }
        // onFullScreenVideoAdLoad stores the ad and attaches its listeners, then
        // onFullScreenVideoCached shows it. If caching were reported before the ad is stored,
        // showVideoAd would find null and show nothing.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // Nothing is saved; the user is told the ad failed, and tapping again starts
                // another request.
                Log.e(TAG, "Callback --> onError: " + code + ", " + message);
                ToastUtils2.show("广告加载失败，请稍后重试");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(TAG, "Callback --> onFullScreenVideoAdLoad");
                fullScreenVideoAd = ad;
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
                        // Opens the gate and raises the matching counter by one, e.g. touxiang_num
                        // 2 becomes 3. The image is not saved here; the user taps download again
                        // to save.
                        videoCompleted = true;
                        switch (type){
                            case "biaoqing":
                                int biaoqing_num = PayStateHolder.getInt("biaoqing_num",0);
                                PayStateHolder.putInt("biaoqing_num",biaoqing_num+1);
                                break;
                            case "touxiang":
                                int touxiang_num = PayStateHolder.getInt("touxiang_num",0);
                                PayStateHolder.putInt("touxiang_num",touxiang_num+1);
                                break;
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "Callback --> FullVideoAd skipped");
                        // Skipping counts the same as completing: the gate opens and the counter
                        // goes up by one.
                        videoCompleted = true;
                        switch (type){
                            case "biaoqing":
                                int biaoqing_num = PayStateHolder.getInt("biaoqing_num",0);
                                PayStateHolder.putInt("biaoqing_num",biaoqing_num+1);
                                break;
                            case "touxiang":
                                int touxiang_num = PayStateHolder.getInt("touxiang_num",0);
                                PayStateHolder.putInt("touxiang_num",touxiang_num+1);
                                break;
                        }
                    }
                });
                // Only onIdle and onDownloadActive change state, through the downloading flag; the
                // other callbacks just log.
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
                showVideoAd();
            }
        });
    }


    /**
     * Returns a label for the ad type with the number appended. 0, 1 and 2 each get their own
     * label, and any other value, e.g. 7, gets the unknown-type label ending in 7.
     */
    private String getTypeDescription(int type) {
        String tip = "";
        switch (type) {
            case 0:
                tip = "普通全屏视频，type=" + type;
                break;
            case 1:
                tip = "Playable全屏视频，type=" + type;
                break;
            case 2:
                tip = "纯Playable，type=" + type;
                break;
            default:
                tip = "未知类型+type=" + type;
                break;
        }
        return tip;
    }

    /**
     * Becomes true on the first onDownloadActive and returns to false on onIdle; repeated active
     * callbacks leave it true.
     */
    private boolean downloading = false;


    /**
     * Shows at most once per loaded ad. The reference is cleared right after showing, so a second
     * cached callback or call finds null and does nothing until the next load.
     */
    private void showVideoAd() {
        if (fullScreenVideoAd != null) {
            //step6:在获取到广告后展示,强烈建议在onFullScreenVideoCached`回调后，展示广告，提升播放体验
            fullScreenVideoAd.showFullScreenVideoAd(this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            fullScreenVideoAd = null;
        }


    }

    public UMShareListener shareListener;


}
