/*
 * Application subclass that, when the process starts, records itself, the main thread's id and a
 * main-thread Handler, then initializes the ad SDK and, in initSdks, the image, debugging,
 * analytics, sharing, image-picker and web-core libraries before loading a shared typeface. Static
 * helpers return the instance, the Handler and the thread id, find the Activity behind a view, and
 * report whether music is active. The nested ToastHelper shows centred custom toasts through one
 * reused Toast. The static block registers default SmartRefreshLayout header and footer factories
 * when the class loads, before onCreate. getInstance, getMainHandler and getMainThreadId return
 * null or 0 until onCreate has run.
 */
package com.elbemex.ky;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.stetho.Stetho;
import com.lzy.imagepicker.view.CropImageView;
import com.mob.MobSDK;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.HashMap;

import com.lanrazo.ky.Ad.TTAdManagerHolder;
import unnamed.PickerImageLoader;
import unnamed.AppContextHolder;
import unnamed.PayStateHolder;
import unnamed.FrescoConfigFactory;
import com.lzy.imagepicker.ImagePicker;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import okhttp3.logging.HttpLoggingInterceptor;
import androidx.multidex.MultiDex;

public class BaseApplicaton extends Application {
    /**
     * Public and static. isMusicPlaying reads this field directly.
     */
    public static BaseApplicaton instance;
    private Typeface typeface;
    /**
     * Built in onCreate, which runs on the main thread, so the no-argument Handler is bound to the
     * main looper.
     */
    private static Handler mainHandler;
    /**
     * Comes from Process.myTid(), which is the kernel thread id. It is not numbered the same way
     * as Thread.getId(), so compare it only with another Process.myTid() value.
     */
    private static long mainThreadId;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any SDK setup, so getInstance is already non-null while that setup runs.
        instance = this;
        mainThreadId = android.os.Process.myTid();
        mainHandler = new Handler();
        TTAdSdk.init(this,
                new TTAdConfig.Builder()
                        .appId("YOUR_PANGLE_APP_ID")
                        .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName("抖斗图")
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(false)
                        .directDownloadNetworkType(4, 5) //允许直接下载的网络状态集合
                        .supportMultiProcess(false)//是否支持多进程，true支持
                        .build());
        TTAdManagerHolder.init(this);
        initSdks();
    }

    /**
     * Every step runs on the main thread inside onCreate and adds to start-up time. Nothing here
     * is caught, so a step that throws skips every step after it and fails onCreate.
     */
    private void initSdks() {
        AppContextHolder.init(this);
        Fresco.initialize(this, FrescoConfigFactory.getInstance().createConfig(this));
        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(
                                Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(
                                Stetho.defaultInspectorModulesProvider(this))
                        .build());
        PayStateHolder.init(this);

        HttpLoggingInterceptor retrofitLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String retrofitBack) {
                Log.i("RetrofitLog", "retrofitBack = " + retrofitBack);
            }
        });
        //显示日志
        retrofitLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        /**
         * UMENG 参数说明：
         * appKey:在友盟后台注册应用后生成的appkey
         * channelName:渠道名称，用于App的渠道统计
         * deviceType:设备类型
         * pushSecret:友盟Push密钥
         */
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY","umeng",1,"");
        /** 设置微信 */
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");//参数1为appID，参数2为appsecret
        /** 设置QQ */
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");//参数1为appID，参数2为appKey
        UMConfigure.setProcessEvent(true);//支持多进程打点
        //设置日志加密
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(true);

        // Must run before any ToastHelper.showText call. Until then toastView is null.
        ToastHelper.instance.initialize(this);

        // Configures the ImagePicker singleton for the whole app: camera shown, at most 9 images,
        // a rectangular 800 by 800 crop frame, and crops saved at 1000 by 1000.
        ImagePicker config = ImagePicker.getInstance();
        config.setImageLoader(new PickerImageLoader());
        config.setShowCamera(true);
        config.setCrop(true);
        config.setSaveRectangle(true);
        config.setSelectLimit(9);
        config.setStyle(CropImageView.Style.RECTANGLE);
        config.setFocusWidth(800);
        config.setFocusHeight(800);
        config.setOutPutX(1000);
        config.setOutPutY(1000);

        // Only logs whether the web view core finished loading. The core-finished callback is left
        // empty.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成回调接口，此接口回调并表示已经加载起来了x5，有可能特殊情况下x5内核加载失败，切换到系统内核。
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(),  cb);
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        QbSdk.initTbsSettings(map);
        // createFromAsset throws when the font asset is missing, which fails application start-up.
        this.typeface = Typeface.createFromAsset(getAssets(), "fonts/astro.ttf");
        MobSDK.submitPolicyGrantResult(true, null);
    }

    public static BaseApplicaton getInstance() {
        return instance;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * A single static list shared by every caller. getStringList hands out the list itself, so
     * changes made through it are seen by everyone, and nothing synchronizes access.
     */
    private static ArrayList<String> stringList = new ArrayList<>();

    public static ArrayList<String> getStringList() {
        return stringList;
    }

    static {
        //设置全局默认配置（优先级最低，会被其他设置覆盖）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createHeader(Context context, RefreshLayout layout) {
                // Called once for each refresh layout that gets a default header. It sets the
                // title-bar colour and white as that layout's primary colours.
                layout.setPrimaryColorsId(R.color.detail_title_bar_url, android.R.color.white);//全局设置主题颜色
                return new MaterialHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createFooter(Context context, RefreshLayout layout) {
                // Each default footer animates its balls in the colour #FEDC32.
                return new BallPulseFooter(context).setAnimatingColor(Color.parseColor("#FEDC32"));
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by the SDK setup that follows.
        MultiDex.install(this);
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static long getMainThreadId() {
        return mainThreadId;
    }

    /**
     * 如果是Activity创建的上下文，包装上下文的foundation是Activity
     * 否则，包装上下文的foundation还是ContextWrapper
     */
    public static Activity findActivity(View view) {
        // Walks the chain of wrapped contexts. For example, a view inflated under a
        // ContextThemeWrapper around an Activity returns that Activity on the second pass. A chain
        // that ends in a non-wrapper without meeting an Activity, as with a view built from the
        // application context, returns null.
        Context context = view.getContext();

        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    public static boolean isMusicPlaying() {
        // Reads the static instance, so this throws NullPointerException if called before
        // onCreate.
        AudioManager audioManager = (AudioManager) instance.getSystemService(getInstance().AUDIO_SERVICE);
        return audioManager.isMusicActive();
    }

    /**
     * Enum singleton that keeps one Toast and one TextView for every message. They are built from
     * the context passed to initialize, which is the Application here.
     */
    public enum ToastHelper {

        instance;

        private Toast toast;
        private TextView toastView;

        public void initialize(final Context context) {
            toastView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_toast, null);
            toast = new Toast(context);
            toast.setView(toastView);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }

        /**
         * Null or empty text is ignored. Any other call made before initialize throws
         * NullPointerException on toastView. duration is passed straight to Toast.setDuration.
         */
        public void showText(final CharSequence text, final int duration) {
            if (!TextUtils.isEmpty(text)) {
                toastView.setText(text);
                toast.setDuration(duration);
                toast.show();
            }
        }
    }
}
