/*
 * Loads pages of an avatar set over the network, shows them in a grid, opens a detail screen for a
 * tapped item and saves all items to storage for VIP users. initData reads the set's id, title and
 * header image from the launching Intent and starts the first request through setStatusBar.
 * Refresh and load-more change pageNumber before calling it again, and onDataLoaded replaces or
 * appends rows in items, the list the adapter shows. The download button decrypts each row's image
 * address, shows the progress dialog and passes the list through the storage permission check to a
 * background thread that copies each Glide download into the save directory.
 */
package com.elbemex.ky.module.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.TouxiangNewBean;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AesUtil;
import unnamed.AppConstants;
import unnamed.AvatarAdapter;
import unnamed.ClickableAdapter;
import unnamed.FileUtil;
import unnamed.NetworkUtils;
import unnamed.PayStateHolder;
import unnamed.PermissionCallback;
import unnamed.RetrofitHelper;
import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import unnamed.ToastUtils2;

/**
 * Shows one avatar set in a 3-column grid. Pages come through the srf callbacks onRefresh() and
 * onLoadMore(), and the download button saves every item to storage.
 */
public class TouxiangDownloadActivity extends RxBaseActivity implements OnLoadMoreListener, OnRefreshListener {
    String logTag = "H_BiaoqingbaoDownloadActivity";
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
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
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    private AvatarAdapter adapter;
    /**
     * Rows the adapter displays; the adapter is built over this same list, which is only cleared
     * and appended to, never reassigned.
     */
    private List<TouxiangNewBean.DataBeanX.DataBean> items = new ArrayList<>();
    private boolean isRefreshing = false;
    private int loadedCount;
    /**
     * Rows of the most recent response whose code was 1, set just before onDataLoaded reads it.
     */
    private List<TouxiangNewBean.DataBeanX.DataBean> dataList;
    int downloadedCount = 0;
    private int totalCount = 0;
    private int type;
    private String titleText;
    private int imageId;
    private String subtitle;
    /**
     * Page 1 means a fresh list: onDataLoaded replaces items, and finishLoadAfterFailure finishes
     * the refresh instead of stepping back a page.
     */
    private int pageNumber = 1;
    private String headUrl;
    private String fromWay;
    /**
     * Filled together with imageIds when an item is tapped, so index k of each refers to the same
     * row; the download button refills this list alone.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<Integer> imageIds = new ArrayList<>();
    private PermissionCallback permissionCallback;
    private boolean hasMore = false;
    private static final int PERMISSION_REQUEST_CODE = 1;
    private int scrollOffset = 0;
    private boolean loadingInProgress = false;
    List<String> savedPaths = new ArrayList<>();
    /**
     * Marks positions downloadImage has already started, so the same position is not queued twice.
     */
    private Map<Integer, Boolean> downloadingFlags = new HashMap<>();
    private static final int INITIAL_INDEX = 0;
    /**
     * Static, so these pools are shared by every instance of this activity; ImageDownloadTask runs
     * on the cached pool.
     */
    private static ExecutorService SINGLE_THREAD_EXECUTOR = Executors.newSingleThreadExecutor();
    private static ExecutorService FIXED_THREAD_EXECUTOR = Executors.newFixedThreadPool(7);
    private static ExecutorService CACHED_THREAD_EXECUTOR = Executors.newCachedThreadPool();
    CustomProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhanshimian_dowload;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleText = getIntent().getStringExtra("title");
        headUrl = getIntent().getStringExtra("head");
        fromWay = getIntent().getStringExtra("fromWay");
        // The id and type are -1 when the Intent does not carry them.
        imageId = getIntent().getIntExtra("id",-1);
        type = getIntent().getIntExtra("type",-1);
        // With auto load-more off, the next page is requested only when the user pulls up past the
        // end of the list.
        srf.setEnableAutoLoadMore(false);
        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);
        RequestOptions options = new RequestOptions()
                .priority(Priority.LOW)
                .placeholder(R.drawable.icon_img_default).transform(new Transformation[]{new CenterCrop(), new RoundedCorners(2)});
        Glide.with(TouxiangDownloadActivity.this).load(headUrl).apply(options).into(imgView);
        title.setText(titleText + "");
        tvDes.setText(titleText + "");
        progressDialog = new CustomProgressDialog(this, "下载中...");
        // The adapter must exist before setStatusBar, whose response path either re-sets or
        // notifies it.
        setupRecyclerView();
        setStatusBar();
    }

    private void setStatusBar() {
        // With no network the request is skipped and the indicator is finished exactly as for a
        // failed request.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            finishLoadAfterFailure();
            return;
        }
        // Requests page pageNumber of set imageId with the stored user token. bindToLifecycle ties
        // the subscription to this activity, the call runs on the io scheduler, and results arrive
        // on the main thread where the views are changed.
        RetrofitHelper.createApiAlt().getAvatarList(pageNumber, 1, "",
                "9iwoq0q0siw", PayStateHolder.getString("userToken", ""), imageId).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object object) {
                        onResult((TouxiangNewBean) object);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // On an error the list is left unchanged and the load indicator finished.
                    @Override
                    public void onError(Throwable throwable) {
                        finishLoadAfterFailure();
                    }


                    /**
                     * 当返回的code属性为1时正常加载数据
                     */
                    public void onResult(TouxiangNewBean qqText) {
                        // Any other code leaves items and pageNumber as they are.
                        if (qqText.getData().getCode() == 1) {
                            dataList = qqText.getData().getData();
                            onDataLoaded();
                        }
                    }


                });
    }

    /**
     * Undoes the pageNumber++ from onLoadMore so a retry asks for the same page; on page 1 there
     * is nothing to undo, and the refresh indicator closes after a 1000 ms delay.
     */
    private void finishLoadAfterFailure() {
        if (pageNumber == 1) {
            srf.finishRefresh(1000);
        } else {
            pageNumber--;
            srf.finishLoadMore();
        }
    }

    private void setupRecyclerView() {
        rvExpressionDetails.setHasFixedSize(true);
        rvExpressionDetails.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter holds the items list itself, so rows added to items show up after the
        // adapter is notified or set again.
        adapter = new AvatarAdapter(rvExpressionDetails, items);
        rvExpressionDetails.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder vh) {
                Log.d(logTag, "onItemClick: ---------------11111111111111-------");
                imageUrls.clear();
                imageIds.clear();
                // detailPosition is the tapped row's index among rows that decrypt. With 6 rows,
                // tapping position 4 while rows 1 and 2 fail gives 2, and imageUrls then holds
                // rows 0, 3, 4 and 5, so index 2 is still row 4.
                int detailPosition = position;
                for (int j = 0; j < items.size(); j++) {
                    try {
                        imageUrls.add(AesUtil.decrypt(items.get(j).getImage(), AppConstants.SECRET_IV));
                        // The id is added only after its address decrypts, keeping imageUrls and
                        // imageIds the same length and in step.
                        imageIds.add(items.get(j).getId());
                    } catch (Exception TetailEntity) {
                        if (j < position) {
                            detailPosition--;
                        }
                        TetailEntity.printStackTrace();
                    }

                }
                startActivity(new Intent(TouxiangDownloadActivity.this, ImageDetailsActivity.class)
                        .putExtra("mImageUrls", (Serializable) imageUrls)
                        .putExtra("ids", (Serializable) imageIds)
                        .putExtra("position", detailPosition)
                        .putExtra("fromWay", fromWay)
                        .putExtra("type", type)
                );
            }
        });


    }

    @Override
    public void initListener() {
        title.setText(titleText + "");
    }

    /**
     * Runs the save once storage write permission is held, either at once or after the system
     * prompt answers through onRequestPermissionsResult.
     */
    private void checkStoragePermissionAndSave(List list) {

        ensurePermissions(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // A separate thread is needed because future.get() blocks until each file
                        // is fetched.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap;
                                File cachedFile;
                                String path;
                                RequestOptions options = new RequestOptions()
                                        .encodeFormat(Bitmap.CompressFormat.WEBP)
                                        .format(DecodeFormat.PREFER_ARGB_8888);
                                for (int i = 0; i < list.size(); i++) {
                                    FutureTarget<File> future = Glide.with(TouxiangDownloadActivity.this)
                                            .download(list.get(i))
                                            .apply(options).submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                                    try {
                                        cachedFile = future.get();
                                        //这个就是返回的缓存文件
                                        path = cachedFile.getAbsolutePath();
                                        //新建目标文件
                                        // The millisecond prefix and the index keep saves from
                                        // overwriting each other; the suffix is the picture's type.
                                        String newFileName = System.currentTimeMillis() + "_" + i + FileUtil.getFileSuffix(path);
                                        File sharePhotoFile = new File(FileUtil.getSaveDir(""), newFileName);
                                        FileUtil.copyFile(cachedFile, sharePhotoFile);
                                        Log.d(logTag, "run: -----" + newFileName);
                                        Log.d(logTag, "run: -----" + sharePhotoFile);
                                        //通知图库更新
                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                Uri.fromFile(new File(sharePhotoFile.getPath()))));


                                    } catch (Exception TexceptionEntity) {
                                        // A failed row is logged and skipped; the loop goes on
                                        // with the next address.
                                        TexceptionEntity.printStackTrace();
                                    }

                                }
                                // The toast and dismissal happen only if the dialog is still up,
                                // 4000 ms after the last row, and are skipped once the activity is
                                // destroyed.
                                if (progressDialog.isShowing()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The Handler is created inside runOnUiThread so it
                                            // attaches to the main looper; the save thread has no
                                            // looper of its own.
                                            new android.os.Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (isDestroyed()) {
                                                        return;
                                                    }
                                                    aqpShow();
                                                }

                                                private void aqpShow() {
                                                    ToastUtils2.show("下载成功!");
                                                    progressDialog.dismiss();
                                                }
                                            }, 4000);


                                        }
                                    });

                                }

                            }
                        }).start();


                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        ToastUtils2.show("保存失败，SD卡写入权限被拒绝");
                        progressDialog.dismiss();
                    }
                }

        );
    }

    /**
     * Asks only for permissions not yet granted; if none are missing, the callback runs at once on
     * the calling thread.
     */
    public void ensurePermissions(String[] permissions, PermissionCallback callback) {
        // Stored before any request so onRequestPermissionsResult can resume the flow later.
        permissionCallback = callback;
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            int isGranted = ContextCompat.checkSelfPermission(this, permission);
            if (isGranted != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }

        if (!deniedList.isEmpty()) {
            ActivityCompat.requestPermissions(
                    this, deniedList.toArray(new String[deniedList.size()]), PERMISSION_REQUEST_CODE
            );
        } else {
            callback.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An interrupted request delivers empty arrays, and then neither onGranted nor
            // onDenied is called; the download dialog is dismissed.
            if (grantResults.length > 0) {
                List<String> deniedList = new ArrayList<>();
                // permissions and grantResults are parallel arrays, so index i pairs each
                // permission with its result.
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedList.add(permission);
                    }
                }
                if (deniedList.isEmpty()) {
                    permissionCallback.onGranted();
                } else {
                    permissionCallback.onDenied(deniedList);
                }
            } else {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Starts an ImageDownloadTask for position i on the cached pool unless that position is
     * already marked; the mark is set before the task starts.
     */
    private void downloadImage(String url, int i) {
        Boolean downloading = downloadingFlags.get(i);
        Log.d(logTag, "downloadImg: -----" + downloading);
        if (!downloading) {
            downloadingFlags.put(i, true);
            new ImageDownloadTask(i).executeOnExecutor(CACHED_THREAD_EXECUTOR, url);
        }
    }

    /**
     * Fetches one address through Glide on a worker thread, copies the cached file into the save
     * directory under a time-stamped name and asks the media scanner to index it; onPostExecute
     * then runs on the main thread.
     */
    class ImageDownloadTask extends AsyncTask<String, Integer, Void> {
        private String logTag;
        private int position;

        public ImageDownloadTask(int i) {
            position = i;
        }

        @Override
        protected Void doInBackground(String... strings) {
            return downloadAndScan(strings);
        }

        protected Void downloadAndScan(String... params) {
            String url = params[0];
            try {
                File cachedFile = Glide.with(TouxiangDownloadActivity.this)
                        .download(url)
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

                //保存到相册
                String cachedFilePath = cachedFile.getAbsolutePath();
                //给文件赋予新名字
                String cachedFileName = FileUtil.getFileName(cachedFilePath);
                // Prefixing the current time in milliseconds to the cached file's own name gives
                // each copy a distinct name.
                String photoFileName = System.currentTimeMillis() + cachedFileName;
                File sharePhotoFile = new File(FileUtil.getSaveDir(""), photoFileName);
                FileUtil.copyFile(cachedFile, sharePhotoFile);
                //通知图库更新
                Uri uri = Uri.fromFile(new File(sharePhotoFile.getPath()));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            } catch (Exception TexceptionEntity) {
            }
            // A failed fetch or copy is swallowed, and onPostExecute still runs.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showSuccessAndDismiss(aVoid);
        }

        protected void showSuccessAndDismiss(Void aVoid) {


            if (progressDialog.isShowing()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked 4000 ms after this task ends; with both counters at their
                        // initial 0 the test is 0 > -5, which holds.
                        if (downloadedCount > totalCount - 5) {

                            ToastUtils2.show("下载成功!");
                            progressDialog.dismiss();
                        }
                    }
                }, 4000);
            }


        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            onProgressValues(progress);
        }

        protected void onProgressValues(Integer... progress) {

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through the generated
        // TouxiangDownloadActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.back_btn, R.id.tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_download:
                // Non-VIP users are sent to VipActivity and nothing is downloaded.
                if (!PayStateHolder.isVip()) {
                    Intent intent = new Intent(this, VipActivity.class);
                    startActivity(intent);
                    return;
                }
                imageUrls.clear();
                // Rows whose address fails to decrypt are skipped, so fewer files than rows may be
                // saved.
                for (int i = 0; i < items.size(); i++) {
                    try {
                        imageUrls.add(AesUtil.decrypt(items.get(i).getImage(), AppConstants.SECRET_IV));
                    } catch (Exception TetailEntity) {
                        TetailEntity.printStackTrace();
                    }

                }
                // Shown before the save thread starts, whose completion step dismisses it.
                progressDialog.show();
                checkStoragePermissionAndSave(imageUrls);

                break;
        }
    }

    /**
     * 分页加载数据
     */
    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        if (pageNumber == 1) {
            // Clearing the no-more-data state re-enables load-more after an earlier short page had
            // ended it.
            srf.setNoMoreData(false);
            srf.finishRefresh(1000);
            items.clear();
            if (dataList != null) items.addAll(dataList);
            rvExpressionDetails.setAdapter(adapter);
        } else {
            if (dataList != null) items.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
        // A page with fewer than 10 rows, or no rows, takes the srf.finishLoadMoreWithNoMoreData()
        // branch. A full page takes srf.finishLoadMore().
        if (dataList == null || dataList.size() == 0 || dataList.size() < 10) {
            srf.finishLoadMoreWithNoMoreData();
        } else {
            srf.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes onDataLoaded replace items rather than append to them.
        pageNumber = 1;
        setStatusBar();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Moves to the next page, which onDataLoaded appends. A failed load moves it back.
        pageNumber++;
        setStatusBar();

    }
}
