/*
 * Shows one image, whose URL is read from the arguments under imgUrlKey, in a plain ImageView. It
 * also records the loaded drawable in a static field so it can be read outside the fragment. The
 * image loads with Glide once data is initialised, using a small thumbnail and a crossfade. A
 * listener on the request copies the result into lastDrawable.
 */
package com.elbemex.ky.module.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.elbemex.ky.R;

import unnamed.BaseLazyFragment;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class BigImageFragment2 extends BaseLazyFragment{
    @BindView(R.id.pv_pic)
    ImageView pvPic;
    private String fragmentTag = "BigImageFragment";
    public final static String imgUrlKey = "imgUrl";
    /**
     * Static, so every instance shares this one value and it outlives the fragment. Whichever load
     * finishes last overwrites it, and it stays null until one succeeds.
     */
    public static Drawable lastDrawable;


    private static final String TAG2 = "BigImageFragment2";

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loading is done by onPauseLazy, called here directly. The arguments must be present,
        // since getArguments() is used without a null check.
        onPauseLazy();
    }


    @Override
    public void onPauseLazy() {
        String imgUrl = getArguments().getString(imgUrlKey);
        RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true);

        // lastDrawable is set when the full image has loaded, since into() returns before that.
        Glide.with(getContext()).load(imgUrl).thumbnail(0.1f).transition(new DrawableTransitionOptions().crossFade(300)).apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves a failure to Glide's usual handling on the
                        // target. lastDrawable keeps its previous value.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        lastDrawable = resource;
                        Log.d(TAG2, "loadData: -----------" + lastDrawable);
                        // Returning false lets Glide still put the drawable into pvPic with the
                        // crossfade. Returning true would tell Glide the listener had already
                        // displayed it.
                        return false;
                    }
                }).into(pvPic);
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
        return R.layout.fragment_big_image;
    }


}
