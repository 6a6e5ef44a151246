/*
 * Binds a list of posts to RecyclerView rows, each showing an avatar, a name, decrypted text and
 * zero, one or several decrypted image URLs, plus share, save and lock controls. onBindViewHolder
 * hands each row to setItemListeners, which decrypts the item's fields with AesUtil. It then picks
 * a layout by whether text exists and how many images there are, and attaches click handlers that
 * capture per-row copies of the URL lists. Rows with several images get a nested grid from
 * initImageGrid. Saving passes two permission checks, then startDownloads queues
 * ImageDownloadTasks on a shared pool whose onPostExecute counts them down and closes a progress
 * dialog.
 */
package com.elbemex.ky.adapter.pt;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.ResultBean;
import com.elbemex.ky.bean.ZhanshimianListBean;
import com.elbemex.ky.module.activity.ImageViewPagerActivity;
import com.elbemex.ky.module.activity.LoginActivity;
import com.elbemex.ky.module.activity.VipActivity;
import com.elbemex.ky.module.activity.ZhanshimianDownloadActivity;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.elbemex.ky.widget.SpannableFoldTextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.ImageListAdapter;
import unnamed.ClickableAdapter;
import unnamed.PermissionCallback;
import unnamed.AesUtil;
import unnamed.AppUtils2;
import unnamed.AppConstants;
import unnamed.FileUtil;
import unnamed.PermissionHelper;
import unnamed.PayStateHolder;
import unnamed.ShareUtil;
import unnamed.ToastUtils2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Extends ClickableAdapter, whose setItemListeners is called at the end of every bind. Registers
 * itself as the result listener for every ShareUtil call made here.
 */
public class ZhanshimianAdapter extends ClickableAdapter implements PlatformActionListener {
    private static final String TAG = "RelevantDynamicAdapter";
    /**
     * Held by reference as passed in, not copied. getItemCount, every bind and the click handlers
     * read it directly, so its contents at click time decide what is shared or saved.
     */
    private final List<ZhanshimianListBean.DataBeanX.DataBean> dataList;
    /**
     * Values 4 and 5 hide rlView in each row and make grid taps open ZhanshimianDownloadActivity
     * instead of the image viewer. Any other value keeps rlView visible and uses the viewer.
     */
    private final int itemType;
    /**
     * This field, imageUrls and the two lists below are overwritten on every bind, so they
     * describe only the most recently bound row. Handlers copy what they need into locals before
     * the next bind changes them.
     */
    private String[] smallImageUrls;
    private String[] imageUrls;

    /**
     * Created by the save handler after the downloads are queued, and read by every onPostExecute.
     * Starting a new save dismisses the earlier dialog first.
     */
    private CustomProgressDialog progressDialog;
    //-----------------保存到相册------------------
    private String[] downloadUrls;
    private List<String> downloadList;
    /**
     * Per-index in-flight marks. downloadImage sets an index true when its task starts, and
     * onPostExecute resets it to false. The keys are positions in the current download batch.
     */
    private Map<Integer, Boolean> downloadingFlags = new HashMap<>();
    /**
     * Count of queued downloads not yet finished, across batches. startDownloads raises it, each
     * task lowers it once in onPostExecute, and the dialog closes only when it reaches zero.
     */
    private int pendingCount;
    /**
     * Any failed task sets this true on a worker thread; it is read on the main thread when the
     * count reaches zero. It is reset only when a new batch starts with nothing pending.
     */
    private boolean downloadFailed;
    private static final int REQUEST_CODE = 1;
    /**
     * Holds the callback from the most recent requestPermissions call. When that call issues a
     * system request, it does not invoke the callback itself.
     */
    private PermissionCallback permissionCallback;

    private ResultBean.DataBean dataBean;

    /**
     * The executors are static, so every adapter instance shares them for the life of the process.
     * cachedExecutor runs each ImageDownloadTask and starts a new thread whenever none is idle, so
     * a whole batch can download at once.
     */
    private static ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    private static ExecutorService fixedExecutor = Executors.newFixedThreadPool(7);
    private static ExecutorService cachedExecutor = Executors.newCachedThreadPool();

    private List<String> imageList;
    private List<String> smallImageList;

    private int unusedCounter;

    /**
     * Written by each fetchBitmap worker thread as it decodes an image, so several threads may
     * write it in turn.
     */
    Bitmap cachedBitmap;


    /**
     * All binding work happens in setItemListeners. The cast assumes every holder came from
     * createItemViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setItemListeners((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    /**
     * The debug log calls dataList.size(), so a null list throws here even though getItemCount
     * accepts null.
     */
    public ZhanshimianAdapter(RecyclerView recyclerView, List<ZhanshimianListBean.DataBeanX.DataBean> dataList, int itemType) {
        super(recyclerView);
        this.dataList = dataList;
        this.itemType = itemType;
        Log.d(TAG, "ZhanshimianAdapter: --------------------" + dataList.size());
    }


    /**
     * Stores the parent's context before inflating, so getContext() in binds and click handlers
     * refers to that context. Inflating with attachToRoot false leaves attaching the view to
     * RecyclerView.
     */
    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_zhanshimian, parent, false));
    }


    @Override
    public void setItemListeners(final ItemHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder viewHolder = ((ItemViewHolder) holder);
            if (itemType == 4 || itemType == 5) {
                viewHolder.rlView.setVisibility(View.GONE);
            } else {
                viewHolder.rlView.setVisibility(View.VISIBLE);
            }

            // Every step of the bind sits in this try. An exception, for example from decrypting,
            // skips all later steps for this row and leaves those views and listeners as an
            // earlier bind set them. super.setItemListeners below still runs.
            try {
                // CenterCrop runs before RoundedCorners(8), so the corners are rounded on the
                // cropped result. The same options serve both the avatar and the single images.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.icon_img_none)
                        .transform(new Transformation[]{new CenterCrop(),
                                new RoundedCorners(8)});

                //---------------------新图片----------------------
                if (dataList.get(position).getShowImageMin() == null || (dataList.get(position).getShowImageMin().isEmpty())) {
                    //---------------------图片-----------------
                    // 数据为空
                    smallImageUrls = null;
                } else {
                    // 获取到加密的url字符串，并进行解密操作得到url地址
                    smallImageUrls = AesUtil.decrypt(dataList.get(position).getShowImageMin(), AppConstants.SECRET_IV).split(",");
                    // split(",") keeps a leading empty string but drops trailing ones. A decrypted
                    // value of ",a.jpg,b.jpg" gives ["", a.jpg, b.jpg], length 3. The multi-image
                    // branches strip that leading blank, while the single-image checks compare
                    // this raw length.
                    smallImageList = Arrays.asList(smallImageUrls);

                    // Full-size URLs are paired with thumbnails by index: a grid tap passes a
                    // thumbnail position into the full-size list.
                    imageUrls = AesUtil.decrypt(dataList.get(position).getShowImage(), AppConstants.SECRET_IV).split(",");
                    imageList = Arrays.asList(imageUrls);
                }

                // Appending "" turns a null name into the text "null" instead of throwing.
                viewHolder.tvName.setText(dataList.get(position).getName() + "");

                //---------纯文本------------------
                if (dataList.get(position).getShowCharacter() != null && !dataList.get(position).getShowCharacter().isEmpty() && smallImageUrls == null) {
                    // Text-only layout, chosen when the item has text and smallImageUrls is null,
                    // that is when getShowImageMin was null or empty. Both image views are hidden
                    // and the share buttons send the decrypted text.
                    viewHolder.contentText.setVisibility(View.VISIBLE);
                    viewHolder.contentText.setText(AesUtil.decrypt(dataList.get(position).getShowCharacter(), AppConstants.SECRET_IV));
                    viewHolder.recycleView.setVisibility(View.GONE);
                    viewHolder.imgSingle.setVisibility(View.GONE);
                    viewHolder.imgWx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // The text is decrypted again at click time from dataList, so the
                                // share sends whatever item sits at that index when tapped.
                                ShareUtil.shareTextToWechat(AesUtil.decrypt(dataList.get(position).getShowCharacter(), AppConstants.SECRET_IV), ZhanshimianAdapter.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    viewHolder.imgPyq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                ShareUtil.shareTextToMoments(AesUtil.decrypt(dataList.get(position).getShowCharacter(), AppConstants.SECRET_IV), ZhanshimianAdapter.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    viewHolder.contentText.setVisibility(View.GONE);
                }

                //---------------文本，单图-----------------------
                if (smallImageUrls != null && smallImageUrls.length == 1 && dataList.get(position).getShowCharacter() != null && !dataList.get(position).getShowCharacter().isEmpty()) {
                    // Text plus single image: exactly one entry after splitting, and non-empty
                    // text. A raw value with a leading comma, such as ",a.jpg", has length 2 and
                    // goes to a multi-image branch instead.
                    viewHolder.imgSingle.setVisibility(View.VISIBLE);
                    viewHolder.recycleView.setVisibility(View.GONE);
                    viewHolder.contentText.setVisibility(View.VISIBLE);
                    viewHolder.contentText.setText(AesUtil.decrypt(dataList.get(position).getShowCharacter(), AppConstants.SECRET_IV));
                    // The holder may be recycled from another row. Clearing its earlier target
                    // first stops a late image from that row resizing or filling imgSingle here.
                    if (viewHolder.singleTarget != null) Glide.with(getContext()).clear(viewHolder.singleTarget);
                    viewHolder.singleTarget = Glide.with(getContext()).load(smallImageList.get(0))
                            .apply(requestOptions)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // Scales the view to a fixed 500 px width while keeping the
                                    // image's aspect ratio. An 800 px wide, 1000 px high picture
                                    // gives 1000 / 800 * 500 = 625 px high.
                                    int picHeight = resource.getIntrinsicHeight();
                                    int picWidth = resource.getIntrinsicWidth();
                                    int imageWidth = 500;
                                    // 根据宽度生成图片，宽度为500
                                    float newHeight = (float) picHeight / (float) picWidth * imageWidth;
                                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, (int) newHeight);
                                    // Centers the resized view horizontally with a 20 px top
                                    // margin. The new params replace whatever the layout defined.
                                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
                                    layoutParams.setMargins(0, 20, 0, 0);
                                    viewHolder.imgSingle.setLayoutParams(layoutParams);
                                    viewHolder.imgSingle.setImageDrawable(resource);
                                }

                            });
                    // Copies are made per bind so each listener keeps this row's URLs after the
                    // shared fields move on to another row.
                    ArrayList<String> imageUrlList = new ArrayList<>(smallImageList);
                    ArrayList<String> bigImageUrlList = new ArrayList<>(imageList);
                    viewHolder.imgSingle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), ImageViewPagerActivity.class);
                            // There is only one image, so the viewer opens at index 0 of the
                            // full-size list.
                            intent.putExtra("position", 0);
                            intent.putStringArrayListExtra("mImageUrls", bigImageUrlList);
                            getContext().startActivity(intent);
                        }
                    });
                    viewHolder.imgWx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String[] listarr = new String[bigImageUrlList.size()];
                            try {
                                ShareUtil.shareImagesToWechat("抖斗图", "", bigImageUrlList.toArray(listarr), "", true, ZhanshimianAdapter.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    viewHolder.imgPyq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String[] listarr = new String[bigImageUrlList.size()];
                            try {
                                // The Moments share sends only the first full-size image. The
                                // decrypted text is copied to the clipboard separately, and a
                                // toast reports the copy.
                                ShareUtil.shareImageToMoments("抖斗图", "", bigImageUrlList.get(0), "", false, ZhanshimianAdapter.this);
                                AppUtils2.copyToClipboard(getContext(), AesUtil.decrypt(dataList.get(position).getShowCharacter(), AppConstants.SECRET_IV));
                                ToastUtils2.show("文案复制成功");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                //---------------图片且单图-----------------------
                else if (smallImageUrls != null && smallImageUrls.length == 1 && (dataList.get(position).getShowCharacter() == null || dataList.get(position).getShowCharacter().isEmpty())) {
                    // Image-only, single image: no text, so Glide loads straight into imgSingle at
                    // the layout's own size, and the shares copy nothing to the clipboard.
                    viewHolder.imgSingle.setVisibility(View.VISIBLE);
                    viewHolder.recycleView.setVisibility(View.GONE);
                    viewHolder.contentText.setVisibility(View.GONE);
                    Glide.with(getContext()).load(smallImageList.get(0))
                            .apply(requestOptions)
                            .into(viewHolder.imgSingle);
                    ArrayList<String> imageUrlList = new ArrayList<>(smallImageList);
                    ArrayList<String> bigImageUrlList = new ArrayList<>(imageList);

                    viewHolder.imgSingle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), ImageViewPagerActivity.class);
                            intent.putExtra("position", 0);
                            intent.putStringArrayListExtra("mImageUrls", bigImageUrlList);
                            getContext().startActivity(intent);
                        }
                    });
                    viewHolder.imgWx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String[] listarr = new String[bigImageUrlList.size()];
                            try {
                                ShareUtil.shareImagesToWechat("抖斗图", "", bigImageUrlList.toArray(listarr), "", true, ZhanshimianAdapter.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    viewHolder.imgPyq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                ShareUtil.shareImageToMoments("抖斗图", "", bigImageUrlList.get(0), "", false, ZhanshimianAdapter.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                //---------------文本，多图-----------------------
                else if (smallImageUrls != null && smallImageUrls.length > 1 && dataList.get(position).getShowCharacter() != null && !dataList.get(position).getShowCharacter().isEmpty()) {
                    // Text plus several images: the thumbnails go into a nested grid and the
                    // decrypted text is shown.
                    viewHolder.recycleView.setVisibility(View.VISIBLE);
                    viewHolder.imgSingle.setVisibility(View.GONE);
                    viewHolder.contentText.setVisibility(View.VISIBLE);
                    viewHolder.contentText.setText(AesUtil.decrypt(dataList.get(position).getShowCharacter(), AppConstants.SECRET_IV));

                    ArrayList<String> imageUrlList = new ArrayList<>(smallImageList);
                    ArrayList<String> bigImageUrlList = new ArrayList<>(imageList);
                    // Drops the leading blank produced by a value starting with one comma. Only
                    // index 0 is checked, in both lists.
                    if ("".equals(imageUrlList.get(0))) {
                        imageUrlList.remove(0);
                    }
                    if ("".equals(bigImageUrlList.get(0))) {
                        bigImageUrlList.remove(0);
                    }
                    // The grid receives the same list copies that these share handlers capture,
                    // along with getShowImageNumber and itemType.
                    initImageGrid(viewHolder, imageUrlList, bigImageUrlList, dataList.get(position).getShowImageNumber(), itemType);
                    viewHolder.imgWx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String[] listarr = new String[bigImageUrlList.size()];
                            try {
                                ShareUtil.shareImagesToWechat("抖斗图", "", bigImageUrlList.toArray(listarr), "", true, ZhanshimianAdapter.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    viewHolder.imgPyq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String[] listarr = new String[bigImageUrlList.size()];
                            try {
                                // Besides sharing the first image, this copies the text to the
                                // clipboard and passes every full-size image to fetchBitmap, each
                                // on its own thread.
                                ShareUtil.shareImageToMoments("抖斗图", "", bigImageUrlList.get(0), "", true, ZhanshimianAdapter.this);
                                AppUtils2.copyToClipboard(getContext(), AesUtil.decrypt(dataList.get(position).getShowCharacter(), AppConstants.SECRET_IV));
                                for (int i = 0; i < bigImageUrlList.size(); i++) {
                                    fetchBitmap(bigImageUrlList.get(i));
                                }
                                ToastUtils2.show("文案复制成功");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                //---------------图片，多图-----------------------
                else if (smallImageUrls != null && smallImageUrls.length > 1 && (dataList.get(position).getShowCharacter() == null || dataList.get(position).getShowCharacter().isEmpty())) {
                    // Image-only, several images: the same grid without text. The Moments button
                    // shares the first image and saves each image through fetchBitmap, copying
                    // nothing.
                    viewHolder.recycleView.setVisibility(View.VISIBLE);
                    viewHolder.imgSingle.setVisibility(View.GONE);
                    viewHolder.contentText.setVisibility(View.GONE);

                    ArrayList<String> imageUrlList = new ArrayList<>(smallImageList);
                    ArrayList<String> bigImageUrlList = new ArrayList<>(imageList);
                    if ("".equals(imageUrlList.get(0))) {
                        imageUrlList.remove(0);
                    }
                    if ("".equals(bigImageUrlList.get(0))) {
                        bigImageUrlList.remove(0);
                    }
                    initImageGrid(viewHolder, imageUrlList, bigImageUrlList, dataList.get(position).getShowImageNumber(), itemType);
                    viewHolder.imgWx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String[] listarr = new String[bigImageUrlList.size()];
                            try {
                                ShareUtil.shareImagesToWechat("抖斗图", "", bigImageUrlList.toArray(listarr), "", true, ZhanshimianAdapter.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    viewHolder.imgPyq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                ShareUtil.shareImageToMoments("抖斗图", "", bigImageUrlList.get(0), "", false, ZhanshimianAdapter.this);
                                for (int i = 0; i < bigImageUrlList.size(); i++) {
                                    fetchBitmap(bigImageUrlList.get(i));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }


                // The avatar loads for every layout, with the same placeholder and rounded
                // options.
                Glide.with(getContext()).load(dataList.get(position).getHeadImage())
                        .apply(requestOptions)
                        .into(viewHolder.imgHead);
                viewHolder.contentText.setText(AesUtil.decrypt(dataList.get(position).getShowCharacter(), AppConstants.SECRET_IV));
                Log.d(TAG, "onBindViewHolder: -------------");

                // The lock overlay covers the row unless memberLockType equals 2 or PayStateHolder
                // reports VIP. VIP status is read at bind time, so a change shows only after the
                // row rebinds.
                if (dataList.get(position).getMemberLockType() != 2 && !PayStateHolder.isVip()) {
                    viewHolder.rlLock.setVisibility(View.VISIBLE);

                } else {
                    viewHolder.rlLock.setVisibility(View.GONE);
                }

                //----------------------保存到相册------------------------------------
                viewHolder.imgDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Saving asks twice: first through PermissionHelper, then through this
                        // adapter's own requestPermissions. PermissionHelper's onDenied does
                        // nothing, and the clipboard copy and its toast happen as soon as the
                        // outer check passes.
                        PermissionHelper.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE, new PermissionHelper.PermissionResultCallback() {
                            @Override
                            public void onGranted() {
                                try {
                                    AppUtils2.copyToClipboard(getContext(), AesUtil.decrypt(dataList.get(position).getShowCharacter(), AppConstants.SECRET_IV));
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {

                                        @Override
                                        public void onGranted() {
                                            try {
                                                // Reads the holder's layout position when permission
                                                // is granted, not the bound position, so the URLs
                                                // come from whichever item the holder shows then.
                                                downloadUrls = AesUtil.decrypt(dataList.get(viewHolder.getLayoutPosition()).getShowImage(), AppConstants.SECRET_IV).split(",");
                                                downloadList = new ArrayList<>(Arrays.asList(downloadUrls));
                                                if ("".equals(downloadList.get(0))) {
                                                    downloadList.remove(0);
                                                }
                                                // Tasks are queued before the dialog exists. Their
                                                // onPostExecute runs on the main thread only after
                                                // this handler returns, so progressDialog is set by
                                                // then.
                                                startDownloads(downloadList);
                                                if (progressDialog != null) progressDialog.dismiss();
                                                progressDialog = new CustomProgressDialog(getContext(), "下载中...");
                                                progressDialog.setCancelable(false);
                                                // The back key cannot close the dialog, but a touch
                                                // outside it can.
                                                progressDialog.setCanceledOnTouchOutside(true);
                                                progressDialog.show();
                                                progressDialog.show();


                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }

                                        @Override
                                        public void onDenied(List<String> deniedList) {
                                            ToastUtils2.show("保存失败，SD卡写入权限被拒绝");
                                        }
                                    });

                                    ToastUtils2.show("文案复制成功");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onDenied() {

                            }
                        });


                    }
                });

                // Tapping the lock sends a logged-out user to LoginActivity and a logged-in
                // non-VIP user to VipActivity. A VIP tap does nothing.
                viewHolder.rlLock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!PayStateHolder.isLoggedIn()) {
                            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                            return;
                        }
                        if (!PayStateHolder.isVip()) {
                            getContext().startActivity(new Intent(getContext(), VipActivity.class));
                            return;
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Runs for every holder, even after a caught exception, passing holder and position on to
        // ClickableAdapter.
        super.setItemListeners(holder, position);


    }

    /**
     * Collects only the permissions not yet granted. If any remain, it asks the system through the
     * activity with REQUEST_CODE and returns without calling the callback. If none remain, it
     * calls onGranted at once. getContext() must be an Activity, or the cast throws.
     */
    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        permissionCallback = callback;
        List<String> reqPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                reqPermissionList.add(permission);
            }
        }

        if (!reqPermissionList.isEmpty()) {
            ActivityCompat.requestPermissions((Activity) getContext(), reqPermissionList.toArray(new String[reqPermissionList.size()]), REQUEST_CODE);
        } else {
            callback.onGranted();
        }
    }

    /**
     * A null list counts as zero rows.
     */
    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    public class ItemViewHolder extends ItemHolder {
        // 定义item视图的头像布局
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.rl_head)
        RelativeLayout rlHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rl_top)
        RelativeLayout rlTop;
        @BindView(R.id.recycleView)
        RecyclerView recycleView;
        @BindView(R.id.img_single)
        ImageView imgSingle;
        /**
         * Glide target of the last text-plus-single-image load into imgSingle, kept so the next
         * bind or recycling can cancel it.
         */
        SimpleTarget<Drawable> singleTarget;
        @BindView(R.id.rl_img)
        RelativeLayout rlImg;
        /**
         * Field initializers run after super(view) returns, so this lookup happens after the base
         * constructor and before the constructor body.
         */
        SpannableFoldTextView contentText = (SpannableFoldTextView) findView(R.id.tv_content);
        @BindView(R.id.img_wx)
        ImageView imgWx;
        @BindView(R.id.img_pyq)
        ImageView imgPyq;
        @BindView(R.id.img_download)
        ImageView imgDownload;
        @BindView(R.id.rl_view)
        RelativeLayout rlView;
        @BindView(R.id.rl_lock)
        RelativeLayout rlLock;


        public ItemViewHolder(View view) {
            super(view);
            //初始化视图
            this.imgHead = (ImageView) findView(R.id.img_head);
            this.tvName = (TextView) findView(R.id.tv_name);
            this.recycleView = (RecyclerView) this.findView(R.id.recycleView);
            this.imgSingle = (ImageView) findView(R.id.img_single);
            this.rlImg = (RelativeLayout) findView(R.id.rl_img);
            this.rlView = (RelativeLayout) findView(R.id.rl_view);
            this.imgWx = (ImageView) findView(R.id.img_wx);
            this.imgPyq = (ImageView) findView(R.id.img_pyq);
            this.imgDownload = (ImageView) findView(R.id.img_download);
            this.rlLock = (RelativeLayout) findView(R.id.rl_lock);

        }
    }


    /**
     * pendingCount accumulates across batches. Saving 3 images, then 2 more before any finish,
     * leaves 5 pending. downloadFailed is cleared only when a batch starts with nothing pending,
     * so an earlier failure still shows in the final toast.
     */
    private void startDownloads(List<String> downloadList) {
        // 记录待下载图片数量
        if (pendingCount == 0) downloadFailed = false;
        pendingCount += downloadList.size();
        // 开始下载图片
        for (int i = 0; i < downloadList.size(); i++) {
            // Keys are indexes into the current list, so a new batch reuses and resets the
            // previous batch's keys. pendingCount is added to, so an earlier batch still counts.
            downloadingFlags.put(i, false);

            // 开始下载该张图片
            Log.d(TAG, "goDownload: -----bigImgList.get(i)------" + downloadList.get(i));

            downloadImage(downloadList.get(i), i);
        }

    }

    /**
     * Starts a task only when the index is not already marked in flight, and marks it before
     * executing. Tasks run on the shared cached pool, so a batch downloads in parallel.
     */
    private void downloadImage(String url, int position) {
        // 当前没有正在下载的任务时才开始下载
        if (!downloadingFlags.get(position)) {
            downloadingFlags.put(position, true);

            // 开始下载
            new ImageDownloadTask(position).executeOnExecutor(cachedExecutor, url);
        }
    }

    /**
     * Fetches one image into Glide's download cache on a pool thread, copies the file into
     * FileUtil's save directory and asks the media scanner to index it. The index passed in names
     * the file and clears its flag when the task finishes.
     */
    class ImageDownloadTask extends AsyncTask<String, Integer, Void> {

        private int position;
        private String url;

        public ImageDownloadTask(int position) {
            this.position = position;
        }

        @Override
        protected Void doInBackground(String... params) {
            // 获取图片文件地址
            String imgUrl = params[0];
            // Passing Integer.MIN_VALUE for both sizes asks Glide for the original size. get()
            // blocks until the file is ready, so this must run off the main thread.
            Log.d(TAG, "doInBackground: ------imgUrl-----" + imgUrl);
            // Any failure, from fetching to copying, is logged and marks the batch as failed; the
            // task still ends in onPostExecute and the count still drops.
            try {
                // 获取图片文件
                File imageFile = (File) Glide.with(getContext())
                        .download(imgUrl)
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
                // 获取文件路径
                String filePath = imageFile.getAbsolutePath();
                // 构建存储的文件名
                // The batch downloads in parallel, so the index keeps two saves in one millisecond apart.
                String fileName = System.currentTimeMillis() + "_" + position + FileUtil.getFileSuffix(filePath);
                // 构建目标文件
                File destinationFile = new File(FileUtil.getSaveDir(""), fileName);
                // 复制文件
                FileUtil.copyFile(imageFile, destinationFile);
                // The scan broadcast tells the media scanner about the new file so gallery apps
                // can list it.
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(destinationFile.getPath()))));
            } catch (Exception e) {
                Log.e(TAG, "doInBackground: download failed", e);
                downloadFailed = true;
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        /**
         * This runs on the main thread, so pendingCount and downloadingFlags are only changed
         * there and need no locking. A failed download also reaches here, so it counts as
         * finished, and a failure toast appears instead once the count hits zero. If the user
         * closed the dialog by touching outside it, no toast is shown.
         */
        @Override
        protected void onPostExecute(Void result) {
            // 下载完成后设置状态为非下载中
            downloadingFlags.put(position, false);
            // 记录待下载图片数量减一
            pendingCount--;
            Log.d(TAG, "onPostExecute: -------n------" + pendingCount);

            // 当所有图片都下载完成时关闭进度对话框，并显示toast消息
            if (progressDialog.isShowing() && pendingCount == 0) {
                // Example: in a batch of 3 where the second download fails, downloadFailed is true
                // when the third completion brings the count to 0, so the failure message shows.
                ToastUtils2.show(downloadFailed ? "图片下载失败" : "图片下载成功!");
                progressDialog.dismiss();
            }

        }


    }


    /**
     * Two or four images get two columns, and any other count gets three, based on the full-size
     * list's size; 5 images give 3 columns. Nested scrolling is off so scroll gestures go to the
     * outer list. Each bind replaces the grid's adapter with a new ImageListAdapter.
     */
    private void initImageGrid(ZhanshimianAdapter.ItemViewHolder viewHolder, List<String> imageUrlList, List<String> bigImageUrlList, int showImageNumber, int itemType) {
        viewHolder.recycleView.setNestedScrollingEnabled(false);
        viewHolder.recycleView.setHasFixedSize(true);
        Log.d(TAG, "initUserImg: ----" + bigImageUrlList.size());
        // 2张或4张图两列，其余三列
        if (bigImageUrlList.size() == 2) {
            viewHolder.recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        } else if (bigImageUrlList.size() == 4) {
            viewHolder.recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            viewHolder.recycleView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        }


        // The grid shows thumbnails, while a tap passes the tapped index into the full-size list.
        final ImageListAdapter imgListAdapter = new ImageListAdapter(viewHolder.recycleView, imageUrlList, showImageNumber);

        viewHolder.recycleView.setAdapter(imgListAdapter);

        imgListAdapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(int position, ItemHolder holder) {
                Log.d(TAG, "onItemClick: -----position-----" + position);

                Log.d(TAG, "onItemClick: -----id-----" + itemType);

                // Item types 4 and 5 open ZhanshimianDownloadActivity with the row's name, avatar
                // URL and full list, read through the holder's current layout position. Other
                // types open the viewer at the tapped index.
                if (itemType == 4 || itemType == 5) {
                    try {
                        getContext().startActivity(new Intent(getContext(), ZhanshimianDownloadActivity.class)
                                .putExtra("title", dataList.get(viewHolder.getLayoutPosition()).getName())
                                .putExtra("head", dataList.get(viewHolder.getLayoutPosition()).getHeadImage())
                                .putExtra("imgs", (Serializable) bigImageUrlList));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Intent intent = new Intent(getContext(), ImageViewPagerActivity.class);
                    intent.putExtra("position", position);
                    // The cast holds because both callers pass ArrayList copies.
                    intent.putStringArrayListExtra("mImageUrls", (ArrayList<String>) bigImageUrlList);
                    getContext().startActivity(intent);
                }

            }
        });
    }


    /**
     * Each call starts a separate thread that opens the URL, decodes the stream with BitmapFactory
     * and saves the bitmap through AppUtils2.saveImageToGallery. A malformed URL ends the thread
     * early, and I/O errors are printed.
     */
    public Bitmap fetchBitmap(String imageUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myfileUrl = null;
                try {
                    myfileUrl = new URL(imageUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) myfileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    cachedBitmap = BitmapFactory.decodeStream(is);
                    AppUtils2.saveImageToGallery(getContext(), cachedBitmap);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return cachedBitmap;

    }

    /**
     * Cancels both Glide requests a recycled row may still hold, the custom target and the one
     * bound to imgSingle, so a late result does not land in a row now showing another item.
     */
    public void clearImageView(ItemHolder holder) {
        super.onViewRecycled(holder);
        ImageView imageView = ((ItemViewHolder) holder).imgSingle;
        if (((ItemViewHolder) holder).singleTarget != null) Glide.with(getContext()).clear(((ItemViewHolder) holder).singleTarget);
        if (imageView==null) {
            return;
        }
        Glide.with(getContext()).clear(imageView);
    }

    /**
     * Routes recycling through clearImageView, which calls super.onViewRecycled itself.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        clearImageView((ItemHolder) holder);
    }

    /**
     * Share results arriving here are ignored, since all three callbacks are empty.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
