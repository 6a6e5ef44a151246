/*
 * Main tabbed screen. It registers three fragment tabs on the tab bar and shows a tab's fragment
 * when its tag matches one of the labels. On a first launch it records a start time, then sends a
 * single login request carrying a device identity from setStatusBar, and stores the returned token
 * through PayStateHolder. It also handles the double-press exit, passes every touch event to
 * registered listeners before normal dispatch, and can slide the playbar back into place through a
 * timer task.
 */
package com.elbemex.ky.module.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.LoginBean;
import com.elbemex.ky.module.fragment.HomeFragment;
import com.elbemex.ky.module.fragment.MineFragment_dt;
import com.elbemex.ky.module.fragment.TouxiangFragment;
import com.elbemex.ky.widget.NavigateTabBar;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import unnamed.AppManager;
import unnamed.RetrofitHelper;
import unnamed.PayStateHolder;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils2;
import unnamed.NetworkUtils;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import androidx.core.content.ContextCompat;

/**
 * des:主容器
 */
public class MainActivity_b extends RxBaseActivity {
    private static final String TAG = "MainActivity11";
    public static boolean initialized = false;
    private static final String TAB_LABEL_HOME = "首页";
    private static final String TAB_LABEL_AVATAR = "头像";
    private static final String TAB_LABEL_MAKE = "制作";
    private static final String TAB_LABEL_MINE = "我的";
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.mainTabBar)
    public NavigateTabBar mNavigateTabBar;
    @BindView(R.id.fragment_playbar)
    FrameLayout fragmentPlaybar;
    @BindView(R.id.line)
    TextView line;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * hint.
     */
    private long lastBackPressTime;
    private int screenWidth;
    private int screenHeight;
    private int statusBarHeight;
    private float density;
    /**
     * Pixel distance that ShowAnimTask uses as the playbar's starting x offset, also subtracted
     * from its left margin when the animation ends.
     */
    private int slideOffset;
    private long startTime;
    private Intent launchIntent;
    private int currentPosition;
    private boolean animationPlaying = true;
    private ApplicationInfo appInfo;
    /**
     * Listeners are called in the order they were added. ArrayList allows duplicates, so a
     * listener added twice gets each event twice, and one removal drops only one copy.
     */
    private ArrayList<TouchListener> touchListeners = new ArrayList<>();
    private Timer refreshTimer;
    /**
     * Cancelled in onDestroy when set, so a pending run does not reach the views after the
     * activity is destroyed.
     */
    private ShowAnimTask timerTask;
    private LoginBean.DataBeanX.DataBean userData;
    private String lastIdentity;
    @Override
    public int getLayoutId() {
        return R.layout.activity_main3;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarMode(this, true);

        loadAppInfo();

        // The start time is saved as a millisecond string before the first-launch flag is cleared
        // further down.
        if (PayStateHolder.isFirstLaunch()) {
            PayStateHolder.put("liveTime", String.valueOf(System.currentTimeMillis()));
        }

        // Tabs appear in the order they are added. The select listener below matches each tab's
        // tag text against these same constants, so renaming a label here must be matched in the
        // switch.
        mNavigateTabBar.addTab(HomeFragment.class, new NavigateTabBar.TabParam(R.drawable.icon_home_not_selected, R.drawable.icon_home_selected, TAB_LABEL_HOME));

        mNavigateTabBar.addTab(TouxiangFragment.class, new NavigateTabBar.TabParam(R.drawable.icon_actual_not_selected, R.drawable.icon_actual_selected, TAB_LABEL_AVATAR));
        mNavigateTabBar.addTab(MineFragment_dt.class, new NavigateTabBar.TabParam(R.drawable.icon_quotes_not_selected, R.drawable.icon_quotes_selected, TAB_LABEL_MAKE));


        mNavigateTabBar.setTabSelectListener(new NavigateTabBar.OnTabSelectListener() {
            @Override
            public void onTabSelect(NavigateTabBar.ViewHolder tab) {
                // A tag that matches none of the three cases falls through the switch, and no
                // fragment is shown.
                switch (tab.tag.toString()) {
                    case TAB_LABEL_HOME:
                        if (mNavigateTabBar != null) {
                            mNavigateTabBar.showFragment(tab);
                        }
                        break;
                    case TAB_LABEL_AVATAR:
                        if (mNavigateTabBar != null) {
                            mNavigateTabBar.showFragment(tab);
                        }
                        break;
                    case TAB_LABEL_MAKE:
                        if (mNavigateTabBar != null) {
                            mNavigateTabBar.showFragment(tab);
                        }
                        break;
                }
            }
        });
        loadAppInfo();
        try {
            // A missing package or digest algorithm is caught and ignored, so startup goes on
            // either way.
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo("com.all.pt.ky", PackageManager.GET_SIGNATURES);
            for (Signature sign : packageInfo.signatures) {
                MessageDigest msgDigest = MessageDigest.getInstance("SHA");
                msgDigest.update(sign.toByteArray());
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
        }

        // The flag is cleared as soon as the request starts, not when it succeeds. A failed first
        // login sets it again so the next launch retries; one skipped because a proxy is on is not
        // retried on later launches.
        if (PayStateHolder.isFirstLaunch()) {
            requestLogin();
            PayStateHolder.setFirstLaunch(false);
        }
    }
    /**
     * When a proxy is on, only a hint is shown and no request is sent. Completion is ignored; an
     * error sets the first-launch flag again.
     */
    private void requestLogin() {
        if (NetworkUtils.isProxyEnabled(MainActivity_b.this)) {
            ToastUtils2.show("请到设置中将移动网络接入点设置为“cmnet”或者关闭代理");
        } else {
            // The last argument is the persisted device identity. bindToLifecycle ends the
            // subscription with the activity, the call runs on the io scheduler, and the callbacks
            // run on the main thread, so handleLogin may touch state there.
            RetrofitHelper.getApi().login(4, "9iwoq0q0siw", "",setStatusBar())
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onNext(Object o) {


                            // The raw Subscriber receives Object, so this cast relies on the API
                            // emitting a LoginBean.
                            handleLogin((LoginBean) o);

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            PayStateHolder.setFirstLaunch(true);
                        }
                    });
        }
    }
    /**
     * Only code 1 counts as success. Any other code leaves userData and the stored token
     * unchanged, and because the first-launch flag is already cleared, no retry happens on the
     * next launch.
     */
    private void handleLogin(LoginBean liveBean) {
        if (liveBean.getData().getCode() == 1) {
            userData = liveBean.getData().getData();
            PayStateHolder.put("userToken", userData.getToken());


        }
    }


    @Override
    public void initListener() {
    }

    @Override
    public void onResume() {
        // The proxy hint is shown on every resume, not just at startup, and before super.onResume
        // runs.
        if (NetworkUtils.isProxyEnabled(MainActivity_b.this)) {
            ToastUtils2.show("请到设置中将移动网络接入点设置为“cmnet”或者关闭代理");
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tab bar writes its own state into the same bundle after the activity's state.
        mNavigateTabBar.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    private void handleBackPress() {
        // Example: a press at 10000 ms shows the hint and stores 10000. A second press at 11500
        // gives a gap of 1500, which is not over 2000, so the app exits. A gap of exactly 2000
        // also exits.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils2.show("再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().exitApp();
        }
    }

    /**
     * Uses reflection to write the mShowing field declared on the dialog's direct superclass. If
     * that class does not declare the field, or access fails, the exception is printed and the
     * dialog is left unchanged.
     */
    private void setDialogShowing(DialogInterface dialog, boolean value) {
        try {
            Class superclass = dialog.getClass().getSuperclass();
            Field mShowing = superclass.getDeclaredField("mShowing");
            mShowing.setAccessible(true);
            mShowing.set(dialog, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        super.onDestroy();
    }


    /**
     * Timer runs tasks on its own background thread, so the view work is posted to the UI thread.
     * slideOffset is read when the post runs, not when the task was scheduled.
     */
    class ShowAnimTask extends TimerTask {

        @Override
        public void run() {
            MainActivity_b.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPlaybarAnimation(slideOffset);
                }
            });
        }
    }

    public void addTouchListener(TouchListener listener) {
        touchListeners.add(listener);
    }

    public void removeTouchListener(TouchListener listener) {
        touchListeners.remove(listener);
    }

    public interface TouchListener {
        void onTouch(MotionEvent event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Listeners see each event first, but they cannot consume it, because the normal dispatch
        // result is always returned. Adding or removing a listener from inside onTouch would break
        // this for-each loop with a ConcurrentModificationException.
        for (TouchListener listener : touchListeners) {
            listener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * On failure the exception is printed, and appInfo keeps its previous value, which is null
     * before the first successful call.
     */
    private void loadAppInfo() {
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Moves the playbar from distance pixels along x back to its laid-out position while fading it
     * in from transparent to opaque, both over 300 ms. For example, distance 100 starts it 100 px
     * right and ends it at 0 offset. setFillAfter keeps the final frame.
     */
    private void showPlaybarAnimation(int distance) {
        Log.e("Tag", "显示动画执行");
        animationPlaying = true;
        //视图从偏移distance像素处移回原位的动画
        TranslateAnimation translateAnimation = new TranslateAnimation(distance, 0, 0, 0);
        translateAnimation.setDuration(300);
        //透明渐变动画 AlphaAnimation（float fromAlpha, float toAlpha）
        //0.0表示完全透明，1.0表示完全不透明
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        fragmentPlaybar.startAnimation(animationSet);
        // The listener is attached after startAnimation but still receives onAnimationStart,
        // because the animation only begins when the view next draws.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The view is made visible only once the animation starts, so it can stay hidden
                // until then.
                fragmentPlaybar.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //动画结束的时候调用setLayoutParams设置控件的参数。
                fragmentPlaybar.clearAnimation();
                // The cast requires the playbar's parent to be a RelativeLayout. The animation is
                // cleared first, then the left margin drops by slideOffset, for example from 100
                // to 0 when the offset is 100.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragmentPlaybar.getLayoutParams();
                layoutParams.leftMargin -= slideOffset;
                layoutParams.topMargin += 0;
                fragmentPlaybar.setLayoutParams(layoutParams);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private static boolean isPermissionDenied(Context context, String permission) {
        // -1 is PackageManager.PERMISSION_DENIED, so this is true only for a denied permission.
        return ContextCompat.checkSelfPermission(context, permission) == -1;
    }

    /**
     * 启动MainActivity_b
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity_b.class);

        context.startActivity(intent);
    }

    /**
     * 返回设备标识，没有时生成并保存
     */
    public String setStatusBar() {
        String identity = PayStateHolder.getString("identity", null);

        // Only a missing value (the null default) creates a new random UUID, a 36-character
        // string. After that, every call returns the stored one, across launches too.
        if (identity == null) {
            identity = UUID.randomUUID().toString();
            PayStateHolder.put("identity", identity);
        }

        return identity;
    }
}
