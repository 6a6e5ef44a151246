// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): what the layout tells its
// header and footer views while it is pulled, working and finishing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    View getView();

    void setPrimaryColors(int... colors);

    /** offset: pixels the content is moved by; height: the view's trigger height. */
    void onMoving(boolean isDragging, float percent, int offset, int height);

    /** The refresh (or load) has started; animate until onFinish. */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** @return milliseconds the finished state stays on screen before the view is hidden. */
    int onFinish(RefreshLayout layout, boolean success);
}
