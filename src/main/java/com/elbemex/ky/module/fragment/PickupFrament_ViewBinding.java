/*
 * Binds PickupFrament's title, toolbar, tab strip and pager fields to views in the inflated
 * layout, and sets them back to null on unbind. A missing id or a mismatched view type fails in
 * the constructor. unbind may run only once per binding.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.elbemex.ky.widget.NoAnimationViewPager;
import com.elbemex.ky.widget.SlidingTabLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class PickupFrament_ViewBinding implements Unbinder {
  private PickupFrament target;

  @UiThread
  public PickupFrament_ViewBinding(PickupFrament target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoAnimationViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickupFrament target = this.target;
    // Throws on a second unbind, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolBar = null;
    target.slidingTabs = null;
    target.viewpager = null;
  }
}
