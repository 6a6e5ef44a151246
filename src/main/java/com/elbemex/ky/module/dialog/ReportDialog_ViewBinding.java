/*
 * Connects the report dialog's three option TextViews to its fields and sends their clicks to
 * onViewClicked; unbind undoes both. The one-argument constructor reads views from the dialog
 * window's decor view, so it must run after the content view is set. unbind may run only once.
 */
package com.elbemex.ky.module.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ReportDialog_ViewBinding implements Unbinder {
  private ReportDialog target;

  private View viewNoChoose;
  private View viewChoose;
  private View viewCancel;

  @UiThread
  public ReportDialog_ViewBinding(ReportDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportDialog_ViewBinding(final ReportDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout missing any of the three options
    // fails at bind time rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.tv_no_choose, "field 'tvNoChoose' and method 'onViewClicked'");
    target.tvNoChoose = Utils.castView(view, R.id.tv_no_choose, "field 'tvNoChoose'", TextView.class);
    viewNoChoose = view;
    // The debouncing listener drops a rapid repeat tap, so a double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onViewClicked'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    viewChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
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
    ReportDialog target = this.target;
    // A second unbind fails fast here instead of calling setOnClickListener on view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoChoose = null;
    target.tvChoose = null;
    target.tvCancel = null;

    // Detaching the listeners removes the views' references back to the dialog, and nulling the
    // fields removes the dialog's references to the views.
    viewNoChoose.setOnClickListener(null);
    viewNoChoose = null;
    viewChoose.setOnClickListener(null);
    viewChoose = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
