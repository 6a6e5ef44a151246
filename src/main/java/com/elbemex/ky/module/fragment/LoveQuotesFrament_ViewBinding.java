/*
 * Looks up LoveQuotesFrament's toolbar views, tab strip and pager by id and assigns them to its
 * fields; no click listeners are bound.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.elbemex.ky.widget.NoAnimationViewPager;
import com.elbemex.ky.widget.SlidingTabLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class LoveQuotesFrament_ViewBinding implements Unbinder {
  private LoveQuotesFrament target;

  /**
   * Each lookup throws if source lacks the id or the view is of another type.
   */
  @UiThread
  public LoveQuotesFrament_ViewBinding(LoveQuotesFrament target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoAnimationViewPager.class);
  }

  /**
   * A second call throws IllegalStateException. Since no listeners were set, clearing the five
   * fields is all the cleanup needed.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoveQuotesFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.toolBar = null;
    target.slidingTabs = null;
    target.viewpager = null;
  }
}
