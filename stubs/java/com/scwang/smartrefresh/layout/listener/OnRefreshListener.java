// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): hears a pull-to-refresh.
// The app implements it under the real name onRefresh and under the obfuscated name a;
// each default calls the other, so an implementation overrides exactly one of them.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    default void onRefresh(RefreshLayout refreshLayout) {
        a(refreshLayout);
    }

    default void a(RefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }
}
