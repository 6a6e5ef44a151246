// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a view shown below the content
// while more items load; it can show that there is no more data.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** @return true when the footer shows the no-more-data state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
