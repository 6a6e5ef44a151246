/*
 * Binds PayResultDialog's four TextViews from its window and wires the cancel and sure views to
 * onViewClicked through debounced click listeners. unbind undoes both the field assignments and
 * the listeners.
 */
package com.elbemex.ky.module.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class PayResultDialog_ViewBinding implements Unbinder {
  private PayResultDialog target;

  private View cancelView;
  private View sureView;

  @UiThread
  public PayResultDialog_ViewBinding(PayResultDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultDialog_ViewBinding(final PayResultDialog target, View source) {
    this.target = target;

    View view;
    // Title and description get no listener, so only the two button views need their own fields
    // for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tvDec'", TextView.class);
    // One lookup serves both the field and the click listener. A missing id or a non-TextView
    // throws IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultDialog target = this.target;
    // unbind works once: a second call throws because target is set to null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDec = null;
    target.tvCancel = null;
    target.tvSure = null;

    // Detaching the listeners stops later taps from calling into a dialog whose view fields are
    // now null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
