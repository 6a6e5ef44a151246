/*
 * Pages through a list of picture URLs, one BigImageFragment2 per page, and can save the picture
 * on screen to device storage. initData reads the URL list and the start index from the intent,
 * builds a FragmentStatePagerAdapter over imageUrls and jumps to the start index. currentPosition
 * is the shared state: onPageSelected keeps it in step with the pager and the indicator text, and
 * both the save click and the permission callback read it to pick the URL. Saving needs the
 * storage write permission. When it is missing, the permission is requested, and
 * onRequestPermissionsResult carries out the save once it is granted.
 */
package com.elbemex.ky.module.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.module.fragment.BigImageFragment2;
import com.elbemex.ky.widget.ViewPagerFixed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileUtil;

/**
 * Full-screen viewer for a showcase post's pictures (from ZhanshimianAdapter). Extras: "mImageUrls"
 * (the picture URLs) and "position" (the first page shown). Each page is a BigImageFragment2, as in
 * ImageDetailsActivity; tv_indicator shows "page/count", and tv_save copies the current picture
 * into the save directory and asks the media scanner to list it.
 */
public class ImageViewPagerActivity extends RxBaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Intent extra keys, public so callers such as ZhanshimianDownloadActivity use the same names.
     */
    public static final String KEY_IMAGE_URLS = "mImageUrls";
    public static final String KEY_POSITION = "position";
    /**
     * Request code matched in onRequestPermissionsResult to recognise this storage request.
     */
    private static final int REQUEST_STORAGE = 1;

    ViewPagerFixed mVpPics;
    TextView mTvIndicator;
    TextView mTvSave;
    ImageView backBtn;

    /**
     * Starts empty, so getCount and the indicator still work when the extra is missing; otherwise
     * it is replaced by the intent's list.
     */
    private List<String> imageUrls = new ArrayList<>();
    private int currentPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_view_pager2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<String> urls = getIntent().getStringArrayListExtra(KEY_IMAGE_URLS);
        if (urls != null) {
            // The list from the intent is used as it is, not copied.
            imageUrls = urls;
        }
        // No range check: the index goes straight to setCurrentItem, and 0 is used when the extra
        // is absent.
        currentPosition = getIntent().getIntExtra(KEY_POSITION, 0);
        // FragmentStatePagerAdapter can drop off-screen fragments and rebuild them later through
        // getItem, so each page's URL travels in its arguments bundle.
        mVpPics.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BigImageFragment2 fragment = new BigImageFragment2();
                Bundle bundle = new Bundle();
                bundle.putString(BigImageFragment2.imgUrlKey, imageUrls.get(position));
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return imageUrls.size();
            }
        });
        // Registered before setCurrentItem, so a jump to a later start page also reaches
        // onPageSelected.
        mVpPics.addOnPageChangeListener(this);
        mVpPics.setCurrentItem(currentPosition);
        showIndicator();
    }

    @Override
    public void initListener() {
    }

    private void showIndicator() {
        // Shows a one-based index: currentPosition 2 with 5 URLs reads 3/5, and an empty list
        // shows nothing.
        mTvIndicator.setText(imageUrls.isEmpty() ? "" : (currentPosition + 1) + "/" + imageUrls.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        showIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick({R.id.tv_save, R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_save:
                // With no pictures there is nothing to save, and no permission is asked for.
                if (imageUrls.isEmpty()) {
                    return;
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // The save waits for the result; onRequestPermissionsResult repeats it once
                    // the permission is granted.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
                } else {
                    saveImage(imageUrls.get(currentPosition));
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Saves the page shown when the result arrives, read from currentPosition at that
                // moment.
                saveImage(imageUrls.get(currentPosition));
            } else {
                Toast.makeText(this, "保存失败，SD卡写入权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Glide's download (blocking) runs on a worker thread; the copy keeps the cached file's bytes
     * and suffix under a timestamp name.
     */
    private void saveImage(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                try {
                    // submit().get() blocks until Glide has the file on disk, which is why this
                    // runs off the main thread; a failure here or in the copy lands in the catch
                    // below.
                    File cached = Glide.with(getApplicationContext()).downloadOnly().load(url).submit().get();
                    String path = cached.getAbsolutePath();
                    // The file name is the current time in milliseconds followed by the cached
                    // file's suffix.
                    File target = new File(FileUtil.getSaveDir(""), System.currentTimeMillis() + FileUtil.getSuffix(path));
                    FileUtil.copyFile(cached, target);
                    // Asks the media scanner to index the new file so gallery apps can list it.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
                    saved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied to a final local so the UI runnable can read it.
                final boolean ok = saved;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ImageViewPagerActivity.this, ok ? "已保存至相册" : "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
