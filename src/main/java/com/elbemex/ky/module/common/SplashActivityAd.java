/*
 * Runs the launch screen. It shows a background image and fetches a checking configuration from
 * the server. It then matches that configuration's entries against this build's UMENG_CHANNEL
 * meta-data and version code. From the match it decides whether to load a full-screen splash ad or
 * to open MainActivity after a short delay. initData creates the ad loader and reads appInfo
 * before the request starts, because loadSplashAd and onDataLoaded use them once the response
 * arrives. The checkingState field and the hasReadProtocol flag kept in PayStateHolder steer every
 * branch. While that flag is false, neither the ad callbacks nor onResume navigate away.
 */
package com.elbemex.ky.module.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.CheckingBean;
import com.elbemex.ky.module.dialog.UserProtocolDialog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.annotation.MainThread;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lanrazo.ky.Ad.TTAdManagerHolder;
import unnamed.RetrofitHelper;
import unnamed.AppUtils2;
import unnamed.PayStateHolder;
import unnamed.ScreenUtils;
import unnamed.ToastUtils2;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 负责加载应用启动时展示的开屏。
 */
public class SplashActivityAd extends RxBaseActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Passed to the SDK as the splash load timeout in milliseconds; when no ad arrives within 3000
     * ms the onTimeout callback handles it.
     */
    private static final int timeoutMillis = 3000;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    @BindView(R.id.skip_view)
    TextView skipView;
    @BindView(R.id.img_bg)
    ImageView imgBg;

    private TTAdNative adNative;

    /**
     * Default ad slot id, replaced by readIntentExtras only when the splash_rit extra is a
     * non-empty string.
     */
    private String adCodeId="887335447";

    /**
     * Chooses which AdSlot shape loadSplashAd builds; taken from the is_express extra, and false
     * when that extra is absent.
     */
    private boolean isExpress = false; //是否请求模板广告

    /**
     * Assigned only when the checking response code is 1; onDataLoaded scans it for the entry
     * matching this build.
     */
    private List<CheckingBean.DataBeanX.DataBean> checkingTasks;
    private ApplicationInfo appInfo;//应用程序信息包含了AndroidManifest.xml文件中<application>标记的所有内容。
    /**
     * Holds the matched entry's type, 3 or 4, which is also written to PayStateHolder; it keeps
     * its default 0 until such a match sets it.
     */
    private int checkingState;//审核状态
    /**
     * Only ever set to true, in onStop, so every onResume after the activity has once gone to the
     * background runs the skip check.
     */
    private boolean stopped;//标识对象是否活动,后期用于检测用户是否点击开屏广告到过详情页
    private boolean protocolChecked=false;//判断用户信息协议是否点击过


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_ad;
     }

    /**
     * The order matters: adNative must exist before any ad load, and the intent extras and appInfo
     * are read before the network request whose result depends on them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //获取Admanager广告管理类实例,并创建实际的广告加载器AdNative
        adNative = TTAdManagerHolder.getAdManager().createAdNative(this);
        readIntentExtras();//读取用户传递过来的信息
        loadApplicationInfo();//获取应用程序信息 判断是否为过审任务
        showSplashAndLoadConfig();//展示闪屏背景并加载审核配置

    }

    @Override
    public void initListener() {

    }

    private void setStatusBar() {
        //首次进入应用读取到的协议状态为false
        if (!PayStateHolder.getBoolean("hasReadProtocol",false)){
            UserProtocolDialog dialog=new UserProtocolDialog(this);
            dialog.setCancelable(false);//按返回键是否取消 true代表可以取消 false代表不可以取消，点击软键盘上的回退键无效
            dialog.setCanceledOnTouchOutside(false);///点击弹框外的区域是否能取消窗口,为false时，点击窗口以外的区域窗口不消失
            dialog.show();
            imgBg.setImageResource(R.drawable.splash_bg);
            imgBg.setVisibility(View.VISIBLE);
        }else if (!PayStateHolder.isAuditPassed()){
            showSplashAndLoadConfig();
        }else {
            imgBg.setImageResource(R.drawable.splash_bg);
            imgBg.setVisibility(View.VISIBLE);
            delayThenNavigate();
        }

    }

    //延时500毫秒后跳转主页
    private void delayThenNavigate() {
        // Observable.timer emits on RxJava's computation scheduler, so observeOn moves the tick to
        // the main thread before an activity is started.
        SplashActivityAd activity=this;
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(num -> {
                    activity.onDelayElapsed(num);
                });

    }

    /**
     * The tick value is ignored; reaching here only means the 500 ms delay has elapsed.
     */
    private void onDelayElapsed(Long num) {
        goToMainActivity();
    }

    /**
     * Unlike skipToMain, this leaves the splash container untouched; it is used on the paths where
     * no ad view was added.
     */
    private void goToMainActivity() {
        //调用此方法就会立即从当前上下文启动带有给定意图的新活动。
                startActivity(new Intent(SplashActivityAd.this,MainActivity.class));
        finish();
    }

    private void readIntentExtras() {
        Intent intent=getIntent();
        // With no launch intent, the defaults for adCodeId and isExpress stay in place.
        if (intent==null)return ;
        String rit=intent.getStringExtra("splash_rit");
        if (!TextUtils.isEmpty(rit)){
            adCodeId=rit;
        }
        isExpress=intent.getBooleanExtra("is_express",false);
    }

    @Override
    public void onResume() {
        // On any return to this screen after it was stopped, for example from a page opened by the
        // ad, the flow goes straight to MainActivity, but only once the protocol flag is set.
        if (stopped){
            if (PayStateHolder.getBoolean("hasReadProtocol",false)){
                skipToMain();
            }
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped=true;
    }

    /**
     * The static background is shown first so the screen is not blank while the checking request
     * runs.
     */
    private void showSplashAndLoadConfig() {
        imgBg.setImageResource(R.drawable.splash_bg);
        imgBg.setVisibility(View.VISIBLE);
        requestCheckingConfig();
    }

    /**
     * Builds an AdSlot for the current adCodeId and asks the SDK to load a splash ad. Load errors,
     * timeouts, a skip and the end of the countdown all lead to skipToMain, each gated on
     * hasReadProtocol being true.
     */
    private void loadSplashAd() {
        AdSlot adSlot;
        if (isExpress) {

            float expressViewWidth = ScreenUtils.getScreenWidthDp((Context) this);
            float expressViewHeight = ScreenUtils.getScreenHeightDp(this);
            adSlot = new AdSlot.Builder()
                    .setCodeId(adCodeId)
                    //模板广告需要设置期望个性化模板广告的大小,单位dp
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        } else {
             // A non-express slot gives only the accepted image size, 1080 by 1920 pixels, with no
             // express view size.
             adSlot = new AdSlot.Builder()
                    .setCodeId(adCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }

        //使用adslot设置广告加载参数---监听广告加载过程
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                // Only the message is logged; the error code is not used.
                Log.d(TAG, String.valueOf(message));
                // While the protocol flag is false, nothing navigates and the background image
                // from showSplashAndLoadConfig stays visible.
                if (PayStateHolder.getBoolean("hasReadProtocol",false)) {
                    skipToMain();//处理加载失败逻辑
                }
            }

            @Override
            @MainThread
            public void onTimeout() {
                if (PayStateHolder.getBoolean("hasReadProtocol",false)) {
                    skipToMain();//加载以及请求超时 处理加载失败或则超时
                }
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                //加载成功 移除闪屏背景
                imgBg.setVisibility(View.GONE);
                // The background is already hidden at this point, so a null ad leaves an empty
                // container, and this callback starts no navigation.
                if (ad == null) {
                    return;
                }
                //请求广告成功，展示广告,获取开屏广告视图，并添加到视图树
                View view = ad.getSplashView();
                // The ad view is added only while the activity is not finishing; a missing view or
                // container is handled like a load failure.
                if (view != null && mSplashContainer != null && !isFinishing()) {
                     // Clears any earlier child so the container holds just this one splash view.
                     mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
                    mSplashContainer.addView(view);
                } else {
                    if (PayStateHolder.getBoolean("hasReadProtocol",false)) {
                        skipToMain();//处理加载失败逻辑
                    }
                }


                //设置开屏广告交互监听器：监听开屏广告点击、展示、跳过、倒计时结束等状态
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        //广告被点击时触发
                        Log.d(TAG, "onAdClicked");
                        Log.d(TAG, "onAdClicked: ----------"+type);

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {//跳过开屏广告---处理跳过事件
                        Log.d(TAG, "onAdSkip");
                        if (PayStateHolder.getBoolean("hasReadProtocol",false)) {
                            skipToMain();
                        }
                    }


                    @Override
                    public void onAdTimeOver() {//广告倒计时结束
                        Log.d(TAG, "onAdTimeOver");
                        if (PayStateHolder.getBoolean("hasReadProtocol",false)) {
                            skipToMain();//处理广告播放时间结束逻辑
                        }
                    }
                });
                //广告样式为下载样式时 根据下载状态给出提示
                if (ad.getInteractionType() == 4) {
                    // The toasts follow each download state. Only the first active-download
                    // callback shows a toast; later progress callbacks stay silent.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Belongs to this listener instance, so the in-progress toast appears at
                        // most once for each loaded ad.
                        boolean hasShow = false;//防止重复提示下载中

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                showToast("下载中...");
                                hasShow = true;
                            }
                        }


                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            showToast("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            showToast("安装完成...");
                        }

                        @Override
                        public void onIdle() {

                        }
                    });
                }
            }

        }, timeoutMillis);//超时时间，单位毫秒
    }

    /**
     * Unlike goToMainActivity, this also empties the splash container before finishing, which
     * removes the ad view from the screen.
     */
    private void skipToMain() {
        Intent intent = new Intent(SplashActivityAd.this, MainActivity.class);
        startActivity(intent);
        mSplashContainer.removeAllViews();
        finish();
    }

    private void showToast(String str) {
        ToastUtils2.show(str);
    }

    private void requestCheckingConfig() {
        // The request is subscribed and unsubscribed on the io scheduler and its result is
        // delivered on the main thread, where views and navigation are touched.
        RetrofitHelper.createApi().fetchCheckingConfig("","9iwoq0q0siw")
                .compose(bindToLifecycle())//绑定生命周期
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber receives an Object, so the item is cast to
                        // CheckingBean before use.
                        handleCheckingResult((CheckingBean) o);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        Log.d(TAG, "onError: -----2-----" + ex.getMessage());
                        // Any failure, whether network or parsing, still ends in MainActivity, so
                        // a failed request does not hold the user on this screen.
                        ToastUtils2.show("程序猿小哥正在更新数据，不要着急哦~");
                        goToMainActivity();
                    }

                    public void handleCheckingResult(CheckingBean checkingBean) {
                        // Only code 1 proceeds. Any other code leaves checkingTasks unset, skips
                        // onDataLoaded and goes straight to MainActivity.
                        if (checkingBean.getData().getCode() == 1) {
                            //拿到提审任务列表
                            checkingTasks = checkingBean.getData().getData();

                            onDataLoaded();

                        } else {
                            goToMainActivity();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


    /**
     * Scans checkingTasks for the first entry whose channel equals the UMENG_CHANNEL meta-data and
     * whose version equals AppUtils2.getVersionCode. Type 3 loads no ad, and type 4 may load one.
     * Any other type, or no match, falls through to the handling after the loop. Example: the
     * channel matches, the local code 12 equals the version "12", the type is 4, the protocol has
     * been read and isAuditPassed is false, so loadSplashAd runs.
     */
    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        for (int i=0;i<checkingTasks.size();i++){
            Log.d(TAG, "finishTask: -------ii------" + i);
            Log.d(TAG, "finishTask: ---11--" + appInfo.metaData.getString("UMENG_CHANNEL"));
            Log.d(TAG, "finishTask: ---22--" + checkingTasks.get(i).getGChannel());

            // The version arrives as a string and is parsed so it can be compared numerically with
            // the local code.
            if (appInfo.metaData.getString("UMENG_CHANNEL").equals(checkingTasks.get(i).getGChannel()) &&
                    AppUtils2.getVersionCode(this) == (Integer.parseInt(checkingTasks.get(i).getVersion()))) {
                Log.d(TAG, "finishTask: --fsdfsdfsdfsd---" + checkingTasks.get(i).getType());
                switch (checkingTasks.get(i).getType()){
                    // Type 3: with the protocol already read, MainActivity opens after 500 ms.
                    // Otherwise only the dialog is shown and nothing here navigates.
                    case 3:
                        //未提审  -----不能加载广告
                        Log.d(TAG, "finishTask: --------1111111未过审-----------");
                        checkingState = checkingTasks.get(i).getType();
                        PayStateHolder.putInt("checkingState", checkingState);
                        if (!PayStateHolder.getBoolean("hasReadProtocol",false)){
                            UserProtocolDialog dialog=new UserProtocolDialog(this);
                            dialog.setCancelable(false);//按返回键是否取消 true代表可以取消 false代表不可以取消，点击软键盘上的回退键无效
                            dialog.setCanceledOnTouchOutside(false);///点击弹框外的区域是否能取消窗口,为false时，点击窗口以外的区域窗口不消失
                            dialog.show();
                        }else {
                            delayThenNavigate();
                        }

                        // Returning skips the handling after the loop.
                        return;
                    // Type 4: on first run the ad loads alongside the dialog. After that it loads
                    // only while isAuditPassed is false; once that is true, MainActivity opens
                    // after 500 ms instead.
                    case 4:
                        //提审完成  ----能加载广告
                        Log.d(TAG, "finishTask: --------1111111过审-----------" + PayStateHolder.isAuditPassed());
                        checkingState = checkingTasks.get(i).getType();
                        PayStateHolder.putInt("checkingState", checkingState);
                        if (!PayStateHolder.getBoolean("hasReadProtocol",false)){
                            UserProtocolDialog dialog=new UserProtocolDialog(this);
                            dialog.setCancelable(false);//按返回键是否取消 true代表可以取消 false代表不可以取消，点击软键盘上的回退键无效
                            dialog.setCanceledOnTouchOutside(false);///点击弹框外的区域是否能取消窗口,为false时，点击窗口以外的区域窗口不消失
                            dialog.show();
                            loadSplashAd();
                        }else {
                            if (!PayStateHolder.isAuditPassed()) {
                                loadSplashAd();
                            } else {
                                delayThenNavigate();
                            }
                        }


                        return;
                    default:
                        break;
                }


                // Leaves the loop at the first match that has some other type, so later entries
                // are never examined.
                break;

            }

        }

        // Reached when no entry matched or the match had another type. checkingState is assigned
        // only in the branches above, which return, so it still holds the value it had when this
        // method began.
        Log.d(TAG, "finishTask: ------不在审核列表--------");
        if (!PayStateHolder.getBoolean("hasReadProtocol",false)) {
            UserProtocolDialog dialog = new UserProtocolDialog(this);
            dialog.setCancelable(false);//按返回键是否取消 true代表可以取消 false代表不可以取消，点击软键盘上的回退键无效
            dialog.setCanceledOnTouchOutside(false);///点击弹框外的区域是否能取消窗口,为false时，点击窗口以外的区域窗口不消失
            dialog.show();
            // On first run the ad loads together with the dialog, unless checkingState is 3.
            if (checkingState!=3){
                loadSplashAd();
            }
        }else {
            // With the protocol read, a state of 3 or a passed audit skips the ad and opens
            // MainActivity after 500 ms; otherwise the ad loads.
            if (checkingState == 3) {
                delayThenNavigate();
            }else {
                if (!PayStateHolder.isAuditPassed()){
                    loadSplashAd();
                }else {
                    delayThenNavigate();
                }
            }
        }

    }

    /**
     * If the package lookup fails, appInfo stays null and the exception is only printed.
     */
    private void loadApplicationInfo() {
        try {
            //getPackageManager()：获取PackageManager的实例，它可以用来访问packages相关信息
            //GET_META_DATA:表示想以检索与每个包相关联的meta-data
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }



}
