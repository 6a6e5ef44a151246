/*
 * Serves PictureSelector's image requests through Glide, with one shared instance. Each method
 * starts a Glide request tied to the given context and loads the url straight into the view; the
 * methods differ only in decode type and target size.
 */
package com.lanrazo.ky;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector's image loading done with Glide: full images, album covers, GIFs and grid
 * thumbnails.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Synchronized so that two threads asking at the same time can't create two instances.
     */
    public static synchronized GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap shows a still frame even when the cover is a GIF. sizeMultiplier 0.5 halves the
        // 180 × 180 override, so covers decode at about 90 × 90 px.
        Glide.with(context).asBitmap().load(url)
                .apply(new RequestOptions().override(180, 180).centerCrop().sizeMultiplier(0.5f))
                .into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells are cropped to fill 200 × 200 px rather than scaled to fit.
        Glide.with(context).load(url)
                .apply(new RequestOptions().override(200, 200).centerCrop())
                .into(imageView);
    }
}
