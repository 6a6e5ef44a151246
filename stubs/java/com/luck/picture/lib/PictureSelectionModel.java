// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel): the fluent
// picker options. The selection counts are honoured by the picker screen; the look, compression
// and Android-Q options are accepted and kept but change nothing in this stand-in.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int chooseMode;
    private ImageEngine imageEngine;
    private int maxSelectNum = 9;
    private int minSelectNum = 0;
    private int maxVideoSelectNum = 1;
    private int imageSpanCount = 4;
    private int compressQuality = 80;
    private int cutOutQuality = 90;
    private int minimumCompressSize = 100;
    private int requestedOrientation = -1;
    private boolean compress, weChatStyle, pageStrategy, withVideoImage, maxSelectEnabledMask, returnEmpty,
            zoomAnim, synOrAsy, closeAndroidQChangeWH, closeAndroidQChangeVideoWH;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) { imageEngine = engine; return this; }
    public PictureSelectionModel isWeChatStyle(boolean b) { weChatStyle = b; return this; }
    public PictureSelectionModel isPageStrategy(boolean b) { pageStrategy = b; return this; }
    public PictureSelectionModel isWithVideoImage(boolean b) { withVideoImage = b; return this; }
    public PictureSelectionModel isMaxSelectEnabledMask(boolean b) { maxSelectEnabledMask = b; return this; }
    public PictureSelectionModel isCompress(boolean b) { compress = b; return this; }
    public PictureSelectionModel synOrAsy(boolean b) { synOrAsy = b; return this; }
    public PictureSelectionModel compressQuality(int q) { compressQuality = q; return this; }
    public PictureSelectionModel maxSelectNum(int n) { maxSelectNum = n; return this; }
    public PictureSelectionModel minSelectNum(int n) { minSelectNum = n; return this; }
    public PictureSelectionModel maxVideoSelectNum(int n) { maxVideoSelectNum = n; return this; }
    public PictureSelectionModel imageSpanCount(int n) { imageSpanCount = n; return this; }
    public PictureSelectionModel isReturnEmpty(boolean b) { returnEmpty = b; return this; }
    public PictureSelectionModel closeAndroidQChangeWH(boolean b) { closeAndroidQChangeWH = b; return this; }
    public PictureSelectionModel closeAndroidQChangeVideoWH(boolean b) { closeAndroidQChangeVideoWH = b; return this; }
    public PictureSelectionModel setRequestedOrientation(int o) { requestedOrientation = o; return this; }
    public PictureSelectionModel isZoomAnim(boolean b) { zoomAnim = b; return this; }
    public PictureSelectionModel cutOutQuality(int q) { cutOutQuality = q; return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { minimumCompressSize = kb; return this; }

    /** Starts the picker; the list comes back to onActivityResult(requestCode, RESULT_OK, data). */
    public void forResult(int requestCode) {
        Intent intent = new Intent(selector.activity, PictureSelectorActivity.class)
                .putExtra(PictureConfig.EXTRA_MAX_SELECT_NUM, maxSelectNum)
                .putExtra(PictureConfig.EXTRA_MIN_SELECT_NUM, returnEmpty ? 0 : Math.max(1, minSelectNum));
        if (selector.fragment != null) {
            selector.fragment.startActivityForResult(intent, requestCode);
        } else {
            selector.activity.startActivityForResult(intent, requestCode);
        }
    }
}
