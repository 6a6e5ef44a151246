// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): hears a load-more request
// (list end reached). Real name onLoadMore, obfuscated b; each default calls the other, so an
// implementation overrides exactly one of them.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    default void onLoadMore(RefreshLayout refreshLayout) {
        b(refreshLayout);
    }

    default void b(RefreshLayout refreshLayout) {
        onLoadMore(refreshLayout);
    }
}
