/*
 * Splash screen that shows a background image, then either moves on or asks for protocol consent.
 * If the stored hasReadProtocol flag is true, it waits 500 ms, opens MainActivity and finishes
 * itself. Otherwise it shows a protocol dialog that cannot be dismissed.
 */
package com.elbemex.ky.module.common;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.module.dialog.UserProtocolDialog;

import java.util.concurrent.TimeUnit;

import unnamed.PayStateHolder;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SplashActivity extends RxBaseActivity {
    private static final String TAG = "SplashActivity";
    private static final int SPLASH_SECONDS = 3;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    private boolean canJump = true;
    private ApplicationInfo appInfo;

    private int state = -1;

    @Override
    public int getLayoutId() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        //布局延伸到状态栏下方，并使用浅色状态栏样式
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        imgBg.setImageResource(R.drawable.splash_bg);

        // The flag defaults to false, so a fresh install always gets the dialog. In that branch
        // nothing in this class schedules the jump to the main screen.
        if (PayStateHolder.getBoolean("hasReadProtocol", false)) {
           setStatusBar();
        } else {
            UserProtocolDialog userProtocolDialog = new UserProtocolDialog(this);
            // Both cancel options are off, so neither the back key nor a tap outside can close the
            // dialog.
            userProtocolDialog.setCancelable(false);
            userProtocolDialog.setCanceledOnTouchOutside(false);
            userProtocolDialog.show();
        }
    }


    @Override
    public void initListener() {

    }

    /**
     * bindToLifecycle drops the timer if the activity is destroyed within the 500 ms, so no
     * navigation happens then. observeOn moves the emission to the main thread before
     * startActivity.
     */
    private void setStatusBar() {
        //延时500毫秒后进入主页
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDelayFinished);
    }

    /**
     * The Long emitted by the timer is ignored; only the fact that it fired matters.
     */
    private void onDelayFinished(Long aLong) {
        startMainActivity();
    }

    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // The splash is finished right after starting the main screen, so pressing back there does
        // not return to it.
        finish();
    }

}
