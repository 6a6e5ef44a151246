/*
 * Binds HomeFragment's header, tab strip, pager and loading views from the inflated root, and
 * attaches a debounced click listener to the search row that forwards to onViewClicked. The search
 * row is kept in searchView, so unbind can remove that listener as well as clear the fields.
 * Unbinding works only once: the first call nulls target, so a second call throws.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.elbemex.ky.widget.SlidingTabLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the one view that received a listener, so unbind can detach it.
   */
  private View searchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.tvTitle0 = Utils.findRequiredViewAsType(source, R.id.tv_title0, "field 'tvTitle0'", ImageView.class);
    target.tvSearchDec = Utils.findRequiredViewAsType(source, R.id.tv_search_dec, "field 'tvSearchDec'", TextView.class);
    View view;
    // The search row is first looked up as a plain View because it is both the rlSearch field and
    // the click target; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    searchView = view;
    // DebouncingOnClickListener passes a click on to doClick and drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", SlidingTabLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle0 = null;
    target.tvSearchDec = null;
    target.rlSearch = null;
    target.slidingTabs = null;
    target.llSearch = null;
    target.viewpager = null;
    target.pb = null;
    target.loadingView = null;

    // Removing the listener stops the view from calling onViewClicked on the fragment after its
    // fields have been cleared.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
