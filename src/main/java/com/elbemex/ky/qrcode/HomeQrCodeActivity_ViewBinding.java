/*
 * Finds seven views by id under a root view and stores them in HomeQrCodeActivity's fields with
 * their expected types. back_btn, tv_create, tv_mode and img_sm each get a debounced listener that
 * calls onViewClicked, where the view's id decides the action. The one-argument constructor takes
 * the window's decor view as the root, so the content view has to be set already. unbind() undoes
 * the work once and throws on a second call.
 */
package com.elbemex.ky.qrcode;

import android.view.View;
import android.widget.ImageView;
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

/**
 * Binds HomeQrCodeActivity's views and sends the two tabs, the back button and the scan icon to
 * onViewClicked(View).
 */
public class HomeQrCodeActivity_ViewBinding implements Unbinder {
  private HomeQrCodeActivity target;

  /**
   * The four clickable views are also kept here, so unbind() can remove their listeners after the
   * activity's fields have been nulled.
   */
  private View backBtnView;

  private View createView;

  private View modeView;

  private View scanView;

  @UiThread
  public HomeQrCodeActivity_ViewBinding(HomeQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeQrCodeActivity_ViewBinding(final HomeQrCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if back_btn is missing from the layout; the quoted text only labels the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // Debouncing ignores a click that follows another before the main thread has moved on, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode, "field 'tvMode' and method 'onViewClicked'");
    target.tvMode = Utils.castView(view, R.id.tv_mode, "field 'tvMode'", TextView.class);
    modeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sm, "field 'imgSm' and method 'onViewClicked'");
    target.imgSm = Utils.castView(view, R.id.img_sm, "field 'imgSm'", ImageView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If rl_top, id_view_pager or ll_view has another type in the layout, the call fails here with
    // a cast error naming the field.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_view_pager, "field 'mViewPager'", ViewPager.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind() fail at the check above.
    this.target = null;

    target.backBtn = null;
    target.tvCreate = null;
    target.tvMode = null;
    target.imgSm = null;
    target.rlTop = null;
    target.mViewPager = null;
    target.llView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    createView.setOnClickListener(null);
    createView = null;
    modeView.setOnClickListener(null);
    modeView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
