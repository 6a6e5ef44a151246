/*
 * Shows one image in a zoomable PhotoView, taking its URL from the fragment arguments under
 * imgUrlKey and loading it with Glide when the fragment's data is initialised.
 */
package com.elbemex.ky.module.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.github.chrisbanes.photoview.PhotoView;

import unnamed.BaseLazyFragment;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class BigImageFragment extends BaseLazyFragment{
    @BindView(R.id.pv_pic)
    PhotoView pvPic;
    private String tag = "BigImageFragment";
    public final static String imgUrlKey = "imgUrl";




    @Override
    public void initData(Bundle savedInstanceState) {
        // The load itself lives in onPauseLazy, which is called here directly. The fragment needs
        // arguments, because getArguments() is dereferenced without a check.
        onPauseLazy();
    }

    @Override
    public void onPauseLazy() {
        String imgUrl = getArguments().getString(imgUrlKey);
        // skipMemoryCache keeps this image out of Glide's memory cache. thumbnail(0.1f) shows a
        // copy at a tenth of the size first, then crossFade(300) fades to the full image over 300
        // ms.
        RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true);

        Glide.with(getContext()).load(imgUrl).thumbnail(0.1f).transition(new DrawableTransitionOptions().crossFade(300)).apply(requestOptions).into(pvPic);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_big_image2;
    }


}
