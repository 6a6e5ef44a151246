// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the layout API handed to
// listeners and to the default header/footer creators. Implemented by SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Colours (resource ids) for the header/footer: [0] accent, [1] background. */
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
