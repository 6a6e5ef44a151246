// Stand-in for Matisse (com.zhihu.matisse.SelectionCreator): the fluent picker options.
// maxSelectable is honoured by the picker screen; the look, camera and filter options are
// accepted but not kept, as they change nothing here.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

public final class SelectionCreator {
    private final Matisse matisse;
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse) {
        this.matisse = matisse;
    }

    public SelectionCreator theme(int themeId) { return this; }
    public SelectionCreator maxSelectable(int maxSelectable) { this.maxSelectable = Math.max(1, maxSelectable); return this; }
    public SelectionCreator maxOriginalSize(int maxOriginalSize) { return this; }
    public SelectionCreator restrictOrientation(int orientation) { return this; }
    public SelectionCreator gridExpectedSize(int size) { return this; }
    public SelectionCreator showSingleMediaType(boolean b) { return this; }
    public SelectionCreator countable(boolean b) { return this; }
    public SelectionCreator capture(boolean b) { return this; }
    public SelectionCreator originalEnable(boolean b) { return this; }
    public SelectionCreator autoHideToolbarOnSingleTap(boolean b) { return this; }
    public SelectionCreator captureStrategy(CaptureStrategy strategy) { return this; }
    public SelectionCreator addFilter(Filter filter) { return this; }
    public SelectionCreator thumbnailScale(float scale) { return this; }
    public SelectionCreator imageEngine(ImageEngine engine) { return this; }

    /** Starts the picker for a result. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(matisse.activity, MatisseActivity.class)
                .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
        if (matisse.fragment != null) {
            matisse.fragment.startActivityForResult(intent, requestCode);
        } else {
            matisse.activity.startActivityForResult(intent, requestCode);
        }
    }
}
