/*
 * Shows one sticker pack's images in a three-column grid, loads them page by page from the
 * expression-list API, and lets the user open a full-screen viewer or save every image. initData
 * reads the intent extras, sets up the refresh layout, header image and progress dialog, then
 * fetches the current page through setStatusBar. onRefresh and onLoadMore change the page and
 * fetch again, and onDataLoaded merges each result into expressionList, the list the adapter
 * shows. Saving decrypts every image URL, shows the progress dialog, checks the storage permission
 * and passes the list to SaveImagesCallback. That callback's thread later hides the dialog through
 * ShowToastRunnable and DismissRunnable.
 */
package com.elbemex.ky.module.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.elbemex.ky.bean.BiaoqingbaoNewBean;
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

public class Other_BiaoqingbaoDownloadActivity extends RxBaseActivity implements OnLoadMoreListener, OnRefreshListener {
    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVE = 1;
    /**
     * These executors are static, so every instance of this activity shares them.
     */
    private static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    private static ExecutorService fixedThreadPool = Executors.newFixedThreadPool(7);
    /**
     * DownloadTask runs on this pool, which starts a new thread whenever none is idle, so single
     * downloads run side by side.
     */
    private static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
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

    /**
     * Log tag, also read by SaveImagesRunnable so its output appears under the same tag.
     */
    String tag = "H_BiaoqingbaoDownloadActivity";
    private int expressionId;
    private String headUrl;
    private String fromWay;
    /**
     * Shared with SaveImagesCallback, SaveImagesRunnable and DismissRunnable. Whether it is still
     * showing decides if the delayed success toast and dismissal happen at all.
     */
    CustomProgressDialog progressDialog;
    int downloadedCount = 0;
    private boolean isLoading = false;
    private int pendingCount = 0;
    private boolean isRefreshing = false;
    private boolean isCancelled = false;
    private int totalCount = 0;
    /**
     * Per-position download flag. downloadImage sets it to true before starting a task, so the
     * same position is not started twice.
     */
    private Map<Integer, Boolean> downloadStates = new HashMap<>();
    List<String> cachedUrls = new ArrayList<>();
    /**
     * One-based page number sent to the API. onLoadMore raises it before fetching and onLoadFailed
     * lowers it again.
     */
    private int page = 1;
    private int type;
    /**
     * The list the adapter holds. It is changed in place, never replaced, so the adapter keeps
     * seeing the current items.
     */
    private List<BiaoqingbaoNewBean.DataBeanX.DataBean> expressionList = new ArrayList<>();
    /**
     * Scratch list that the item-click handler and the download button both clear and refill. The
     * download button passes this same object to SaveImagesCallback.
     */
    private List<String> imagePaths = new ArrayList<>();
    private List<Integer> expressionIds = new ArrayList<>();
    private int lastPosition;
    /**
     * The latest page from the API, read by onDataLoaded. It stays null until the first successful
     * response.
     */
    private List<BiaoqingbaoNewBean.DataBeanX.DataBean> expressions;
    private ExpressionAdapter adapter;
    /**
     * Kept because the system delivers the permission result later, in onRequestPermissionsResult,
     * which then calls onGranted or onDenied on it.
     */
    private PermissionCallback permissionCallback;
    private String titleText;
    private String extraText;


    @Override
    public void initData(Bundle savedInstanceState) {
        titleText = getIntent().getStringExtra("title");
        headUrl = getIntent().getStringExtra("head");
        fromWay = getIntent().getStringExtra("fromWay");
        // Falls back to -1 when the extra is missing, and that value is sent to the API unchanged.
        expressionId = getIntent().getIntExtra("id", -1);
        type = getIntent().getIntExtra("type",-1);
        // With auto load-more off, the next page is fetched only when the user pulls up.
        srf.setEnableAutoLoadMore(false);
        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);
        // Center crop runs first, then corners are rounded with a radius of 2 pixels. The low
        // priority lets other image loads go ahead of this header.
        RequestOptions options = new RequestOptions()
                .priority(Priority.LOW)
                .placeholder(R.drawable.icon_img_default)
                .transform(new Transformation[]{
                        new CenterCrop(),
                        new RoundedCorners(2)
                });
        Glide.with(this)
                .load(headUrl).apply(options).into(imgView);
        // Concatenating with an empty string shows the text "null" when the title extra is
        // missing.
        title.setText("" + titleText);
        tvDes.setText("" + titleText);
        progressDialog = new CustomProgressDialog(Other_BiaoqingbaoDownloadActivity.this, "下载中...");

        // The adapter must exist before the first response reaches onDataLoaded, so the grid is
        // set up before the fetch starts.
        initRecyclerView();
        setStatusBar();
    }

    /**
     * Requests the current page of the list. Offline or on errors it only ends the indicator, and
     * non-success codes are ignored, so the list stays as it was.
     */
    private void setStatusBar() {
        // Offline, this goes through the same path as a request error, so a load-more attempt also
        // rolls back its page increment.
        if (NetworkUtils.isNotConnected(Other_BiaoqingbaoDownloadActivity.this)) {
            onLoadFailed();
            return;
        }
        // 加载表情包列表
        RetrofitHelper.createApiAlt().getExpressionList(expressionId, 1,"", "9iwoq0q0siw",PayStateHolder.getString("userToken",""),2,page)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    // Nothing happens on completion; onDataLoaded or onLoadFailed has already
                    // stopped the indicator.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadFailed();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BiaoqingbaoNewBean) o);
                    }
                    // Only code 1 stores the page and calls onDataLoaded, which is where the
                    // refresh or load-more indicator is finished.
                    public void handleResponse(BiaoqingbaoNewBean bean) {
                        if (bean.getData().getCode() == 1) {
                            expressions = bean.getData().getData();
                            onDataLoaded();
                        }
                    }
                });
    }

    /**
     * Undoes the increment made by onLoadMore, so the next pull-up asks for the same page again.
     * For example, a failed page 3 sets page back to 2. On page 1 the refresh indicator closes
     * after 1000 ms.
     */
    private void onLoadFailed() {
        if (page > 1) {
            page--;
            srf.finishLoadMore();
        } else {
            srf.finishRefresh(1000);
        }
    }

    // 2, 弹出图片进行全屏浏览
    private void initRecyclerView() {
        rvExpressionDetails.setHasFixedSize(true);
        rvExpressionDetails.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets the live expressionList, not a copy.
        adapter = new ExpressionAdapter(rvExpressionDetails, expressionList);
        rvExpressionDetails.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder holder) {
                Log.d(tag, "onItemClick: ---------------11111111111111-------");
                imagePaths.clear();
                expressionIds.clear();
                // Items whose image fails to decrypt are left out of imagePaths, so the clicked
                // index moves down once for each earlier failure. For example, clicking position 5
                // when items 1 and 3 fail opens index 3.
                int detailPosition = position;
                for (int i = 0; i < expressionList.size(); i++) {
                    try {
                        imagePaths.add(AesUtil.decrypt(expressionList.get(i).getImage(), AppConstants.SECRET_IV));
                        expressionIds.add(expressionList.get(i).getId());
                    } catch (Exception e1) {
                        if (i < position) {
                            detailPosition--;
                        }
                        e1.printStackTrace();
                    }
                }
                // Both lists are ArrayLists, so they can be passed as Serializable extras. The ids
                // list lines up with the image list only when no decryption failed.
                startActivity(new Intent(Other_BiaoqingbaoDownloadActivity.this, ImageDetailsActivity.class)
                        .putExtra("mImageUrls",(Serializable) imagePaths)
                        .putExtra("ids",(Serializable) expressionIds)
                        .putExtra("position",detailPosition)
                        .putExtra("fromWay", fromWay)
                        .putExtra("type", type)
                        );
            }
        });
    }

    @Override
    public void initListener() {
        title.setText("" + titleText);
    }

    /**
     * Asks only for external-storage write access. Once it is granted, SaveImagesCallback starts
     * saving the given list.
     */
    private void requestPermissionThenSave(List list) {
        String[] permission = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };

        checkAndRequestPermissions(permission, new SaveImagesCallback(this, list));
    }

    /**
     * 授权请求
     */
    public void checkAndRequestPermissions(String[] permissions, PermissionCallback callback) {
        // 获取未授予的权限
        permissionCallback = callback;
        // Collects only the permissions not yet granted, so a system prompt appears just for
        // those.
        List needRequestPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Other_BiaoqingbaoDownloadActivity.this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissions.add(permission);
            }
        }

        // 获取成功，调用回调-继续app流程。
        if (needRequestPermissions.isEmpty()) {
            // If everything is already granted, the callback runs at once and no system dialog
            // appears.
            callback.onGranted();
        } else {
            // This request code is the one onRequestPermissionsResult checks for; any other code
            // is ignored there.
            int requestCode = 1;
            ActivityCompat.requestPermissions(Other_BiaoqingbaoDownloadActivity.this, (String[]) needRequestPermissions.toArray(
                    new String[needRequestPermissions.size()]), requestCode);
        }
    }

    /**
     * 授权请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Android returns empty results when a request is interrupted. In that case neither
            // onGranted nor onDenied is called, and the download dialog is dismissed.
            if (!(grantResults.length > 0)) {
                progressDialog.dismiss();
                return;
            }

            // permissions and grantResults are parallel arrays, so the same index names the denied
            // permission.
            List<String> deniedPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            if (deniedPermissions.isEmpty()) {
                permissionCallback.onGranted();
            } else {
                permissionCallback.onDenied(deniedPermissions);
            }
        }
    }

    /*---------------------------------------------- 下载 --------------------------------------------------*/

    // 下载功能
    private void downloadImage(String url, int position) {
        // 检查下载状态
        Boolean downloadState = downloadStates.get(position);
        Log.d(tag, "downloadImg: -----" + downloadState);
        if (!downloadState) {
            // 标记开始下载
            downloadStates.put(position, true);
            // 下载图片
            new DownloadTask(position).executeOnExecutor(cachedThreadPool, url);
        }
    }


    /**
     * Downloads one URL through Glide's cache, copies the file into the save directory under a
     * timestamp name, and asks the media scanner to index it. Exceptions are swallowed, so
     * onPostExecute runs whether or not the copy worked.
     */
    class DownloadTask extends AsyncTask<String, Integer, Void> {
        private int position;
        private String name;

        public DownloadTask(int position) {
            this.position = position;
        }

        @Override
        protected Void doInBackground(String... urls) {
            String url = urls[0];
            try {
                FutureTarget<File> future = Glide.with(Other_BiaoqingbaoDownloadActivity.this)
                        .download(url)
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                // get() blocks this background thread until Glide has the file or fails.
                File imgFile = future.get();
                // 获取原路径
                String imgPath = imgFile.getAbsolutePath();
                // 重命名
                String oldName = System.currentTimeMillis() + FileUtil.getSuffix(imgPath);
                // 在新目录下创建文件对象
                // 文件夹下面的名字是命名好的
                String newName = "";
                // The file name is the current time in milliseconds plus the source file's suffix,
                // placed in the directory FileUtil returns for an empty name.
                File dirFile = new File(FileUtil.getSaveDir(newName), oldName);
                // 复制文件到新目录下
                FileUtil.copyFile(imgFile, dirFile);
                // Without this broadcast the saved file would not appear in gallery apps until the
                // next media scan.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(dirFile.getPath()));
                intent.setData(uri);
                sendBroadcast(intent);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onDownloadFinished(aVoid);
        }

        /**
         * Acts only while the dialog is showing. After 4000 ms it dismisses the dialog if
         * downloadedCount is greater than totalCount minus 5; with both at 0 the check is 0 > -5,
         * so it dismisses.
         */
        protected void onDownloadFinished(Void aVoid) {
            // 下载结束后清理
            if (progressDialog.isShowing()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (downloadedCount > (totalCount - 5)) {
                            ToastUtils2.show("下载成功!");
                            progressDialog.dismiss();
                        }
                    }
                }, 4000);
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through the generated binding
        // class. It must run after super.onCreate has set the content view.
        ButterKnife.bind(this);
    }

    /**
     * Back closes the screen. Download saves all images for VIP users and opens VipActivity for
     * everyone else.
     */
    @OnClick({R.id.back_btn, R.id.tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_download:
                if(PayStateHolder.isVip()){
                    imagePaths.clear();
                    // Images that fail to decrypt are skipped here, so they are not saved.
                    for (int i = 0; i < expressionList.size(); i++) {
                        try {
                            imagePaths.add(AesUtil.decrypt(expressionList.get(i).getImage(), AppConstants.SECRET_IV));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    // Shown before the save thread starts, which dismisses it only if it is still
                    // showing when saving ends.
                    progressDialog.show();
                    requestPermissionThenSave(imagePaths);
                }else {
                    startActivity(new Intent(this,VipActivity.class));
                }
                break;
        }
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        // Page 1 replaces the whole list and re-enables load-more. Setting the adapter again makes
        // the grid rebind from scratch. Later pages append and notify instead.
        if (page == 1) {
            srf.setNoMoreData(false);
            srf.finishRefresh(1000);
            expressionList.clear();
            if (expressions != null) expressionList.addAll(expressions);
            rvExpressionDetails.setAdapter(adapter);
        } else {
            if (expressions != null) expressionList.addAll(expressions);
            adapter.notifyDataSetChanged();
        }
        if (expressions == null || expressions.size() == 0) {
            srf.finishLoadMoreWithNoMoreData();
        } else {
            // A page of 10 or more items keeps load-more open. A shorter or empty page, for
            // example 7 items, marks the end of the data.
            if (expressions.size() >= 10) {
                srf.finishLoadMore();
            } else {
                srf.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh always starts again from page 1.
        page = 1;
        setStatusBar();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The increment happens before the fetch; onLoadFailed reverses it if the request fails.
        page++;
        setStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhanshimian_dowload;
    }
}
