// Stand-in for Matisse (com.zhihu.matisse.SelectionCreator): the fluent picker options, under the
// obfuscated names the app calls (int setters: a theme, b maxSelectable, c maxOriginalSize,
// d restrictOrientation, f gridExpectedSize, g forResult; boolean setters: a showSingleMediaType,
// b countable, c capture, d originalEnable, e autoHideToolbarOnSingleTap). maxSelectable is
// honoured by the picker screen; the look, camera and filter options are accepted but not kept,
// as they change nothing here.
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

    public SelectionCreator a(int themeId) { return this; }
    public SelectionCreator b(int maxSelectable) { this.maxSelectable = Math.max(1, maxSelectable); return this; }
    public SelectionCreator c(int maxOriginalSize) { return this; }
    public SelectionCreator d(int orientation) { return this; }
    public SelectionCreator f(int size) { return this; }
    public SelectionCreator a(boolean b) { return this; }
    public SelectionCreator b(boolean b) { return this; }
    public SelectionCreator c(boolean b) { return this; }
    public SelectionCreator d(boolean b) { return this; }
    public SelectionCreator e(boolean b) { return this; }
    public SelectionCreator captureStrategy(CaptureStrategy strategy) { return this; }
    public SelectionCreator addFilter(Filter filter) { return this; }
    public SelectionCreator thumbnailScale(float scale) { return this; }
    public SelectionCreator imageEngine(ImageEngine engine) { return this; }

    /** forResult(int): starts the picker for a result. */
    public void g(int requestCode) {
        Intent intent = new Intent(matisse.activity, MatisseActivity.class)
                .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
        if (matisse.fragment != null) {
            matisse.fragment.startActivityForResult(intent, requestCode);
        } else {
            matisse.activity.startActivityForResult(intent, requestCode);
        }
    }
}
