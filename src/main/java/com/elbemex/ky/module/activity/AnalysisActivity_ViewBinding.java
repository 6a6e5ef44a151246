/*
 * Wires AnalysisActivity to its layout. It binds the back button, title, toolbar, tab strip and
 * pager by id under the source view, and forwards back button clicks to the no-argument
 * onViewClicked(). Only the back button has a listener, so it is the only view kept for unbind to
 * clear. unbind nulls the target's fields and may be called only once.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.elbemex.ky.widget.NoAnimationViewPager;
import com.elbemex.ky.widget.SlidingTabLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AnalysisActivity_ViewBinding implements Unbinder {
  private AnalysisActivity target;

  private View backBtnView;

  @UiThread
  public AnalysisActivity_ViewBinding(AnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalysisActivity_ViewBinding(final AnalysisActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls onViewClicked with no arguments, because only one view routes to it and no id
        // needs to be checked.
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    // findRequiredViewAsType also checks the type, so it throws if the view with this id is not
    // the expected widget class.
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoAnimationViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisActivity target = this.target;
    // After the first call target is null, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.toolBar = null;
    target.slidingTabs = null;
    target.viewpager = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
