/*
 * Connects OrderActivity's four view fields to views under a given root view and clears them again
 * in unbind. It has only the two-argument constructor, so the caller must supply the root view.
 * Each lookup is required, so a missing id or a mismatched view type fails at bind time with the
 * field name in the message.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.elbemex.ky.widget.NoAnimationViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which also marks the binding as cleared.
   */
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoAnimationViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // Clearing is allowed once; a repeat call throws instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolBar = null;
    target.mSlidingTab = null;
    target.mViewPager = null;
  }
}
