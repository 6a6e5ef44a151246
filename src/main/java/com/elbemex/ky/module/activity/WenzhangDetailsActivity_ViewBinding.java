/*
 * Binds WenzhangDetailsActivity's eight view fields from a root view, which is the window's decor
 * view by default. The back button and collect icon forward clicks to onViewClicked through
 * debouncing listeners; the other six are lookups only. unbind nulls every field and detaches both
 * listeners, and works only once.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.tencent.smtt.sdk.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class WenzhangDetailsActivity_ViewBinding implements Unbinder {
  private WenzhangDetailsActivity target;

  private View backBtnView;

  private View imgCollectView;

  @UiThread
  public WenzhangDetailsActivity_ViewBinding(WenzhangDetailsActivity target) {
    // One-argument form: looks up views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenzhangDetailsActivity_ViewBinding(final WenzhangDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing; the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener ignores rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType throws if the view is missing or not of the given class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    imgCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    // The view must be the Tencent SDK WebView class, not the platform one, or the cast check
    // fails.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tvComing = Utils.findRequiredViewAsType(source, R.id.tv_coming, "field 'tvComing'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WenzhangDetailsActivity target = this.target;
    // Guards against a second unbind; target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.imgCollect = null;
    target.toolBar = null;
    target.webView = null;
    target.pb = null;
    target.tvComing = null;
    target.loadingView = null;

    // Removing the listeners drops the views' reference back to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    imgCollectView.setOnClickListener(null);
    imgCollectView = null;
  }
}
