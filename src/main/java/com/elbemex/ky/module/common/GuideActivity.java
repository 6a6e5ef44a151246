/*
 * Guide screen showing a ViewPager of image pages, one ImageView per drawable id in pageIcons,
 * with the login area visible only on the last page. initData builds the pages with Glide,
 * installs the adapter and registers this activity as the page-change listener. It asks for both
 * storage permissions when write access is not granted, then creates the progress dialog. Tapping
 * the login area shows the dialog, opens MainActivity and finishes this screen; the dialog is
 * dismissed in onDataLoaded and onDestroy. onPageSelected depends on pageCount and pageViews,
 * which initData sets.
 */
package com.elbemex.ky.module.common;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.module.dialog.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import unnamed.ViewListPagerAdapter;
import unnamed.StatusBarUtils;

public class GuideActivity extends RxBaseActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = "GuideActivity";

    private static final int INITIAL_PAGE = 0;
    private List<View> pageViews;
    private Unbinder unbinder;
    private int pageCount;
    private int currentPosition;
    private CustomProgressDialog progressDialog;
    private long timestamp;
    private ActivityInfo activityInfo;
    private ApplicationInfo applicationInfo;
    /**
     * Both permissions are requested together in initData whenever write access is missing.
     */
    String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;

    private int dotDefaultRes = R.drawable.shape_dots_default2;
    private int dotSelectedRes = R.drawable.shape_dots_select2;

    private String valueN;
    private String valueO = "";
    private String valueP;
    private String valueQ = null;
    private boolean flagS;
    private String valueJ;
    private String valueK;
    private String valueL;
    private String valueM;
    private boolean flagV = false;
    private int counter = 0;
    /**
     * Three entries; their count sets pageCount and the number of pages built in initData.
     */
    private int[] pageIcons = new int[]{R.drawable.ic_arrow_back, R.drawable.ic_arrow_back, R.drawable.ic_arrow_back};

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarMode(this, true);
        // Registers this activity so onPageSelected can toggle the login area as pages change.
        viewPager.setOnPageChangeListener(this);

        pageViews = new ArrayList<>();
        // Page count matches the number of views handed to the adapter, and onPageSelected wraps
        // positions with it.
        pageCount = pageIcons.length;
        for (int i = 0; i < pageIcons.length; i++) {
            ImageView image = new ImageView(this);
            // Each page image skips Glide's memory cache and loads without a transition animation.
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true)
                    .dontAnimate();
            Glide.with(this)
                    .load(pageIcons[i])
                    .apply(options)
                    .into(image);
            pageViews.add(image);
        }
        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        // Only write access is checked, but both read and write are requested when it is missing.
        boolean hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) {
            // Uses request code 1 for this permission request.
            ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    1
            );
        }

        // The dialog exists from here on, so the later show and dismiss calls have one to act on.
        progressDialog = new CustomProgressDialog(this, "登陆中");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Wraps the position into the page range; with three pages, 2 % 3 stays 2 (login shown)
        // and 1 % 3 stays 1 (login hidden).
        position = position % pageCount;
        currentPosition = position;
        // The login button is shown only on the last page
        if (position == pageViews.size() - 1) {
            rlLogin.setVisibility(View.VISIBLE);
        } else {
            rlLogin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.rl_login)
    public void onViewClicked(View view) {
        // Only rl_login is bound to this handler, so every other id falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.rl_login:
                // The dialog is shown before this activity finishes; onDestroy dismisses it again.
                progressDialog.show();
                openActivity(MainActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataLoaded() {
        progressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not stay attached to the window of a
        // destroyed activity.
        progressDialog.dismiss();
        super.onDestroy();
    }

}
