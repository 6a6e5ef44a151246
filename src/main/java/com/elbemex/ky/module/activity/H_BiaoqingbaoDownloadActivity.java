/*
 * Loads an expression category from the API page by page into expressionList, the one list behind
 * the grid, the item tap and the download button. Pull-to-refresh sets page to 1 and load-more
 * raises it, both before the same request method runs. A success goes to onDataLoaded, which
 * replaces or appends items; a failure goes to finishLoadAfterFailure, which closes the indicator
 * and rolls the page back. Tapping an item hands a snapshot of all loaded image addresses and ids
 * to ImageDetailsActivity. Downloading checks the storage permission, saves each address on a
 * background thread and closes the shared progress dialog after a delay.
 */
package com.elbemex.ky.module.activity;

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
import com.elbemex.ky.adapter.FenleiListAdapter;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.BiaoqingbaoCatsListBean;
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

import unnamed.ClickableAdapter;
import unnamed.ExpressionAdapter;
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
 * Shows one expression category: a header image and title from the launching intent, a paged
 * three-column grid of its items, and a download-all button for VIP users. It registers itself
 * with srf as both its refresh and its load-more listener; the callbacks are onRefresh and onLoadMore below.
 */
public class H_BiaoqingbaoDownloadActivity extends RxBaseActivity implements OnLoadMoreListener, OnRefreshListener {

    String TAG = "H_BiaoqingbaoDownloadActivity";

    private static ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    private static ExecutorService fixedPool = Executors.newFixedThreadPool(7);
    private static ExecutorService cachedPool = Executors.newCachedThreadPool();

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
    @BindView(R.id.srf)
    SmartRefreshLayout srf;


    /**
     * Header image address from the "head" extra, loaded into imgView once in initData.
     */
    private String headUrl;
    private String titleText;
    /**
     * Category id from the "id" extra, or -1 when the extra is absent; it is sent with every page
     * request.
     */
    private int catId;
    private int unusedInt;
    private String unusedStr;
    /**
     * Comes from the "type" extra (-1 when absent) and is passed unchanged to ImageDetailsActivity
     * on an item tap.
     */
    private int type;

    private static final int DEFAULT_CODE = 0;

    private boolean pendingReload = false;
    private int currentCount = 0;
    private boolean loading = false;
    /**
     * One-based number of the page to request next. onRefresh sets it to 1, onLoadMore raises it
     * before the request, and finishLoadAfterFailure lowers it again when that request fails.
     */
    private int page = 1;

    /**
     * Every item loaded since the last page-1 result, in server order. It is handed to the adapter
     * once and afterwards only cleared and appended in place.
     */
    private List<BiaoqingbaoCatsListBean.DataBeanX.DataBean> expressionList = new ArrayList<>();
    /**
     * Holds the items of the most recent successful response only; onDataLoaded copies them into
     * expressionList.
     */
    private List<BiaoqingbaoCatsListBean.DataBeanX.DataBean> dataList;

    /**
     * Rebuilt on each item tap from expressionList and handed to ImageDetailsActivity together
     * with the tapped position.
     */
    private List<String> imageUrlList = new ArrayList<>();
    private List<Integer> idList = new ArrayList<>();
    private FenleiListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhanshimian_dowload;
    }

    @Override
    public void initData(Bundle bundle) {
        titleText = getIntent().getStringExtra("title");
        headUrl = getIntent().getStringExtra("head");
        catId = getIntent().getIntExtra("id", -1);
        type = getIntent().getIntExtra("type", -1);

        // Load-more then waits for an explicit pull instead of firing on its own at the bottom of
        // the list, so each page request follows a user gesture.
        srf.setEnableAutoLoadMore(false);
        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);


        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already-cropped
        // bitmap and stay visible; the 2 is the corner radius in pixels.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.LOW)
                .placeholder(R.drawable.icon_img_default)
                .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(2)});
        Glide.with(this)
                .load(headUrl)
                .apply(requestOptions)
                .into(imgView);

        title.setText(titleText + "");
        tvDes.setText(titleText + "");

        // Created here, before any click can reach onViewClicked, because the download path and
        // the permission callbacks all show and dismiss this one instance.
        progressDialog = new CustomProgressDialog(this, "下载中...");

        // The adapter has to exist before the first request, because onDataLoaded uses it.
        initRecyclerView();
        setStatusBar();
    }

    /**
     * Requests the current page of the category with the stored user token. A result whose code is
     * 1 is stored in dataList and passed to onDataLoaded, and a failed request goes to
     * finishLoadAfterFailure.
     */
    private void setStatusBar() {

        // When offline this returns without a request and without touching the list; the refresh
        // layout is finished and the page number restored.
        if (NetworkUtils.isOffline(this)) {
            finishLoadAfterFailure();
            return;
        }

        // bindToLifecycle ties the subscription to the activity's lifecycle. The call runs on the
        // io scheduler, and results come back on the main thread, where the views are touched.
        RetrofitHelper.createApiAlt().getExpressions(page, "", "9iwoq0q0siw", PayStateHolder.get("userToken", ""), catId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) /*指定事件消费线程为UI Thread (main thread) */
                .subscribe(new Subscriber<BiaoqingbaoCatsListBean>() {

                    @Override
                    public void onNext(BiaoqingbaoCatsListBean result) {
                        // Any other code is ignored here: dataList keeps its previous value and
                        // onDataLoaded is not called.
                        if (result.getData().getCode() == 1) {
                            dataList = result.getData().getData();
                            onDataLoaded();
                        }

                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishLoadAfterFailure();
                    }
                });
    }

    /**
     * Closes whichever indicator the failed request came from. Page 1 means a refresh, which is
     * closed after a 1000 ms delay. A later page undoes onLoadMore's increment: after a failed
     * load of page 3, page is back at 2 and the next pull asks for 3 again.
     */
    private void finishLoadAfterFailure() {
        if (page == 1) {
            srf.finishRefresh(1000);
        } else {
            page--;
            srf.finishLoadMore();
        }
    }


    private void initRecyclerView() {
        rvExpressionDetails.setHasFixedSize(true);
        // Three columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvExpressionDetails.setLayoutManager(gridLayoutManager);
        //设置适配器
        adapter = new FenleiListAdapter(rvExpressionDetails, expressionList);
        rvExpressionDetails.setAdapter(adapter);

        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder itemHolder) {

                // Both lists are cleared first so that repeated taps do not pile up entries from
                // earlier snapshots.
                imageUrlList.clear();
                idList.clear();

                for (int i = 0; i < expressionList.size(); i++) {
                    // If reading one item fails, the error is logged and that item is skipped, so
                    // the remaining items still reach the detail screen.
                    try {
                        imageUrlList.add(expressionList.get(i).getClassImage());
                        idList.add(expressionList.get(i).getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Intent intent = new Intent(H_BiaoqingbaoDownloadActivity.this, ImageDetailsActivity.class);
                // ArrayList is Serializable, so these casts let both lists travel as intent
                // extras.
                intent.putExtra("mImageUrls", (Serializable) imageUrlList);
                intent.putExtra("ids", (Serializable) idList);
                intent.putExtra("position", position);
                intent.putExtra("fromWay", "biaoqing");
                intent.putExtra("type",type);
                startActivity(intent);

            }
        });
    }

    /**
     * Compared with totalCount in ImageDownloadTask.onDownloadDone; both counters start at 0.
     */
    int downloadedCount = 0;
    CustomProgressDialog progressDialog;

    /**
     * Set in onDestroy and read by the delayed dismiss that the download thread posts, so no toast
     * or dismiss runs on a destroyed activity.
     */
    private boolean activityDestroyed = false;

    @Override
    public void initListener() {
        title.setText(titleText + "");
    }

    /**
     * Saves a single image. doInBackground fetches the URL through Glide and copies the file to
     * the save directory, and onPostExecute schedules the closing of the progress dialog.
     */
    class ImageDownloadTask extends AsyncTask<String, Integer, Void> {
        private String label;
        private int position;

        public ImageDownloadTask(int position) {
            this.position = position;
        }

        protected Void downloadAndSave(String... imageUrls) {

            // Only the first argument is used; any further URLs are ignored.
            String imageUrl = imageUrls[0];
            try {
                // The chain download().submit(...).get() blocks this background thread until Glide
                // has the file. Integer.MIN_VALUE for both sizes is Glide's original-size marker.
                File cachedImage = (File) (Glide.with(H_BiaoqingbaoDownloadActivity.this))
                        .download(imageUrl)
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();

                String abPath = cachedImage.getAbsolutePath();
                // The file is named with the current time in milliseconds followed by the cached
                // file's suffix.
                String fileName = System.currentTimeMillis() + FileUtil.getFileSuffix(abPath);
                File dir = FileUtil.getSaveDir("");
                File saveFile = new File(dir, fileName);
                FileUtil.copyFile(cachedImage, saveFile);
                // The media scanner broadcast makes the new file visible to gallery apps without
                // waiting for a full rescan.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(saveFile.getPath())));
                sendBroadcast(intent);

            } catch (Exception e) {
            }

            return null;
        }


        protected void onProgress(Integer... progress) {

        }


        /**
         * Runs on the UI thread. After 4000 ms the dialog is closed only if downloadedCount >
         * totalCount - 5; with both counters at their initial 0 that reads 0 > -5, so the dialog
         * closes.
         */
        protected void onDownloadDone(Void done) {

            if (progressDialog.isShowing()) {
                // new Handler() binds to the looper of the current thread, which is the main one
                // here, so the runnable runs on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (downloadedCount > totalCount - 5) {
                            ToastUtils2.show("下载成功!");
                            progressDialog.dismiss();
                        }

                    }
                }, 4000);
            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            return downloadAndSave(strings);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            onProgress(values);
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            onDownloadDone(aVoid);
        }
    }

    /**
     * Saves every address in data, in order, once the storage permission is granted. The loop runs
     * on a new plain thread because each Glide future.get() blocks until its file is ready, and
     * onGranted may be called on the UI thread.
     */
    private void downloadAfterPermission(List data) {
        checkAndRequestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback() {
            @Override
            public void onGranted() {

                new Thread(new Runnable() {
                    File cachedImage;
                    String abPath;

                    Bitmap bitmap;

                    @Override
                    public void run() {

                        // Built once and applied to the download request of every item in the
                        // loop.
                        RequestOptions requestOptions = new RequestOptions().encodeFormat(Bitmap.CompressFormat.WEBP).format(DecodeFormat.PREFER_ARGB_8888);

                        for (int i = 0; i < data.size(); i++) {

                            FutureTarget<File> future = Glide.with(H_BiaoqingbaoDownloadActivity.this).download((Object) data.get(i)).apply(requestOptions).submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                            try {
                                cachedImage = future.get();

                                abPath = cachedImage.getAbsolutePath();
                                // The index i keeps file names apart when two items finish within
                                // the same millisecond, for example <millis>_0 and <millis>_1,
                                // each followed by its cached file's suffix.
                                String fileName = System.currentTimeMillis() + "_" + i + FileUtil.getFileSuffix(abPath);
                                File dir = FileUtil.getSaveDir("");
                                File saveFile = new File(dir, fileName);

                                FileUtil.copyFile(cachedImage, saveFile);

                                Log.d(TAG, "run: -----"+fileName);
                                Log.d(TAG, "run: -----"+saveFile);

                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(saveFile.getPath())));
                                sendBroadcast(intent);

                            } catch (Exception e) {
                                // A failed item is logged and the loop moves on, so one bad
                                // address does not stop the rest from saving.
                                e.printStackTrace();
                            }

                        }

                        // isShowing is read on this background thread. The dismiss is then posted
                        // to the UI thread, and it runs 4000 ms after every item has been tried.
                        if (progressDialog.isShowing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // This Handler is created inside runOnUiThread, so it is bound
                                    // to the main looper.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (activityDestroyed) {
                                                return;
                                            }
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
            public void onDenied(List<String> permissions) {
                // The dialog that onViewClicked showed is closed here, since no download will run.
                ToastUtils2.show("保存失败，SD卡写入权限被拒绝");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Request code that onRequestPermissionsResult matches to recognise this activity's storage
     * request.
     */
    private static final int REQUEST_STORAGE = 1;

    /**
     * 检查并获取运行时权限
     */
    public void checkAndRequestPermissions(String[] permissions, PermissionCallback callback) {
        permissionCallback = callback;
        List<String> requestPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(permission);
            }
        }
        if (!requestPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, requestPermissions.toArray(new String[requestPermissions.size()]),
                    REQUEST_STORAGE);
        } else {
            callback.onGranted();
        }
    }

    private PermissionCallback permissionCallback;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted. No callback runs in that case, and
        // the dialog is simply closed.
        if (requestCode == REQUEST_STORAGE && grantResults.length == 0 && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0) {
            List<String> deniedPermissions = new ArrayList<>();
            // permissions and grantResults are parallel arrays. Each entry that was not granted
            // adds its permission to the denied list, and only a result with every entry granted
            // counts as granted.
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                String permission = permissions[i];
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
            if (deniedPermissions.isEmpty()) {
                permissionCallback.onGranted();
            } else {
                permissionCallback.onDenied(deniedPermissions);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers through
        // H_BiaoqingbaoDownloadActivity_ViewBinding, after super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy, so the flag is already true for any delayed dismiss that
        // runs later.
        activityDestroyed = true;
        super.onDestroy();
    }

    @OnClick({R.id.back_btn, R.id.tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();//返回
                break;
            case R.id.tv_download:
                // Non-VIP users are sent to VipActivity instead. The image addresses of expressionList
                // are passed, so the download covers every page loaded so far.
                if (PayStateHolder.isVip()) {
                    List<String> urls = new ArrayList<>();
                    for (BiaoqingbaoCatsListBean.DataBeanX.DataBean item : expressionList) {
                        urls.add(item.getClassImage());
                    }
                    // Shown first: the save thread toasts and dismisses only while it is up.
                    progressDialog.show();
                    downloadAfterPermission(urls);
                } else {
                    startActivity(new Intent(this, VipActivity.class));
                }


                break;
        }
    }

    /**
     * Read together with downloadedCount in the threshold check of onDownloadDone.
     */
    private int totalCount = 0;

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        if (page == 1) {
            srf.setNoMoreData(false);
            srf.finishRefresh(1000);
            expressionList.clear();
            if (dataList != null) expressionList.addAll(dataList);
            rvExpressionDetails.setAdapter(adapter);
        } else {
            if (dataList != null) expressionList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }

        // A page of 0 to 9 items takes the finishLoadMoreWithNoMoreData() branch, and 10 or more
        // takes finishLoadMore(), so 10 is the page-size threshold.
        if (dataList == null || dataList.size() == 0 || dataList.size() < 10) {
            srf.finishLoadMoreWithNoMoreData();
        } else {
            srf.finishLoadMore();
        }
    }

    // 下拉刷新，重新加载第一页
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        setStatusBar();
    }

    // 上拉加载下一页
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        setStatusBar();
    }

    private Map<Integer, Boolean> checkedMap = new HashMap();

    List<String> pathList = new ArrayList<>();


}
