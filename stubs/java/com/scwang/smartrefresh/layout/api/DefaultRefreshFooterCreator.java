// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): makes the footer of every
// SmartRefreshLayout that has none of its own (named as the app's code overrides it).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createFooter(Context context, RefreshLayout layout);
}
