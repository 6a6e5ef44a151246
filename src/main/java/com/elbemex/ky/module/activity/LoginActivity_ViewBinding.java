/*
 * Binds LoginActivity's views from its layout and sends clicks from the back button and three
 * containers to the activity's onViewClicked(View). It keeps each clickable view so that unbind
 * can detach its listener later. The constructor must run on the UI thread after the layout has
 * been set. unbind clears the activity's fields and the listeners, and it can succeed only once.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Clickable views are kept in fields because unbind has no other way to reach them to remove
   * their listeners.
   */
  private View backBtnView;

  private View wechatView;

  private View qqView;

  private View youkeView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit source, the activity's decor view is searched, so setContentView must
    // already have run or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed along, so this one method serves all four click targets.
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
    target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_youke, "field 'rlYouke' and method 'onViewClicked'");
    target.rlYouke = Utils.castView(view, R.id.rl_youke, "field 'rlYouke'", RelativeLayout.class);
    youkeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails fast instead of clearing fields that are already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.toolBar = null;
    target.llWechat = null;
    target.llQq = null;
    target.rlYouke = null;

    // Removing each listener drops the anonymous class and its captured reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    youkeView.setOnClickListener(null);
    youkeView = null;
  }
}
