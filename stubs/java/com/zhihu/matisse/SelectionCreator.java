// Stand-in for Matisse (com.zhihu.matisse.SelectionCreator): the fluent picker options, under the
// obfuscated names the app calls (int setters: a theme, b maxSelectable, c maxOriginalSize,
// d restrictOrientation, f gridExpectedSize, g forResult; boolean setters: a showSingleMediaType,
// b countable, c capture, d originalEnable, e autoHideToolbarOnSingleTap). maxSelectable is
// honoured by the picker screen; the look/camera options are kept but change nothing here.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    final Set<MimeType> mimeTypes;
    final boolean mediaTypeExclusive;
    final List<Filter> filters = new ArrayList<>();
    int themeId;
    int maxSelectable = 1;
    int maxOriginalSize = Integer.MAX_VALUE;
    int orientation = -1;
    int gridExpectedSize;
    float thumbnailScale = 0.5f;
    boolean showSingleMediaType, countable, capture, originalable, autoHideToolbar;
    CaptureStrategy captureStrategy;
    ImageEngine imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator a(int themeId) { this.themeId = themeId; return this; }
    public SelectionCreator b(int maxSelectable) { this.maxSelectable = Math.max(1, maxSelectable); return this; }
    public SelectionCreator c(int maxOriginalSize) { this.maxOriginalSize = maxOriginalSize; return this; }
    public SelectionCreator d(int orientation) { this.orientation = orientation; return this; }
    public SelectionCreator f(int size) { this.gridExpectedSize = size; return this; }
    public SelectionCreator a(boolean b) { showSingleMediaType = b; return this; }
    public SelectionCreator b(boolean b) { countable = b; return this; }
    public SelectionCreator c(boolean b) { capture = b; return this; }
    public SelectionCreator d(boolean b) { originalable = b; return this; }
    public SelectionCreator e(boolean b) { autoHideToolbar = b; return this; }
    public SelectionCreator captureStrategy(CaptureStrategy strategy) { captureStrategy = strategy; return this; }
    public SelectionCreator addFilter(Filter filter) { filters.add(filter); return this; }
    public SelectionCreator thumbnailScale(float scale) { thumbnailScale = scale; return this; }
    public SelectionCreator imageEngine(ImageEngine engine) { imageEngine = engine; return this; }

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
