/*
 * Binds TouxiangFragment's tab strip, search row, pager, progress bar and loading overlay by id
 * when its view is created, and clears all five fields on unbind so the fragment no longer refers
 * to the destroyed views.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.elbemex.ky.widget.SlidingTabLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class TouxiangFragment_ViewBinding implements Unbinder {
    private TouxiangFragment target;

    @UiThread
    public TouxiangFragment_ViewBinding(TouxiangFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is not of the
        // requested type, so every one of these ids must exist.
        target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", SlidingTabLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", RelativeLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TouxiangFragment target = this.target;
        // A repeated unbind fails here, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slidingTabs = null;
        target.llSearch = null;
        target.viewpager = null;
        target.pb = null;
        target.loadingView = null;
    }
}
