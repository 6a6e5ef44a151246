/*
 * Binds GuideActivity's pager, indicator and login layout, and wires the login layout to the
 * activity's onViewClicked through a debouncing click listener. The login view is also kept here,
 * so unbind can detach its listener after nulling the activity's fields. Unbind clears the target
 * first, so a second call throws IllegalStateException.
 */
package com.elbemex.ky.module.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View rlLoginView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity activity) {
    // Searches the whole content layout through the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    // If rl_login is missing, the lookup fails with an error naming this field and method.
    View view = Utils.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'onViewClicked'");
    target.rlLogin = Utils.castView(view, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    this.rlLoginView = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled, so
    // login runs once per tap burst.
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
    GuideActivity guideActivity = this.target;
    if (guideActivity != null) {
      this.target = null;
      guideActivity.viewPager = null;
      guideActivity.indicator = null;
      guideActivity.rlLogin = null;
      // Uses the saved View because the activity's rlLogin field has just been nulled.
      this.rlLoginView.setOnClickListener(null);
      this.rlLoginView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
