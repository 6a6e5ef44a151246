// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel): the fluent
// picker options. The selection counts are honoured by the picker screen; the look, compression
// and Android-Q options are accepted but not kept, as they change nothing in this stand-in.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private int maxSelectNum = 9;
    private int minSelectNum = 0;
    private boolean returnEmpty;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) { return this; }
    public PictureSelectionModel isWeChatStyle(boolean b) { return this; }
    public PictureSelectionModel isPageStrategy(boolean b) { return this; }
    public PictureSelectionModel isWithVideoImage(boolean b) { return this; }
    public PictureSelectionModel isMaxSelectEnabledMask(boolean b) { return this; }
    public PictureSelectionModel isCompress(boolean b) { return this; }
    public PictureSelectionModel synOrAsy(boolean b) { return this; }
    public PictureSelectionModel compressQuality(int q) { return this; }
    public PictureSelectionModel maxSelectNum(int n) { maxSelectNum = n; return this; }
    public PictureSelectionModel minSelectNum(int n) { minSelectNum = n; return this; }
    public PictureSelectionModel maxVideoSelectNum(int n) { return this; }
    public PictureSelectionModel imageSpanCount(int n) { return this; }
    public PictureSelectionModel isReturnEmpty(boolean b) { returnEmpty = b; return this; }
    public PictureSelectionModel closeAndroidQChangeWH(boolean b) { return this; }
    public PictureSelectionModel closeAndroidQChangeVideoWH(boolean b) { return this; }
    public PictureSelectionModel setRequestedOrientation(int o) { return this; }
    public PictureSelectionModel isZoomAnim(boolean b) { return this; }
    public PictureSelectionModel cutOutQuality(int q) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }

    /** Starts the picker; the list comes back to onActivityResult(requestCode, RESULT_OK, data). */
    public void forResult(int requestCode) {
        Intent intent = new Intent(selector.activity, PictureSelectorActivity.class)
                .putExtra(PictureConfig.EXTRA_MAX_SELECT_NUM, maxSelectNum)
                .putExtra(PictureConfig.EXTRA_MIN_SELECT_NUM, returnEmpty ? 0 : Math.max(1, minSelectNum));
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
