/*
 * Test screen that takes the bitmap held in BitmapHolder, fills nine slots with it, and merges
 * them with AppUtils2.mergeBitmapsInThrees using 20 as the first argument. It then saves the
 * merged bitmap to the gallery through AppUtils2. The image view is bound with Butter Knife in
 * onCreate.
 */
package com.elbemex.ky.module.camera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;

import unnamed.AppUtils2;
import unnamed.BitmapHolder;

public class TestActivity extends RxBaseActivity {
    @BindView(R.id.img_view)
    ImageView imgView;
    @Override
    public void initData(Bundle savedInstanceState) {
        Bitmap bitmap = BitmapHolder.bitmap;
        // All nine slots hold the same Bitmap reference; the loop copies no pixels.
        Bitmap[] bitmaps = new Bitmap[9];
        for (int i = 0; i < 9; i++) {
            bitmaps[i] = bitmap;
        }
        // Merge nine copies of the bitmap and save the result
      Bitmap mergedBitmap = AppUtils2.mergeBitmapsInThrees(20, bitmaps);
        AppUtils2.saveImageToGallery(this,mergedBitmap);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills imgView from this activity's layout through TestActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test1;
    }

    @Override
    public void initListener() {

    }
}
