// Stand-in for PictureSelector 2.x's picker screen (com.luck.picture.lib.PictureSelectorActivity):
// the image grid of the lzy ImagePicker stand-in, limited to the requested min/max counts,
// answering RESULT_OK with an ArrayList<LocalMedia> under PictureConfig.EXTRA_RESULT_SELECTION.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

public class PictureSelectorActivity extends ImageGridActivity {
    @Override
    protected int selectLimit() {
        return Math.max(1, getIntent().getIntExtra(PictureConfig.EXTRA_MAX_SELECT_NUM, 9));
    }

    @Override
    protected int minSelect() {
        return getIntent().getIntExtra(PictureConfig.EXTRA_MIN_SELECT_NUM, 1);
    }

    @Override
    protected void deliver(ArrayList<ImageItem> items) {
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (ImageItem item : items) {
            media.add(new LocalMedia(item.path));
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, media));
        finish();
    }
}
