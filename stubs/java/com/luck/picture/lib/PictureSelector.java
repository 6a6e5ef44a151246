// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector): opens the picker
// screen (PictureSelectorActivity) for a result and reads the picked LocalMedia list back.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.requireActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            Object list = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (list instanceof List) {
                return (List<LocalMedia>) list;
            }
        }
        return new ArrayList<>();
    }
}
