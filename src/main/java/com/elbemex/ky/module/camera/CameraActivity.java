package com.elbemex.ky.module.camera;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.KoutuBean;
import com.elbemex.ky.module.common.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.PayStateHolder;
import unnamed.RetrofitHelper;

/**
 * ID-photo camera (from GuigeActivity_pt, extras "width"/"height": the spec's pixel size). It takes a
 * photo with the device's camera app, cuts it to the spec's aspect ratio around the centre, scales
 * it to the spec size, and hands it to EditActivity: the file as "path" (with "width"/"height") and
 * the body cut out of it (segmentHumanBody) as base64 under "base64", which EditActivity edits.
 */
public class CameraActivity extends RxBaseActivity {

    private static final int REQUEST_CAPTURE = 1;

    private int width;
    private int height;
    private File photoFile;

    /**
     * Content URI for sharing a file with other apps (FileProvider, as MainActivity.getFileUri).
     */
    public static Uri getUriForFile(Context context, File file) {
        return MainActivity.getFileUri(context, file);
    }

    /**
     * The person cut out of a photo by the segmentation service, answered on the main thread: a PNG
     * whose background is transparent, so the editor's background colour shows behind it.
     */
    public static Observable<KoutuBean> segmentHumanBody(File photo) {
        return RetrofitHelper.createSegmentService()
                .segmentHumanBody(RequestBody.create(MediaType.parse("text/plain"), "YOUR_API_KEY"),
                        RequestBody.create(MediaType.parse("text/plain"), "YOUR_API_SECRET"),
                        MultipartBody.Part.createFormData("image_file", photo.getName(),
                                RequestBody.create(MediaType.parse("image/jpeg"), photo)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        width = getIntent().getIntExtra("width", 0);
        height = getIntent().getIntExtra("height", 0);
        photoFile = new File(getCacheDir(), "camera_photo.jpg");
        if (savedInstanceState != null) {
            // The camera app is already open; its result arrives in onActivityResult.
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(this, photoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        Bitmap photo = resultCode == RESULT_OK ? BitmapFactory.decodeFile(photoFile.getAbsolutePath()) : null;
        if (photo == null) {
            finish();
            return;
        }
        Bitmap sized = fitToSpec(photo);
        File output = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        sized.compress(Bitmap.CompressFormat.JPEG, 95, bytes);
        try (FileOutputStream out = new FileOutputStream(output)) {
            bytes.writeTo(out);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        segmentHumanBody(output).subscribe(koutu -> {
            PayStateHolder.save("base64", koutu.getBody_image());
            startActivity(new Intent(this, EditActivity.class)
                    .putExtra("path", output.getAbsolutePath())
                    .putExtra("width", sized.getWidth())
                    .putExtra("height", sized.getHeight()));
            finish();
        }, throwable -> {
            throwable.printStackTrace();
            finish();
        });
    }

    /**
     * Centre crop to width:height, then scale to width x height. Without a spec size the photo is
     * kept as it is.
     */
    private Bitmap fitToSpec(Bitmap photo) {
        if (width <= 0 || height <= 0) {
            return photo;
        }
        int srcW = photo.getWidth();
        int srcH = photo.getHeight();
        int cropW = srcW;
        int cropH = (int) ((long) srcW * height / width);
        if (cropH > srcH) {
            cropH = srcH;
            cropW = (int) ((long) srcH * width / height);
        }
        Bitmap cropped = Bitmap.createBitmap(photo, (srcW - cropW) / 2, (srcH - cropH) / 2, cropW, cropH);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }
}
