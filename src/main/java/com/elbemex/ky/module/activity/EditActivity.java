/*
 * Avatar editing screen. It shows BitmapHolder.placeholder, loads a page of avatar templates from
 * the server and lists them horizontally. Tapping a template requires login and VIP status; it
 * then resizes the picture to the template's rectangle and loads the template image into imgView2.
 * "Next" captures rlView as a bitmap and runs a chain: requestUploadToken, setTokenData,
 * uploadFile to Qiniu, then submitResult, which opens YulanActivity when the server reports code
 * 1. The steps pass data through fields: touxiangList, resultBitmap, tokenBean, uploadKey and
 * uploadHash, and imageUrl.
 */
package com.elbemex.ky.module.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.TouxiangzhizuoAdapter;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.QNTokenBean;
import com.elbemex.ky.bean.ResultBean;
import com.elbemex.ky.bean.TouxiangZhizuoBean;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AesUtil;
import unnamed.ApiUrls;
import unnamed.AppConstants;
import unnamed.AppContextHolder;
import unnamed.AppUtils2;
import unnamed.BitmapHolder;
import unnamed.ClickableAdapter;
import com.bumptech.glide.Glide;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.NetworkUtils;
import androidx.annotation.NonNull;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.PayStateHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.RetrofitHelper;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import unnamed.ToastUtils2;

/**
 * 图片编辑界面
 */
public class EditActivity extends RxBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.img_f)
    ImageView imgF;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.img_yuan)
    CircleImageView imgYuan;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.img_y)
    ImageView imgY;
    @BindView(R.id.img_view2)
    ImageView imgView2;
    private TouxiangzhizuoAdapter touxiangAdapter;
    /**
     * Null until the first list response arrives; the adapter and the click handler both read
     * whatever this holds at that moment.
     */
    private List<TouxiangZhizuoBean.DataBeanX.DataBean> touxiangList;
    /**
     * Filled from the tapped template's comma-separated location and kept as strings until layout
     * converts them with Double.valueOf.
     */
    private String lipstickTop;
    private String lipstickLeft;
    private String lipstickWidth;
    private String lipstickHeight;
    private QNTokenBean.DataBean tokenBean;

    /**
     * Page number sent with the list request. handleData replaces touxiangList outright, so a
     * higher page shows only that page, not an accumulated list.
     */
    private int pageIndex = 1;
    private List<TouxiangZhizuoBean.DataBeanX.DataBean> pendingList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_touxiang;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The placeholder bitmap is shown before any template has been chosen.
        imgView.setImageBitmap(BitmapHolder.placeholder);
        // Builds the list with a null data list right away; the list is built again once the
        // response arrives in handleData.
        onNetworkChanged();
        setStatusBar();
    }

    private void setStatusBar() {
        // Sends pageIndex, two empty strings and the saved user token. bindToLifecycle ties the
        // subscription to this activity's lifecycle. Work runs on the io scheduler and results are
        // delivered on the main thread, where handleData updates views.
        RetrofitHelper.createApi().getTouxiangList(pageIndex, "", "", PayStateHolder.getString("userToken", ""))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object object) {
                        handleData((TouxiangZhizuoBean) object);
                    }

                    public void handleData(TouxiangZhizuoBean touxiangZhizuoBean) {
                        // The response list replaces the current one, and onNetworkChanged then
                        // builds a new adapter over it.
                        touxiangList = touxiangZhizuoBean.getData().getData();
                        onNetworkChanged();

                        // Resets both preview icons and their labels after each successful load.
                        imgF.setImageResource(R.drawable.icon_touxiang_default);
                        imgY.setImageResource(R.drawable.icon_touxiang_default);
                        tvTitle1.setText("原图");
                        tvTitle2.setText("圆形");
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // On failure, the current list and views stay as they were and a message is shown.
                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils2.showToast("获取列表失败");

                    }
                });
    }

    @Override
    public void onNetworkChanged() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppContextHolder.getAppContext(), LinearLayoutManager.HORIZONTAL, false));
        // A new adapter and click listener on every call; touxiangList is read at click time, not
        // captured here.
        touxiangAdapter = new TouxiangzhizuoAdapter(recyclerView, touxiangList);
        recyclerView.setAdapter(touxiangAdapter);
        touxiangAdapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder itemHolder) {
                // Login is checked before VIP: a user who is not logged in goes to LoginActivity,
                // and a logged-in non-VIP user goes to VipActivity.
                if (!PayStateHolder.isLoggedIn()) {
                    startActivity(new Intent(AppContextHolder.getAppContext(), LoginActivity.class));
                    return;
                }
                if (!PayStateHolder.isVip()) {
                    startActivity(new Intent(EditActivity.this, VipActivity.class));
                    return;
                }

                imgView2.setVisibility(View.VISIBLE);
                // 位置格式: top,left,width,height
                lipstickTop = touxiangList.get(position).getLipstickLocation().split(",")[0];
                // The location must contain at least four comma-separated numbers, because indexes
                // 0 to 3 are read.
                lipstickLeft = touxiangList.get(position).getLipstickLocation().split(",")[1];
                lipstickWidth = touxiangList.get(position).getLipstickLocation().split(",")[2];
                lipstickHeight = touxiangList.get(position).getLipstickLocation().split(",")[3];
                Log.d(TAG, "onItemClick: --------111-------" + lipstickWidth);
                Log.d(TAG, "onItemClick: --------222-------" + lipstickHeight);
                // Each value is truncated to an int and multiplied by 3, and the margins shift 5
                // px up and left. For "20.7,30,40,50" this gives a size of 120×150 with a left
                // margin of 85 and a top margin of 55.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Double.valueOf(lipstickWidth).intValue() * 3, Double.valueOf(lipstickHeight).intValue() * 3);
                layoutParams.setMargins(Double.valueOf(lipstickLeft).intValue() * 3 - 5, Double.valueOf(lipstickTop).intValue() * 3 - 5, 0, 0);

                // Both views get the same params; the type check below decides which one is
                // visible.
                imgView.setLayoutParams(layoutParams);
                imgYuan.setLayoutParams(layoutParams);

                // Lipstick type 1 uses the circular view; any other type uses the plain image
                // view.
                if (touxiangList.get(position).getLipstickType() == 1) {
                    imgYuan.setImageBitmap(BitmapHolder.placeholder);
                    imgYuan.setVisibility(View.VISIBLE);
                    imgView.setVisibility(View.GONE);
                } else {
                    imgView.setImageBitmap(BitmapHolder.placeholder);
                    imgYuan.setVisibility(View.GONE);
                    imgView.setVisibility(View.VISIBLE);
                }
                try {
                    // The overlay URL is the template image decrypted with AesUtil and
                    // AppConstants.SECRET_IV. On any exception the trace is printed and imgView2
                    // keeps its previous content.
                    Glide.with(AppContextHolder.getAppContext()).load("" + AesUtil.decrypt(touxiangList.get(position).getLipstickImage(), AppConstants.SECRET_IV)).into(imgView2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // rlView is made visible again on every resume.
        rlView.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.back_btn, R.id.ll_one, R.id.ll_two, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.ll_one:
                // "Original": shows the plain picture and hides the template overlay.
                imgView.setImageBitmap(BitmapHolder.placeholder);
                imgYuan.setVisibility(View.GONE);
                imgView.setVisibility(View.VISIBLE);
                imgView2.setVisibility(View.GONE);
                break;
            case R.id.ll_two:
                // "Circle": resets the circular view to fill its parent, because a template tap
                // may have shrunk it, and hides the overlay.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                imgYuan.setLayoutParams(layoutParams);
                imgYuan.setImageBitmap(BitmapHolder.placeholder);
                imgYuan.setVisibility(View.VISIBLE);
                imgView.setVisibility(View.GONE);
                imgView2.setVisibility(View.GONE);
                break;
            case R.id.tv_next:
                if (PayStateHolder.isLoggedIn()) {
                    // The capture must happen before requestUpload, because uploadFile reads
                    // resultBitmap. The capture also keeps a copy in BitmapHolder.captured.
                    BitmapHolder.captured = AppUtils2.viewToBitmap(rlView);
                    resultBitmap = BitmapHolder.captured;
                    requestUpload();
                } else {
                    startActivity(new Intent(EditActivity.this, LoginActivity.class));
                }

                break;
        }
    }


    /**
     * Bitmap that uploadFile encodes; it is set only by the tv_next click.
     */
    private Bitmap resultBitmap;

    private void requestUpload() {
        requestUploadToken();
    }

    /**
     * Maps the token response to its data bean before it reaches setTokenData; the request uses a
     * fixed first argument and an empty second one.
     */
    private void requestUploadToken() {
        // On success the token bean goes to setTokenData. Errors go to handleError, which shows a
        // message.
        RetrofitHelper.createApi().getUploadToken("9iwoq0q0siw", "").compose(bindToLifecycle())
                .map(EditActivity::extractTokenData)
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setTokenData,
                        EditActivity::handleError);
    }

    private static QNTokenBean.DataBean extractTokenData(QNTokenBean responseBody) {
        return responseBody.getData();
    }

    /**
     * Keeps the bean and passes its inner data string to uploadFile as the Qiniu upload token.
     */
    private void setTokenData(QNTokenBean.DataBean data) {
        tokenBean = data;
        uploadFile(tokenBean.getData());
    }

    private String uploadKey, uploadHash;

    /**
     * Created on the first upload and reused for later ones.
     */
    private UploadManager uploadManager;

    private void uploadFile(String uptoken) {
        if (uploadManager == null) {
            // Uploads go to the single host in ApiUrls.uploadHost, with HTTPS turned off.
            uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{ApiUrls.uploadHost})).useHttps(false).build());
        }

        // No extra parameters, no MIME type, CRC check off, a progress handler that does nothing,
        // and no cancellation signal.
        UploadOptions opt = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
            }
        }, null);

        long start = System.currentTimeMillis();
        // The captured view is sent as PNG bytes.
        byte[] imageData = AppUtils2.bitmapToPngBytes(resultBitmap);

        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {
            }
        });
        // No key is given, so the stored key is read back from the response.
        uploadManager.put(imageData, null, uptoken, new UpCompletionHandler() {
            @Override
            public void complete(final String key, final ResponseInfo info, final JSONObject response) {
                //response包含hash、key等信息，具体字段取决于上传策略的设置
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        // Success here depends only on a non-null response. It builds imageUrl
                        // from the returned key and continues with submitResult on the main
                        // thread. A missing "hash" or "key" prints the JSONException and ends the
                        // chain.
                        if (response != null) {
                            try {
                                uploadHash = response.getString("hash");
                                uploadKey = response.getString("key");
                                imageUrl = "https://files.example/" + uploadKey;
                                submitResult();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                // This check only logs and shows a failure toast; it runs independently of the
                // response handling above, so both may act.
                if (info.isOK()) {
                    Log.d(TAG, "complete: ------ok-----");
                } else {
                    Log.d(TAG, "complete: ------fail-----");
                    AsyncRun.runInMain(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils2.showToast("上传失败");
                        }
                    });
                }
            }
        }, opt);
    }

    private String imageUrl;

    private void submitResult() {
        // Without a network connection this returns silently, so the uploaded image is never
        // submitted and no message is shown.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            return;
        }

        // Submits imageUrl together with fixed values and the saved user token; results arrive on
        // the main thread.
        RetrofitHelper.createApiAlt()
                .submitImage(1, "", "9iwoq0q0siw", PayStateHolder.getString("userToken", ""), imageUrl, 2)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object object) {
                        handleResult((ResultBean) object);
                    }

                    public void handleResult(ResultBean resultBean) {
                        // Either way the server's context text is shown, but only code 1 moves on
                        // to YulanActivity.
                        if (resultBean.getData().getCode() == 1) {
                            ToastUtils2.showToast("" + resultBean.getContext());
                            startActivity(new Intent(EditActivity.this, YulanActivity.class));
                        } else {
                            ToastUtils2.showToast("" + resultBean.getContext());
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils2.showToast("提交失败");
                    }
                });
    }


    private static final String TAG = "EditActivity";


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the first page.
        pageIndex = 1;
        setStatusBar();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more requests the next page.
        ++pageIndex;
        setStatusBar();
    }

    /**
     * Error handler for the token request; it shows the same "upload failed" message as a failed
     * upload.
     */
    private static void handleError(Throwable t) {
        ToastUtils2.showToast("上传失败");
    }

    public void loadData() {
    }

}
