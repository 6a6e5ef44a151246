/*
 * Shows a post's header image, title and picture count, lists the pictures in a three-column grid
 * and saves them all to device storage on request. initData copies the intent's URL list into
 * imageUrls. That list feeds the grid adapter and, when a cell is tapped, is sent to
 * ImageViewPagerActivity with that cell's index. The download button checks the storage write
 * permission: with it, saveAll runs; without it, the permission is requested and
 * onRequestPermissionsResult calls saveAll after a grant. saveAll shows the progress dialog and
 * saves on a worker thread, then closes the dialog on the main thread with a toast giving the
 * result.
 */
package com.elbemex.ky.module.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.module.dialog.CustomProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickableAdapter;
import unnamed.FileUtil;
import unnamed.ImageListAdapter;

/**
 * Download page for a showcase post of the level-1 categories 4 and 5 (from ZhanshimianAdapter).
 * Extras: "title", "head" (the poster's image) and "imgs" (the post's picture URLs). It shows the
 * header and the pictures in a 3-column grid; a picture opens ImageViewPagerActivity, and
 * tv_download saves all pictures into the save directory.
 */
public class ZhanshimianDownloadActivity extends RxBaseActivity {

    /**
     * Request code matched in onRequestPermissionsResult to recognise this storage request.
     */
    private static final int REQUEST_STORAGE = 1;

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rv_expression_details)
    RecyclerView rvExpressionDetails;
    @BindView(R.id.title)
    TextView title;

    /**
     * An ArrayList because putStringArrayListExtra needs that type; starts empty so the page works
     * without the extra.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private CustomProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhanshimian_dowload;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData(Bundle savedInstanceState) {
        String titleText = getIntent().getStringExtra("title");
        String headUrl = getIntent().getStringExtra("head");
        List<String> imgs = (List<String>) getIntent().getSerializableExtra("imgs");
        if (imgs != null) {
            // Copied into a new ArrayList, so this page owns its list apart from the intent's.
            imageUrls = new ArrayList<>(imgs);
        }

        // The placeholder shows until the header image arrives.
        Glide.with(this).load(headUrl).placeholder(R.drawable.icon_img_default).into(imgView);
        // A missing title shows as empty text instead of null.
        title.setText(titleText == null ? "" : titleText);
        tvTitle.setText(titleText == null ? "" : titleText);
        // Picture count followed by the 张 suffix; 9 URLs show 9张.
        tvDes.setText(imageUrls.size() + "张");
        progressDialog = new CustomProgressDialog(this, "下载中...");

        rvExpressionDetails.setLayoutManager(new GridLayoutManager(this, 3));
        ImageListAdapter adapter = new ImageListAdapter(rvExpressionDetails, imageUrls, imageUrls.size());
        rvExpressionDetails.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder holder) {
                // Sends the whole list with the tapped index, so the viewer opens on that picture
                // and can page to the others.
                startActivity(new Intent(ZhanshimianDownloadActivity.this, ImageViewPagerActivity.class)
                        .putExtra(ImageViewPagerActivity.KEY_POSITION, position)
                        .putStringArrayListExtra(ImageViewPagerActivity.KEY_IMAGE_URLS, imageUrls));
            }
        });
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.back_btn, R.id.tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_download:
                // With no pictures there is nothing to save, and no permission is asked for.
                if (imageUrls.isEmpty()) {
                    return;
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
                } else {
                    saveAll();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) {
            // An empty result array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveAll();
            } else {
                Toast.makeText(this, "保存失败，SD卡写入权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Saves every picture in order on a worker thread; a failing picture is skipped.
     */
    private void saveAll() {
        // The dialog is shown on the main thread before the worker starts and is closed only in
        // the runnable posted at the end.
        progressDialog.show();
        // Snapshot taken on the main thread, so the worker iterates its own copy.
        final List<String> urls = new ArrayList<>(imageUrls);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int saved = 0;
                for (String url : urls) {
                    try {
                        // Each get() blocks until that picture is on disk, so pictures are fetched
                        // one after another, not in parallel.
                        File cached = Glide.with(getApplicationContext()).downloadOnly().load(url).submit().get();
                        String path = cached.getAbsolutePath();
                        // The list index is added to the timestamp because several pictures can be
                        // saved within the same millisecond; the third URL gets the millisecond
                        // value, then _2, then the cached file's suffix.
                        File target = new File(FileUtil.getSaveDir(""), System.currentTimeMillis() + "_" + urls.indexOf(url) + FileUtil.getSuffix(path));
                        FileUtil.copyFile(cached, target);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
                        saved++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                final int count = saved;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed only while still showing, since the dialog may already have
                        // been closed.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // When every picture was saved, the success text is shown; otherwise the
                        // toast gives the number saved, so 7 saved out of 9 reads 已保存7张.
                        Toast.makeText(ZhanshimianDownloadActivity.this,
                                count == urls.size() ? "下载成功!" : "已保存" + count + "张", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
