package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Fresco set-up: large pictures are downsampled when decoded and kept as RGB_565, halving the
 * memory of opaque images.
 */
public class FrescoConfigFactory {

    private static volatile FrescoConfigFactory instance;

    private FrescoConfigFactory() {
    }

    public static FrescoConfigFactory getInstance() {
        if (instance == null) {
            synchronized (FrescoConfigFactory.class) {
                if (instance == null) {
                    instance = new FrescoConfigFactory();
                }
            }
        }
        return instance;
    }

    public ImagePipelineConfig createConfig(Context context) {
        return ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
