// Stand-in for Matisse's picker screen (com.zhihu.matisse.ui.MatisseActivity): the image grid of
// the lzy ImagePicker stand-in, answering RESULT_OK with the picked content Uris and paths.
package com.zhihu.matisse.ui;

import android.content.Intent;
import android.net.Uri;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;

public class MatisseActivity extends ImageGridActivity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";

    @Override
    protected int selectLimit() {
        return Math.max(1, getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1));
    }

    @Override
    protected void deliver(ArrayList<ImageItem> items) {
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : items) {
            uris.add(Uri.fromFile(new File(item.path)));
            paths.add(item.path);
        }
        setResult(RESULT_OK, new Intent()
                .putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths));
        finish();
    }
}
