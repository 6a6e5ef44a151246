// Stand-in for Fresco's ImagePipelineConfig (com.facebook.imagepipeline.core): the settings
// handed to Fresco.initialize, built with newBuilder(context)...build(); none is kept, as the
// stand-in Fresco uses none.
package com.facebook.imagepipeline.core;

import android.content.Context;

public class ImagePipelineConfig {

    private ImagePipelineConfig() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {

        private Builder() {
        }

        public Builder setDownsampleEnabled(boolean enabled) { return this; }
        public Builder setBitmapsConfig(android.graphics.Bitmap.Config config) { return this; }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig();
        }
    }
}
