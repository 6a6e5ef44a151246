/*
 * Connects ZhanshimianFragment's annotated view fields to its layout and routes taps on the help
 * and category images to onViewClicked, which tells them apart by view id. The constructor looks
 * up each required view and fails on a missing or mistyped one. unbind clears the fields and
 * removes both click listeners.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.flyco.tablayout.SlidingTabLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ZhanshimianFragment_ViewBinding implements Unbinder {
  private ZhanshimianFragment target;

  /**
   * The clickable views are held here so that unbind can detach their listeners even after the
   * fragment's fields are cleared.
   */
  private View helpView;

  private View catsView;

  @UiThread
  public ZhanshimianFragment_ViewBinding(final ZhanshimianFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_help, "field 'imgHelp' and method 'onViewClicked'");
    target.imgHelp = Utils.castView(view, R.id.img_help, "field 'imgHelp'", ImageView.class);
    helpView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not start
    // the help screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cats, "field 'imgCats' and method 'onViewClicked'");
    target.imgCats = Utils.castView(view, R.id.img_cats, "field 'imgCats'", ImageView.class);
    catsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhanshimianFragment target = this.target;
    // Throws on a second unbind, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolBar = null;
    target.mSlidingTab = null;
    target.mViewPager = null;
    target.imgHelp = null;
    target.imgCats = null;

    // Removing the listeners breaks their reference to the fragment, which they hold through
    // target.
    helpView.setOnClickListener(null);
    helpView = null;
    catsView.setOnClickListener(null);
    catsView = null;
  }
}
