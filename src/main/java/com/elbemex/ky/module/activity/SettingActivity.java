/*
 * Runs the settings page: it shows the cache size, links to protocol and about pages, clears the
 * cache and logs out. initData fills in the cache label and shows the logout row only when
 * PayStateHolder reports a login. Clicks arrive through onViewClicked, which opens pages, clears
 * the cache after a one-second delay behind a progress dialog, or, when the network is up, calls
 * setStatusBar to reset the stored login values.
 */
package com.elbemex.ky.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.lanrazo.weixinrecorded.util.AppUtils;

import unnamed.CacheUtils;
import unnamed.NetworkUtils;
import unnamed.PayStateHolder;
import unnamed.ToastUtils2;
import unnamed.ViewUtils;

public class SettingActivity extends RxBaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.swith)
    Switch swith;
    @BindView(R.id.rl_push_setting)
    RelativeLayout rlPushSetting;
    @BindView(R.id.rl_yh)
    RelativeLayout rlYh;
    @BindView(R.id.rl_yinsi)
    RelativeLayout rlYinsi;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.rl_log_out)
    RelativeLayout rlLogOut;
    private static final String TAG = "SettingActivity";

    @Override
    public void initData(Bundle savedInstanceState) {
        // If getTotalCacheSize throws, the size stays null and the label shows the text "null",
        // because null + "" concatenates to that.
        String totalCacheSize = null;
        try {
            totalCacheSize = CacheUtils.getTotalCacheSize(getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCache.setText(totalCacheSize + "");


        // The logout row is hidden when no one is logged in, so its click case can only run if
        // isLoggedIn was true when the page opened.
        if (PayStateHolder.isLoggedIn()) {
            rlLogOut.setVisibility(View.VISIBLE);
        } else {
            rlLogOut.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * SettingActivity_ViewBinding attaches these seven ids to this method, and the switch picks
     * the action by view id.
     */
    @OnClick({R.id.back_btn, R.id.swith, R.id.rl_about,  R.id.rl_clear_cache, R.id.rl_log_out,R.id.rl_yh, R.id.rl_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_yh:
                Intent intentYh = new Intent(SettingActivity.this, ProtocolActivity2.class);
                startActivity(intentYh);
                break;
            case R.id.rl_yinsi:
                Intent intentYs = new Intent(SettingActivity.this, ProtocolActivity.class);
                startActivity(intentYs);
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.rl_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;

            case R.id.rl_clear_cache:
                // Only the exact label "0.0Byte" counts as an empty cache. Any other text,
                // including "null" from a failed size read, starts a clear.
                if (tvCache.getText().equals("0.0Byte")) {
                    ToastUtils2.show("暂无缓存！");
                } else {
                    ViewUtils.hideInput(SettingActivity.this);
                    CustomProgressDialog progressDialog = new CustomProgressDialog(SettingActivity.this, "清理中...");
                    progressDialog.show();
                    // A Handler created inside a click handler uses the main thread's looper, so
                    // after 1000 ms the deletion, the dismiss and the label update all run on the
                    // main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.deleteFile(getCacheDir());
                            // The dialog closes before the size is read again. The label then
                            // shows whatever is still left in getCacheDir after the deletion.
                            progressDialog.dismiss();
                            try {
                                tvCache.setText(CacheUtils.getTotalCacheSize(getCacheDir()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ToastUtils2.show("缓存清理完毕");
                        }
                    }, 1000);
                }
                break;
            case R.id.rl_log_out:
                // When offline it shows a toast and returns before any stored state changes.
                if (!NetworkUtils.isConnected(this)) {
                    ToastUtils2.show("网络连接失败，请检查网络再试");
                    return;
                }else {
                    setStatusBar();
                }
                break;
        }
    }

    // Clears the stored login state and closes the page.
    private void setStatusBar() {
        // Sets exist to true, turns the first-run and verified flags off and overwrites userToken
        // with an empty string; finish then closes only this page.
        ToastUtils2.show("退出成功！");
        PayStateHolder.putBoolean("exist", true);
        PayStateHolder.setFirstRun(false);
        PayStateHolder.putString("userToken", "");
        PayStateHolder.setVerified(false);
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    public void initListener() {

    }
}
