/*
 * Shows a RecyclerView list of posts, each with a header image, a name, a caption and zero, one or
 * many images. Each post can be shared to WeChat or Moments, or its images saved to external
 * storage. For each row, onBindViewHolder passes the row to setItemListeners. That method decrypts
 * the post's image lists and caption, picks a layout by image count and caption presence, and
 * attaches share and download click handlers. Downloads run as ImageDownloadTask instances on a
 * shared thread pool. The tasks share pendingDownloadCount, downloadFailed, downloadingMap and
 * progressDialog with the adapter, and the last task to finish closes the dialog.
 */
package com.elbemex.ky.adapter.pt;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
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
import com.elbemex.ky.module.activity.ZhanshimianDownloadActivity;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.elbemex.ky.widget.SpannableFoldTextView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AesUtil;
import unnamed.AppConstants;
import unnamed.AppUtils2;
import unnamed.ClickableAdapter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.FileUtil;
import unnamed.ImageListAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.transition.Transition;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import androidx.core.content.ContextCompat;
import unnamed.ShareUtil;
import unnamed.ToastUtils2;

/**
 * 朋友圈
 */
public class ZhanshimianAdapter_ extends ClickableAdapter implements PlatformActionListener {
    private static final String TAG = "RelevantDynamicAdapter";
    /**
     * Kept as given, not copied; the bound position i and later layout positions index straight
     * into it.
     */
    private final List<ZhanshimianListBean.DataBeanX.DataBean> dataList;
    /**
     * Rows of type 4 or 5 hide rlView, and grid taps on them open ZhanshimianDownloadActivity
     * instead of the image viewer.
     */
    private final int itemType;
    /**
     * pendingDownloadCount is the number of download tasks, from every batch started, that have
     * not finished yet; the dialog closes when it reaches 0.
     */
    private int pendingDownloadCount, lastIndex;
    private ResultBean.DataBean dataBean;
    /**
     * These arrays and lists are overwritten on every bind, so click handlers copy them into local
     * ArrayLists rather than reading the fields later.
     */
    private String[] thumbUrls, imageUrlArray, bigUrlArray;
    private List<String> thumbList, imageList, bigImgList;
    /**
     * Set by requestPermissions and read by its anonymous result callback, so a newer request
     * replaces the callback of an older one.
     */
    private PermissionCallback permissionCallback;
    /**
     * Maps an image's index within a download batch to whether a task for that index is running.
     */
    private Map<Integer, Boolean> downloadingMap = new HashMap<>();
    private CustomProgressDialog progressDialog;
    /**
     * Sticky within a run of overlapping batches: any failed task sets it, and downloadImages
     * resets it only when no downloads are pending.
     */
    private boolean downloadFailed;
    /**
     * Static, so shared by every adapter instance; downloadImage runs its tasks on
     * cachedThreadPool.
     */
    private static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    private static ExecutorService fixedThreadPool = Executors.newFixedThreadPool(7);
    private static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();


    /**
     * Share results from the ShareUtil calls in this class arrive here and are ignored.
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

    /**
     * The int argument becomes itemType; the log line calls size() on the list, so dataList must
     * be non-null here.
     */
    public ZhanshimianAdapter_(RecyclerView recyclerView, List<ZhanshimianListBean.DataBeanX.DataBean> dataList, int i) {
        super(recyclerView);
        this.dataList = dataList;
        this.itemType = i;
        Log.d(TAG, "ZhanshimianAdapter: --------------------" + dataList.size());
    }

    public ItemHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        // Stores the parent's context so the getContext() calls in binding, Glide loads and
        // intents have one.
        setContext(viewGroup.getContext());
        // Inflates with attachToRoot false because RecyclerView adds the item view itself.
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_zhanshimian, viewGroup, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        setItemListeners((ItemHolder) viewHolder, i);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Clears pending image loads so a late Glide result does not land on a recycled row.
        releaseViewHolder((ItemHolder) viewHolder);
    }

    @Override
    public void setItemListeners(final ItemHolder itemHolder, final int i) {
        if (itemHolder instanceof ItemViewHolder) {
            final ItemViewHolder item = (ItemViewHolder) itemHolder;
            // Visibility is set on every bind in both cases, because a recycled holder keeps the
            // state from its previous row.
            if (itemType == 4 || itemType == 5) {
                item.rlView.setVisibility(View.GONE);
            } else {
                item.rlView.setVisibility(View.VISIBLE);
            }

            // Any exception here, for example from decryption, is printed and the rest of this
            // row's setup is skipped, leaving whatever the holder showed before.
            try {
                //图片配置，容错处理
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.icon_img_none)
                        .transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(8)});
                // With no thumbnail string, thumbUrls becomes null and only the text-only path
                // below can apply. Otherwise both the thumbnail and full-size strings are
                // decrypted and split on commas. For example, a decrypted "a,b" gives two entries,
                // and ",a,b" gives three, the first empty.
                if (dataList.get(i).getShowImageMin() == null || dataList.get(i).getShowImageMin().isEmpty()) {
                    thumbUrls = null;
                } else {
                    thumbUrls = AesUtil.decrypt(dataList.get(i).getShowImageMin(), AppConstants.SECRET_IV).split(",");
                    thumbList = Arrays.asList(thumbUrls);
                    imageUrlArray = AesUtil.decrypt(dataList.get(i).getShowImage(), AppConstants.SECRET_IV).split(",");
                    imageList = Arrays.asList(imageUrlArray);
                }

                // Appending "" turns a null name into the text "null" instead of failing.
                item.tvName.setText(dataList.get(i).getName() + "");

                // Text-only layout: there is a caption and no thumbnails, so both share buttons
                // send the decrypted caption as text.
                if (dataList.get(i).getShowCharacter() != null && !dataList.get(i).getShowCharacter().isEmpty() && thumbUrls == null) {
                    item.tvContent.setVisibility(View.VISIBLE);
                    item.tvContent.setText(AesUtil.decrypt(dataList.get(i).getShowCharacter(), AppConstants.SECRET_IV));
                    item.recycleView.setVisibility(View.GONE);
                    item.imgSingle.setVisibility(View.GONE);

                    item.imgWx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                ShareUtil.shareTextToWechat(AesUtil.decrypt(dataList.get(i).getShowCharacter(), AppConstants.SECRET_IV),
                                        ZhanshimianAdapter_.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    item.imgPyq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                ShareUtil.shareTextToMoments(AesUtil.decrypt(dataList.get(i).getShowCharacter(), AppConstants.SECRET_IV),
                                        ZhanshimianAdapter_.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    item.tvContent.setVisibility(View.GONE);
                }

                //单张图 带 文案
                if (thumbUrls != null && thumbUrls.length == 1 && dataList.get(i).getShowCharacter() != null && !dataList.get(i).getShowCharacter().isEmpty()) {
                    item.imgSingle.setVisibility(View.VISIBLE);
                    item.recycleView.setVisibility(View.GONE);
                    item.tvContent.setVisibility(View.VISIBLE);

                    item.tvContent.setText(AesUtil.decrypt(dataList.get(i).getShowCharacter(), AppConstants.SECRET_IV));
                    // The custom target is kept on the holder so releaseViewHolder can cancel it
                    // when the row is recycled.
                    item.singleTarget = Glide.with(getContext())
                            .load(thumbList.get(0))
                            .apply(options).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            // Scales the image to a fixed 500 px width and keeps its aspect ratio;
                            // e.g. an 800x600 drawable gives 500 * (600 / 800) = 375 px high,
                            // centered horizontally with a 20 px top margin.
                            int height = drawable.getIntrinsicHeight();
                            int width = drawable.getIntrinsicWidth();
                            int newWith = 500;
                            int newHeight = (int) (newWith * ((float) height / (float) width));
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(newWith, newHeight);
                            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
                            params.setMargins(0, 20, 0, 0);
                            item.imgSingle.setLayoutParams(params);
                            item.imgSingle.setImageDrawable(drawable);
                        }
                    });
                    final ArrayList<String> tempList = new ArrayList<>(thumbList);
                    // A copy taken now, so later binds that overwrite imageList do not change what
                    // this row's handlers open or share.
                    final ArrayList<String> images = new ArrayList<>(imageList);
                    item.imgSingle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), ImageViewPagerActivity.class);
                            intent.putExtra("position", 0);
                            intent.putStringArrayListExtra("mImageUrls", images);
                            getContext().startActivity(intent);
                        }
                    });

                    item.imgWx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //微信分享
                            String[] imgs = new String[images.size()];
                            try {
                                // WeChat receives every full-size image.
                                ShareUtil.shareImagesToWechat("抖斗图", "", images.toArray(imgs), "", true,
                                        ZhanshimianAdapter_.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    item.imgPyq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //朋友圈
                            String[] imgs = new String[images.size()];
                            try {
                                // Moments receives only the first full-size image, and the caption
                                // is copied to the clipboard with a toast, since only one image is
                                // passed to the share call.
                                ShareUtil.shareImageToMoments("抖斗图", "", (String) images.get(0), "",
                                        false, ZhanshimianAdapter_.this);
                                AppUtils2.copyText(getContext(), AesUtil.decrypt(dataList.get(i).getShowCharacter(), AppConstants.SECRET_IV));
                                ToastUtils2.show("文案复制成功");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                } else if (thumbUrls != null && thumbUrls.length == 1 && (dataList.get(i).getShowCharacter() == null || dataList.get(i).getShowCharacter().isEmpty())) {

                    //单张图 不带 文案
                    item.imgSingle.setVisibility(View.VISIBLE);
                    item.recycleView.setVisibility(View.GONE);
                    item.tvContent.setVisibility(View.GONE);
                    // Without a caption no size adjustment is made; Glide loads straight into the
                    // ImageView with the shared options.
                    Glide.with(getContext())
                            .load(thumbList.get(0))
                            .apply(options).into(item.imgSingle);
                    final ArrayList<String> tempList = new ArrayList<>(thumbList);
                    final ArrayList<String> images = new ArrayList<>(imageList);
                    item.imgSingle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), ImageViewPagerActivity.class);
                            intent.putExtra("position", 0);
                            intent.putStringArrayListExtra("mImageUrls", images);
                            getContext().startActivity(intent);
                        }
                    });

                    item.imgWx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //微信分享
                            String[] imgs = new String[images.size()];
                            try {
                                ShareUtil.shareImagesToWechat("抖斗图", "", images.toArray(imgs), "", true,
                                        ZhanshimianAdapter_.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    item.imgPyq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //朋友圈
                            String[] imgs = new String[images.size()];
                            try {
                                ShareUtil.shareImageToMoments("抖斗图", "", (String) images.get(0), "",
                                        false, ZhanshimianAdapter_.this);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else if (thumbUrls != null && thumbUrls.length > 1 && (dataList.get(i).getShowCharacter() != null && !dataList.get(i).getShowCharacter().isEmpty())) {

                    // Multi-image layout with caption: the grid replaces the single image view.
                    item.recycleView.setVisibility(View.VISIBLE);
                    item.imgSingle.setVisibility(View.GONE);
                    item.tvContent.setVisibility(View.VISIBLE);
                    item.tvContent.setText(AesUtil.decrypt(dataList.get(i).getShowCharacter(), AppConstants.SECRET_IV));
                    final ArrayList<String> tempList = new ArrayList<>(thumbList);
                    final ArrayList<String> images = new ArrayList<>(imageList);
                    // A leading comma in the decrypted string leaves an empty first entry, which
                    // is removed so the grid and shares start at the first real URL. Only index 0
                    // is checked.
                    if ("".equals(tempList.get(0))) tempList.remove(0);
                    if ("".equals(images.get(0))) images.remove(0);
                    // The fourth argument is the post's show-image number and the fifth is this
                    // adapter's itemType, which setupImageGrid receives as id and tests against 4
                    // and 5.
                    setupImageGrid(item, tempList, images, dataList.get(i).getShowImageNumber(), itemType);
                    item.imgWx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //微信分享
                            String[] imgs = new String[images.size()];
                            try {
                                ShareUtil.shareImagesToWechat("抖斗图", "", images.toArray(imgs), "", true,
                                        ZhanshimianAdapter_.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    item.imgPyq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //朋友圈
                            String[] imgs = new String[images.size()];
                            try {
                                // As in the single-image case, Moments gets the first image only,
                                // plus the caption on the clipboard.
                                ShareUtil.shareImageToMoments("抖斗图", "", (String) images.get(0), "",
                                        false, ZhanshimianAdapter_.this);
                                AppUtils2.copyText(getContext(), AesUtil.decrypt(dataList.get(i).getShowCharacter(), AppConstants.SECRET_IV));
                                ToastUtils2.show("文案复制成功");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else if (thumbUrls != null && thumbUrls.length > 1 && (dataList.get(i).getShowCharacter() == null || dataList.get(i).getShowCharacter().isEmpty())) {

                    // 多张图 不带 文案
                    item.recycleView.setVisibility(View.VISIBLE);
                    item.imgSingle.setVisibility(View.GONE);
                    item.tvContent.setVisibility(View.GONE);
                    // Same grid setup as the captioned case, but with the caption view hidden and
                    // no clipboard copy on Moments share.
                    final ArrayList<String> tempList = new ArrayList<>(thumbList);
                    if ("".equals(tempList.get(0))) tempList.remove(0);
                    final ArrayList<String> images = new ArrayList<>(imageList);
                    if ("".equals(images.get(0))) images.remove(0);
                    setupImageGrid(item, tempList, images, dataList.get(i).getShowImageNumber(), itemType);
                    item.imgWx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //微信分享
                            String[] imgs = new String[images.size()];
                            try {
                                ShareUtil.shareImagesToWechat("抖斗图", "", images.toArray(imgs), "", true,
                                        ZhanshimianAdapter_.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    item.imgPyq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //朋友圈
                            String[] imgs = new String[images.size()];
                            try {
                                ShareUtil.shareImageToMoments("抖斗图", "", (String) images.get(0), "",
                                        false, ZhanshimianAdapter_.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                    // The header image uses the same options: a placeholder, then center crop and
                    // 8-pixel rounded corners.
                    Glide.with(getContext())
                            .load(dataList.get(i).getHeadImage())
                            .apply(options).into(item.imgHead);
                // Runs for every row after the layout chain, whichever branch was taken.
                item.tvContent.setText(
                        AesUtil.decrypt(dataList.get(i).getShowCharacter(), AppConstants.SECRET_IV));
                item.imgDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The caption is copied before the permission request, so the copy and
                            // the later toast happen even if permission is denied.
                            AppUtils2.copyText(getContext(), AesUtil.decrypt(dataList.get(i).getShowCharacter(), AppConstants.SECRET_IV));
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    try {
                                        // Reads the row by its current layout position at grant
                                        // time rather than by the bound index i, so it follows the
                                        // row if items moved since binding.
                                        bigUrlArray = AesUtil.decrypt(dataList.get(itemHolder.getLayoutPosition()).getShowImage(),
                                                AppConstants.SECRET_IV).split(",");
                                        bigImgList = new ArrayList<>(Arrays.asList(bigUrlArray));

                                        if ("".equals(bigImgList.get(0))) bigImgList.remove(0);
                                        // Downloads start before the dialog exists; onPostExecute
                                        // later checks progressDialog.isShowing() to decide
                                        // whether to report completion.
                                        downloadImages(bigImgList);
                                        // Dismisses any dialog from an earlier batch before
                                        // replacing the field, so one dialog tracks the combined
                                        // pending count.
                                        if (progressDialog != null) progressDialog.dismiss();
                                        progressDialog = new CustomProgressDialog(getContext(), "下载中...");
                                        progressDialog.setCancelable(false);
                                        progressDialog.setCanceledOnTouchOutside(true);
                                        progressDialog.show();
                                        progressDialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> list) {
                                    ToastUtils2.show("保存失败，SD卡写入权限被拒绝");
                                }
                            });
                            ToastUtils2.show("文案复制成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.setItemListeners(itemHolder, i);
    }

    /**
     * Stores the callback and requests only the permissions not yet granted; any check result
     * other than 0 counts as not granted. When all are granted, onGranted runs synchronously.
     * Otherwise the request goes through PermissionHelper with code 1, needs the context to be an
     * Activity, and the stored callback gets its result.
     */
    public void requestPermissions(String[] permissions, PermissionCallback
            permissionCallback) {
        // Stored in the field so the anonymous PermissionHelper callback can reach it after the
        // request returns.
        this.permissionCallback = permissionCallback;
        List<String> deniedPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != 0) {
                deniedPermissionList.add(permission);
            }
        }
        //查看是否都被授权了
        if (!deniedPermissionList.isEmpty()) {
            // The cast needs the adapter's context to be an Activity; 1 is the request code passed
            // along.
            PermissionHelper.requestPermissions((Activity) getContext(),
                    deniedPermissionList.toArray(new String[deniedPermissionList.size()]),
                    1, new PermissionHelper.PermissionResultCallback() {
                        @Override
                        public void onGranted() {
                            ZhanshimianAdapter_.this.permissionCallback.onGranted();
                        }

                        @Override
                        public void onDenied() {
                            // Reports only the permissions that were missing at request time, not
                            // the full requested array.
                            ZhanshimianAdapter_.this.permissionCallback.onDenied(deniedPermissionList);
                        }
                    });
        } else {
            permissionCallback.onGranted();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter.
        return dataList != null ? dataList.size() : 0;
    }


    class ImageDownloadTask extends AsyncTask<String, Integer, Void> {
        /**
         * Index of the image within its batch; it goes into the saved file name and is the
         * downloadingMap key.
         */
        private int position;
        private String imgName;
        private boolean failed;

        public ImageDownloadTask(int position) {
            this.position = position;
        }

        @Override
        protected Void doInBackground(String... strings) {
            final String imgUrl = strings[0];
            Log.d(TAG, "doInBackground: ------imgUrl-----" + imgUrl);
            try {
                // Integer.MIN_VALUE for both sizes asks Glide for the original size, and get()
                // blocks this background thread until the file is ready or the load fails.
                File source = Glide.with(getContext())
                        .download(imgUrl)
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
                String name = source.getAbsolutePath();
                // The saved name is the current time in milliseconds, the image index and the
                // source file's suffix, in the directory from FileUtil.getDir("").
                String fileName = System.currentTimeMillis() + "_" + position + FileUtil.getSuffix(name);
                File destFile = new File(FileUtil.getDir(""), fileName);
                FileUtil.copy(source, destFile);
                // The media-scan broadcast makes the copied file visible to apps that read the
                // media store.
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(destFile.getPath()))));
            } catch (Exception e) {
                Log.e(TAG, "doInBackground: download failed", e);
                // Any failure (download, copy or broadcast) is only recorded here; onPostExecute
                // turns it into the shared downloadFailed flag.
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void n) {
            // Runs on the main thread, so the shared counter and map are only changed on that
            // thread.
            downloadingMap.put(position, false);
            if (failed) downloadFailed = true;
            // With a batch of 3 where one task fails, the third completion brings the count to 0
            // and the failure toast is shown once.
            pendingDownloadCount--;
            Log.d(TAG, "onPostExecute: -------n------" + pendingDownloadCount);
            // If the dialog is not showing when the count reaches 0, no toast is shown and the
            // dialog is left as it is.
            if (progressDialog.isShowing() && pendingDownloadCount == 0) {
                ToastUtils2.show(downloadFailed ? "图片下载失败" : "图片下载成功!");
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }

    //下载图片
    private void downloadImages(List<String> urls) {
        // Adds to any count from an earlier batch that has not finished.
        if (pendingDownloadCount == 0) downloadFailed = false;
        pendingDownloadCount += urls.size();
        for (int i = 0; i < urls.size(); i++) {
            // Keys are indices within the list, so each index is reset to false first;
            // downloadImage then sees it as idle and starts a task.
            downloadingMap.put(i, false);
            Log.d(TAG, "goDownload: -----bigImgList.get(i)------" + urls.get(i));
            downloadImage(urls.get(i), i);
        }
    }

    //下载单张图片
    private void downloadImage(String url, int position) {
        // The position must already be in the map, as downloadImages puts it first; an absent key
        // would unbox null and throw.
        if (!downloadingMap.get(position)) {
            // Marked running before the task starts so a second call for the same index does not
            // start a duplicate.
            downloadingMap.put(position, true);
            new ImageDownloadTask(position).executeOnExecutor(cachedThreadPool, url);
        }
    }

    // 添加图片到九宫格
    private void setupImageGrid(final ItemViewHolder holder, final List<String> images,
                                final List<String> mimages, int itemType, final int id) {
        // Turning off nested scrolling keeps the inner grid from scrolling on its own inside the
        // outer list.
        holder.recycleView.setNestedScrollingEnabled(false);
        holder.recycleView.setHasFixedSize(true);
        Log.d(TAG, "initUserImg: ----" + mimages.size());
        // Two or four images use two columns (1x2, 2x2); any other count uses three, e.g. 5 images
        // give a row of 3 and a row of 2.
        if (mimages.size() == 2) {
            holder.recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else if (mimages.size() == 4) {
            holder.recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            holder.recycleView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }
        // The grid shows the thumbnail list, while taps pass the full-size list mimages to the
        // next screen.
        ImageListAdapter adapter = new ImageListAdapter(holder.recycleView, images, itemType);
        holder.recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(int position, ItemHolder viewHolder) {
                Log.d(TAG, "onItemClick: -----position-----" + position);
                Log.d(TAG, "onItemClick: -----id-----" + id);
                // id carries the adapter's itemType, so types 4 and 5 open the download screen
                // with the post's name, header image and full image list.
                if (id == 4 || id == 5) {
                    try {
                        getContext().startActivity(new Intent(getContext(), ZhanshimianDownloadActivity.class)
                                .putExtra("title", dataList.get(holder.getLayoutPosition()).getName())
                                .putExtra("head", dataList.get(holder.getLayoutPosition()).getHeadImage())
                                .putExtra("imgs", (Serializable) mimages));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //显示大图
                    Intent intent = new Intent(getContext(), ImageViewPagerActivity.class);
                    intent.putExtra("position", position);
                    // The cast holds because the callers in this class pass ArrayList instances.
                    intent.putStringArrayListExtra("mImageUrls", (ArrayList<String>) mimages);
                    // The shared-element transition starts from the whole row view with an empty
                    // transition name, and needs the context to be an Activity.
                    getContext().startActivity(intent,
                            ActivityOptions.makeSceneTransitionAnimation((Activity) getContext(), holder.itemView, "")
                                    .toBundle());
                }
            }
        });
    }

    public class ItemViewHolder extends ItemHolder {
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
         * Set only in the single-image-with-caption layout; releaseViewHolder clears it when
         * present.
         */
        SimpleTarget<Drawable> singleTarget;
        @BindView(R.id.rl_img)
        RelativeLayout rlImg;
        @BindView(R.id.img_wx)
        ImageView imgWx;   // 微信图标
        @BindView(R.id.img_pyq)
        ImageView imgPyq;  //朋友圈图标
        @BindView(R.id.img_download)
        ImageView imgDownload;  //下载图标按钮
        @BindView(R.id.rl_view)
        RelativeLayout rlView;
        /**
         * Not part of the generated ViewBinding; it is looked up only in this constructor.
         */
        SpannableFoldTextView tvContent;

        public ItemViewHolder(View view) {
            super(view);
            // Views are found here through ItemHolder's findView rather than by the ViewBinding
            // class.
            imgHead = (ImageView) findView(R.id.img_head);
            tvName = (TextView) findView(R.id.tv_name);
            recycleView = (RecyclerView) findView(R.id.recycleView);
            imgSingle = (ImageView) findView(R.id.img_single);
            rlImg = (RelativeLayout) findView(R.id.rl_img);
            rlView = (RelativeLayout) findView(R.id.rl_view);
            imgWx = (ImageView) findView(R.id.img_wx);
            imgPyq = (ImageView) findView(R.id.img_pyq);
            imgDownload = (ImageView) findView(R.id.img_download);
            tvContent = (SpannableFoldTextView) findView(R.id.tv_content);
        }
    }

    public void releaseViewHolder(ItemHolder itemHolder) {
        // Runs the base class's recycle handling before the Glide loads for this row are cleared.
        super.onViewRecycled(itemHolder);
        ImageView imageView = ((ItemViewHolder) itemHolder).imgSingle;
        // Clearing the stored target cancels a pending sized load so its onResourceReady cannot
        // resize an image view now showing another row.
        if (((ItemViewHolder) itemHolder).singleTarget != null) Glide.with(getContext()).clear(((ItemViewHolder) itemHolder).singleTarget);
        if (imageView != null) {
            // Also cancels loads that went straight into the ImageView and frees the image it
            // held.
            Glide.with(getContext()).clear(imageView);
        }

    }
}
