/*
 * Shows the bitmap in BitmapHolder.captured in two image views when the fragment first sets up its
 * data. onResume and onPause only call super.
 */
package com.elbemex.ky.module.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elbemex.ky.R;

import unnamed.BaseLazyFragment;
import unnamed.BitmapHolder;

public class QQFragment extends BaseLazyFragment {
    @BindView(R.id.img_head1)
    ImageView imgHead1;
    @BindView(R.id.ll_view1)
    LinearLayout llView1;
    @BindView(R.id.ll_view2)
    LinearLayout llView2;
    @BindView(R.id.img_head3)
    ImageView imgHead3;
    @BindView(R.id.ll_view3)
    LinearLayout llView3;
    @BindView(R.id.ll_view4)
    LinearLayout llView4;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The image is read only here, so a later change to BitmapHolder.captured is not shown
        // until initData runs again.
        imgHead1.setImageBitmap(BitmapHolder.captured);
        imgHead3.setImageBitmap(BitmapHolder.captured);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qq;
    }
}
