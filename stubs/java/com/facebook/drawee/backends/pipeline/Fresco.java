// Stand-in for Fresco (com.facebook.drawee.backends.pipeline.Fresco). The app draws no Fresco
// views (images go through Glide); initialize does nothing.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public final class Fresco {

    private Fresco() {
    }

    public static void initialize(Context context, ImagePipelineConfig imagePipelineConfig) {
    }
}
