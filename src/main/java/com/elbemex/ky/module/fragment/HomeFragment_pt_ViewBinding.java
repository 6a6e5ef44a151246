/*
 * Connects HomeFragment_pt to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields and routes clicks on the search row and the custom button to
 * onViewClicked. unbind reverses this by clearing those fields and listeners, and it may run only
 * once per binding.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class HomeFragment_pt_ViewBinding implements Unbinder {
  private HomeFragment_pt target;

  /**
   * The clickable views are also kept here, because unbind must detach their listeners after the
   * fragment's fields are already null.
   */
  private View rlSearchView;

  private View btnCustomView;

  @UiThread
  public HomeFragment_pt_ViewBinding(final HomeFragment_pt target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
    target.mLlDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'mLlDot'", LinearLayout.class);
    View view;
    // findRequiredView fails when the id is missing from the layout; the message names both the
    // field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_custom, "field 'btnCustom' and method 'onViewClicked'");
    target.btnCustom = Utils.castView(view, R.id.btn_custom, "field 'btnCustom'", Button.class);
    btnCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeFragment_pt target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mPager = null;
    target.mLlDot = null;
    target.rlSearch = null;
    target.btnCustom = null;

    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    btnCustomView.setOnClickListener(null);
    btnCustomView = null;
  }
}
