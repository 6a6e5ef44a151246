/*
 * Hosts two pages in a ViewPager, a create page and a template page, switched by two tabs that
 * onPageSelected highlights. The scan button asks for camera and storage permissions, then opens
 * the scanner with request code 111. onActivityResult passes the scanned text to
 * QrResultActuivity; for text starting with "WIFI" or "wifi" it first turns Wi-Fi on from a
 * background thread. An event with one specific code stores the chosen template in static fields
 * and returns to the create page.
 */
package com.elbemex.ky.qrcode;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.QrModeBean;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.elbemex.ky.module.fragment.CreateFragment;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.List;

import unnamed.AppUtils2;
import unnamed.EventMessage;
import unnamed.FragmentTabsAdapter;
import androidx.annotation.Nullable;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.ToastUtils2;

public class HomeQrCodeActivity extends RxBaseActivity implements ViewPager.OnPageChangeListener {
    private static final String logTag = "HomeQrCodeActivity";
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.img_sm)
    ImageView imgSm;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.id_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    private FragmentTabsAdapter pagerAdapter;
    private CustomProgressDialog progressDialog;
    private WifiManager wifiManager;
    /**
     * Static, so the chosen template and its flag outlive this activity instance; within this
     * class only handleEvent sets them.
     */
    public static boolean templateSelected = false;
    public static QrModeBean.DataBeanX.DataBean selectedTemplate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void handleEvent(EventMessage event) {
        // Events with any other code are ignored.
        if (event.getCode() == 1118487) {
            // The event's data must be a DataBean, or this cast throws.
            selectedTemplate = ((QrModeBean.DataBeanX.DataBean) event.getData());
            mViewPager.setCurrentItem(0);
            templateSelected = true;

            ToastUtils2.show("已成功选择模板!");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AppUtils2.setStatusBarColor3(this, Color.parseColor("#111111"));
        onNetworkChanged();
        mViewPager.addOnPageChangeListener(this);
        // Adding order fixes the page indexes: 0 is CreateFragment and 1 is ModeFragment, matching
        // the tab clicks and onPageSelected.
        pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new CreateFragment(), "");
        pagerAdapter.addFragment(new ModeFragment(), "");
        mViewPager.setAdapter(pagerAdapter);
        type = getIntent().getIntExtra("type", -1);

    }


    @OnClick({R.id.tv_create, R.id.tv_mode, R.id.back_btn, R.id.img_sm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                this.finish();
                break;
            case R.id.tv_create:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_mode:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.img_sm:
                // The dialog is shown before the permission request, and both the granted and
                // denied callbacks dismiss it.
                progressDialog = new CustomProgressDialog(this, "请稍等...");
                progressDialog.show();
                // Granted opens the scanner; denied opens this app's system settings page so the
                // user can grant the permissions there.
                PermissionHelper.with(this).permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).onGranted(new PermissionHelper.Action() {
                    @Override
                    public void onResult(List<String> permissions) {
                        Intent intent = new Intent(HomeQrCodeActivity.this, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        config.setPlayBeep(true);
                        config.setReactColor(R.color.qr_color);
                        config.setFrameLineColor(R.color.gray_80);
                        config.setScanLineColor(R.color.qr_color);
                        config.setFullScreenScan(false);
                        intent.putExtra("zxingConfig", config);

                        // The request code is checked in onActivityResult to pick out the
                        // scanner's result.
                        startActivityForResult(intent, scanRequestCode);
                        progressDialog.dismiss();

                    }
                }).onDenied(new PermissionHelper.Action() {
                    @Override
                    public void onResult(List<String> permissions) {
                        // The "package:" URI with ACTION_APPLICATION_DETAILS_SETTINGS opens the
                        // details page for this app.
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(HomeQrCodeActivity.this, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                }).start();

                break;
        }
    }

    private int type;
    private int scanRequestCode = 111;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 exist, so each case swaps the highlight image between the two
        // tabs.
        switch (position) {
            case 0:
                tvCreate.setBackgroundResource(R.mipmap.icon_left_qr);
                tvMode.setBackground(null);
                break;
            case 1:
                tvMode.setBackgroundResource(R.mipmap.icon_right_qr);
                tvCreate.setBackground(null);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {

    }

    /**
     * Stored in a field so the Runnable started in onActivityResult can read it.
     */
    public String scannedContent;

    /**
     * 识别二维码结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a result for another request code does nothing.
        if (requestCode == scanRequestCode && resultCode == RESULT_OK) {
            if (data != null) {
                scannedContent = data.getStringExtra("codedContent");

                // The prefix test is case-sensitive on two spellings only: "WIFI:S:net;;" takes
                // the Wi-Fi branch, while "Wifi:..." goes straight to the result screen.
                if (scannedContent.startsWith("WIFI") || scannedContent.startsWith("wifi")) {
                    // Wi-Fi is enabled on a separate thread, and the result screen is started from
                    // that thread once setWifiEnabled returns.
                    new Thread(new Runnable() {
                        public void run() {
                            wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
                            wifiManager.setWifiEnabled(true);
                            startActivity(new Intent(HomeQrCodeActivity.this, QrResultActuivity.class).putExtra("data", scannedContent));
                            Log.d(logTag, "run: ------跳过了循环--------");
                        }
                    }).start();
                } else {

                    startActivity(new Intent(HomeQrCodeActivity.this, QrResultActuivity.class).putExtra("data", scannedContent));

                }

            }

        }
    }


}
