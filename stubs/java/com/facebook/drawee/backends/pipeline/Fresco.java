// Stand-in for Fresco (com.facebook.drawee.backends.pipeline.Fresco). The app draws no Fresco
// views (images go through Glide); initialize only records that it was set up and with which
// config.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public final class Fresco {
    private static boolean initialized;
    private static ImagePipelineConfig config;

    private Fresco() {
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, ImagePipelineConfig imagePipelineConfig) {
        config = imagePipelineConfig;
        initialized = true;
    }

    public static ImagePipelineConfig getConfig() {
        return config;
    }
}
