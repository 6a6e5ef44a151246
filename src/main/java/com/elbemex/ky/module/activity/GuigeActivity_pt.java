/*
 * Shows the details of one photo-size spec passed in as the "data" extra and lets the user start a
 * photo from the camera or the album. The spec fills the labels on entry. Each entry button first
 * stores the spec as JSON under "guige" in PayStateHolder, then checks permissions. An album pick
 * goes through face detection on a worker thread, then a UCrop crop locked to the spec's pixel
 * ratio, then body segmentation, and finally EditActivity. The picked-image list and the progress
 * dialog are shared across these steps, and the list's first path is read again when the crop
 * result arrives.
 */
package com.elbemex.ky.module.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.SizeBean;
import com.elbemex.ky.module.camera.CameraActivity;
import com.elbemex.ky.module.camera.EditActivity;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

import com.yalantis.ucrop.UCrop;
import com.lzy.imagepicker.ImagePicker;
import unnamed.BitmapLoader;
import unnamed.PayStateHolder;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import unnamed.ToastUtils2;

/**
 * 规格详情页面
 */
public class GuigeActivity_pt extends RxBaseActivity {


    private static final String TAG = "GuigeActivity_pt";
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.tv_xsdx)
    TextView tvXsdx;
    @BindView(R.id.tv_cycc)
    TextView tvCycc;
    @BindView(R.id.tv_fbl)
    TextView tvFbl;
    @BindView(R.id.tv_wjdx)
    TextView tvWjdx;
    @BindView(R.id.tv_tpgs)
    TextView tvTpgs;
    @BindView(R.id.img_color1)
    ImageView imgColor1;
    @BindView(R.id.img_color2)
    ImageView imgColor2;
    @BindView(R.id.img_color3)
    ImageView imgColor3;
    @BindView(R.id.img_color4)
    ImageView imgColor4;
    @BindView(R.id.img_color5)
    ImageView imgColor5;
    @BindView(R.id.ll_album)
    LinearLayout llAlbum;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    /**
     * Spec read from the intent in initData. The labels, both entry buttons and the crop step all
     * read its pixel width and height from it.
     */
    SizeBean.DataBean sizeData;

    private static final int REQUEST_CODE_PICK = 100;
    private int selectMode;
    private int maxSelect;
    private int imageCount;
    /**
     * Result of the album pick. It is kept as a field because the face check and the later crop
     * result both use the first item's path.
     */
    private ArrayList<ImageItem> selectedImages;
    private File tempFile;
    private ImageView previewView;
    private ImageView cropView;
    private CustomProgressDialog progressDialog;
    /**
     * Base name of the crop output in the cache directory, so every crop targets the same file.
     */
    private static final String CROP_IMAGE_NAME = "SampleCropImage";

    /**
     * Asked for as one set, with request code 1, whenever either entry button finds a needed
     * permission missing.
     */
    String permissions[] = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    private final int requestCode = 13;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Cast from the "data" extra. setStatusBar reads it straight away, so the caller must pass
        // a SizeBean.DataBean.
        sizeData = (SizeBean.DataBean) getIntent().getSerializableExtra("data");
        setStatusBar();

    }

    /**
     * Fills the detail labels from the spec and creates the progress dialog used by the later
     * steps. The file-size and format rows are fixed text.
     */
    private void setStatusBar() {
        // Joins width and height with an x, e.g. 295 and 413 give "295x413".
        tvXsdx.setText(sizeData.getPx_x() + "x" + sizeData.getPx_y());
        tvCycc.setText(sizeData.getSize_text());
        tvFbl.setText(sizeData.getFenbianlv());
        tvWjdx.setText("60 KB 以下");
        tvTpgs.setText("JPG");
        // Each swatch is shown when color_num contains its digit as a substring, e.g. "1,3" shows
        // swatches 1 and 3. The checks are independent, so any combination can appear.
        if (sizeData.getColor_num().contains("1")) {
            Log.d(TAG, "initView: ----1----");
            imgColor1.setVisibility(View.VISIBLE);
        }
        if (sizeData.getColor_num().contains("2")) {
            Log.d(TAG, "initView: ----2----");
            imgColor2.setVisibility(View.VISIBLE);
        }
        if (sizeData.getColor_num().contains("3")) {
            Log.d(TAG, "initView: ----3----");
            imgColor3.setVisibility(View.VISIBLE);
        }
        if (sizeData.getColor_num().contains("4")) {
            Log.d(TAG, "initView: ----4----");
            imgColor4.setVisibility(View.VISIBLE);
        }
        if (sizeData.getColor_num().contains("5")) {
            Log.d(TAG, "initView: ----5----");
            imgColor5.setVisibility(View.VISIBLE);
        }
        // Created here, after the labels are filled. detectFace, startCrop and the crop-result
        // step all use this one instance.
        progressDialog = new CustomProgressDialog(this, "请稍等");

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guige_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler through GuigeActivity_pt_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_btn, R.id.ll_camera, R.id.ll_album})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.ll_camera:
                // The spec is stored before the permission check, so it is saved even when the
                // camera does not open on this tap.
                PayStateHolder.save("guige", new Gson().toJson(sizeData));
                boolean hasPermissionCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                boolean hasPermissionRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                // Needs both camera and storage-read access. If either is missing, the whole
                // permission set is requested instead of opening the camera.
                if (hasPermissionCamera && hasPermissionRead) {
                    startActivity(new Intent(this, CameraActivity.class)
                            .putExtra("width", sizeData.getPx_x()).putExtra("height", sizeData.getPx_y()));
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 1);
                }
                break;
            case R.id.ll_album:
                PayStateHolder.save("guige", new Gson().toJson(sizeData));
                // True when read access is missing. In that case the picker is not opened on this
                // tap.
                boolean hasPermissionRead1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
                if (hasPermissionRead1) {
                    ActivityCompat.requestPermissions(this, permissions, 1);
                    return;
                }
                // Limits the picker to one image with no camera tile, so the result holds a single
                // item.
                ImagePicker.getInstance().setSelectLimit(1);
                ImagePicker.getInstance().setShowCamera(false);
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_PICK);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or crop can return without an Intent, and both branches below read
        // extras from it.
        if (data == null) {
            return;
        }

        // The pick branch does not check resultCode. A non-null list starts the face check on its
        // first image.
        if (requestCode == REQUEST_CODE_PICK) {
            selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (selectedImages != null) {
                File file = new File(selectedImages.get(0).path);
                detectFace(file);
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The crop goes on to the editor: the body cut out of it as "base64" (which it edits), the source
            // file as "path" (cropped again from its back button) and the spec's size.
            Uri cropped = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            progressDialog.show();
            CameraActivity.segmentHumanBody(new File(cropped.getPath())).subscribe(koutu -> {
                progressDialog.dismiss();
                PayStateHolder.save("base64", koutu.getBody_image());
                startActivity(new Intent(this, EditActivity.class).putExtra("path", selectedImages.get(0).path)
                        .putExtra("width", sizeData.getPx_x()).putExtra("height", sizeData.getPx_y()));
            }, throwable -> progressDialog.dismiss());
        }


    }

    public void startCrop(String path) {
        // Closes the dialog shown by detectFace before UCrop's screen takes over.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        String name = CROP_IMAGE_NAME + ".jpg";
        UCrop.Options options = new UCrop.Options();
        Uri sourceUri = CameraActivity.getUriForFile(this, new File(path));
        // The source is the picked file, passed through CameraActivity's Uri helper; the output is
        // the fixed cache file.
        UCrop r = UCrop.of(sourceUri, Uri.fromFile(new File(getCacheDir(), name)));
        // Locks the crop to the spec's ratio and caps the output at its pixel size, so a 295x413
        // spec yields at most 295x413.
        r.setAspectRatio(sizeData.getPx_x(), sizeData.getPx_y());
        r.setMaxSize(sizeData.getPx_x(), sizeData.getPx_y());
        r.setOptions(options);
        r.start(this, path);
    }

    // 最大识别人脸数
    private int maxFaces = 1;
    /**
     * Cancelled and cleared only on the no-face path. The null check lets a later no-face result
     * skip the cancel.
     */
    private Timer timer = new Timer();
    // 人脸识别
    private void detectFace(final File file) {
        Log.d(TAG, "detectionFace: ------开始人脸检测------");
        progressDialog.show();
        // Decoded on the calling thread before the worker starts; the worker only reads this
        // bitmap.
        final Bitmap source = BitmapLoader.decodeFile(file);

        // Detection runs off the main thread. Only the no-face feedback is posted back with
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FaceDetector.Face faces[] = new FaceDetector.Face[maxFaces];
                int realFaceCount = 0;
                // FaceDetector only accepts RGB_565 bitmaps, so it searches a mutable RGB_565
                // copy, which is recycled right after.
                Bitmap copyBitmap = source.copy(Bitmap.Config.RGB_565, true);
                // With maxFaces at 1, the count is 0 or 1, so only whether a face is present
                // matters.
                FaceDetector detector = new FaceDetector(copyBitmap.getWidth(), copyBitmap.getHeight(), maxFaces);
                realFaceCount = detector.findFaces(copyBitmap, faces);
                copyBitmap.recycle();
                Log.e("tag", "识别的人脸数:" + realFaceCount);
                // A face leads to the crop step with the original file path. No face shows a toast
                // and closes the dialog.
                if (realFaceCount > 0) {
                    startCrop(file.getPath());
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils2.show("抱歉，该照片没有检测到人脸");
                            if ((progressDialog.isShowing())) {
                                progressDialog.dismiss();
                            }
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                        }
                    });

                }
            }
        }).start();
    }

}
