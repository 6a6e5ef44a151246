/*
 * Connects MyZhizuoActivity's annotated view fields to views found under a root view and routes
 * back-button clicks to onViewClicked; unbind undoes this. The one-argument constructor uses the
 * activity window's decor view as that root. Each lookup is required, so a missing id or a wrong
 * view type fails at bind time with the field description in its message. A binding can be cleared
 * only once.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MyZhizuoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private MyZhizuoActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewBackBtn;

  @UiThread
  public MyZhizuoActivity_ViewBinding(MyZhizuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyZhizuoActivity_ViewBinding(final MyZhizuoActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    // The debouncing listener ignores extra clicks that arrive while one is still being handled,
    // so a quick double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.rlNoMessage = Utils.findRequiredViewAsType(source, R.id.rl_no_message, "field 'rlNoMessage'", RelativeLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tvComing = Utils.findRequiredViewAsType(source, R.id.tv_coming, "field 'tvComing'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyZhizuoActivity target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.toolBar = null;
    target.recyclerView = null;
    target.srf = null;
    target.imgView = null;
    target.rlNoMessage = null;
    target.pb = null;
    target.tvComing = null;
    target.loadingView = null;

    // Removing the listener stops the view from holding on to the activity after unbinding.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
