package com.elbemex.ky.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab strip on R.id.sliding_tabs. It is FlycoTabLayout's SlidingTabLayout (already used
 * directly by OrderActivity and ZhanshimianFragment); callers only use setViewPager(ViewPager),
 * which takes the tab titles from the pager adapter's getPageTitle.
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
