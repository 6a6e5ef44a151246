// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureConfig): the extras the
// picker stand-in reads and answers with.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    public static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";
    public static final String EXTRA_MIN_SELECT_NUM = "minSelectNum";

    private PictureConfig() {
    }
}
