/*
 * An about screen. initData decodes a bundled QR image once. Tapping that image saves it as a file
 * and registers it with the media gallery. The other taps copy a fixed id to the clipboard and
 * then launch an external app. All clicks come through onViewClicked, which the generated view
 * binding wires up.
 */
package com.elbemex.ky.module.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.ToastUtils2;

public class AboutActivity extends RxBaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.img_QR_code)
    ImageView imgQRCode;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.img_copy)
    ImageView imgCopy;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    /**
     * Decoded once and then reused on every save tap, so repeated saves write the same picture.
     */
    private Bitmap qrBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The base onCreate calls this before any click listener can fire, so the bitmap is ready
        // before the first tap.
        qrBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_qr_code_share);
    }

    @Override
    public void initListener() {

    }

    /**
     * Writes the bitmap as a JPEG to external storage and adds it to the media gallery. Returns
     * false when the file could not be written.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        // mkdir creates only this last directory, and its result is not checked. If the directory
        // is missing, the stream below throws FileNotFoundException, which is printed and ends the save.
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name comes from the current time in milliseconds, so each save makes a new file. Two
        // saves within the same millisecond would write to the same name.
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            // PNG keeps the picture as drawn (the quality setting is ignored for PNG).
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        try {
            // Puts a copy into MediaStore. If this fails, the error is only printed and the method
            // still returns true, because the file itself was written.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Uri uri = Uri.fromFile(file);
        // Asks the media scanner to index the file at this path, so it shows up in gallery apps.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_btn, R.id.img_QR_code, R.id.img_copy, R.id.ll_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.img_QR_code:
                // false here means only that writing the file failed.
                if (!saveImageToGallery(AboutActivity.this,qrBitmap)) {
                    ToastUtils2.show("二维码保存失败");
                } else {
                    ToastUtils2.show("二维码已保存至相册");
                }
                break;
            case R.id.img_copy:
                // Copies a fixed id under the label "Label" and then calls this class's own
                // private setStatusBar. Private methods are not overridden, so this is not the
                // base class's status bar styling: the method here launches an external app.
                ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", "example_wechat_id");
                copy.setPrimaryClip(clipData);
                ToastUtils2.show("微信号已复制成功！");
                setStatusBar();
                break;
            case R.id.ll_qq:
                ClipboardManager copy2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData2 = ClipData.newPlainText("Label", "123456789");
                copy2.setPrimaryClip(clipData2);
                ToastUtils2.show("复制成功！");
                // The clipboard copy happens first, so the number stays copied even if the launch
                // below fails.
                try{
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq"));
                }catch (ActivityNotFoundException e){
                    ToastUtils2.show("检查到您手机没有安装QQ，请安装后使用该功能");
                }
                break;
        }
    }

    // Opens WeChat's launcher screen.
    private void setStatusBar() {
        try {
            Intent intent= new Intent(Intent.ACTION_MAIN);
            // An explicit component names one activity in another package. If that package is not
            // installed, startActivity throws ActivityNotFoundException, which is caught below.
            ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Required to start the activity in a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        }catch (ActivityNotFoundException e){
            ToastUtils2.show("检查到您手机没有安装微信，请安装后使用该功能");
        }


    }
}
