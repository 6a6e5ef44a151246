// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): hears a load-more request
// (list end reached).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
