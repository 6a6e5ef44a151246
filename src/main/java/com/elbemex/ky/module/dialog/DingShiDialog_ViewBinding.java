/*
 * Connects DingShiDialog's six @BindView fields to views in its window and routes clicks on the
 * three rows to onViewClicked. unbind reverses both steps. The row views are kept in their own
 * fields so unbind can detach their listeners after the dialog's fields are nulled.
 */
package com.elbemex.ky.module.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class DingShiDialog_ViewBinding implements Unbinder {
  private DingShiDialog target;

  private View wechatView;
  private View alipayView;
  private View sureView;

  @UiThread
  public DingShiDialog_ViewBinding(DingShiDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DingShiDialog_ViewBinding(final DingShiDialog target, View source) {
    this.target = target;

    View view;
    target.cbWx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
    // The row is looked up once and used both as the field value and as the click source. castView
    // throws IllegalStateException if it is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    wechatView = view;
    // After accepting a click, DebouncingOnClickListener drops clicks on any debounced view until
    // the main loop has run once more. A fast double tap therefore reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbZfb = Utils.findRequiredViewAsType(source, R.id.cb_zfb, "field 'cbZfb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
    target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sure, "field 'rlSure' and method 'onViewClicked'");
    target.rlSure = Utils.castView(view, R.id.rl_sure, "field 'rlSure'", RelativeLayout.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DingShiDialog target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbWx = null;
    target.rlWechat = null;
    target.cbZfb = null;
    target.rlAlipay = null;
    target.rlSure = null;
    target.tvPrice = null;

    // With the listeners removed, the rows can no longer call onViewClicked on a dialog whose
    // bound fields are now null.
    wechatView.setOnClickListener(null);
    wechatView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
