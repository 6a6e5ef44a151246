// Stand-in for Fresco's ImagePipelineConfig (com.facebook.imagepipeline.core): the settings
// handed to Fresco.initialize, built with newBuilder(context)...build(); kept as given.
package com.facebook.imagepipeline.core;

import android.content.Context;

public class ImagePipelineConfig {
    private final Context context;
    private final boolean downsampleEnabled;
    private final boolean resizeAndRotateEnabledForNetwork;

    private ImagePipelineConfig(Builder b) {
        context = b.context;
        downsampleEnabled = b.downsampleEnabled;
        resizeAndRotateEnabledForNetwork = b.resizeAndRotateEnabledForNetwork;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public Context getContext() { return context; }

    public static class Builder {
        private final Context context;
        private boolean downsampleEnabled;
        private boolean resizeAndRotateEnabledForNetwork;
        private android.graphics.Bitmap.Config bitmapsConfig;

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setDownsampleEnabled(boolean enabled) { downsampleEnabled = enabled; return this; }
        public Builder setBitmapsConfig(android.graphics.Bitmap.Config config) { bitmapsConfig = config; return this; }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
