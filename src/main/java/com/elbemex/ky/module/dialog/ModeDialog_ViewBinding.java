/*
 * Binds ModeDialog's three option TextViews from its window and sends their clicks, debounced, to
 * onViewClicked. unbind clears the fields and detaches the listeners. The one-argument constructor
 * searches the window's decor view, so it works only once setContentView has run.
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

public class ModeDialog_ViewBinding implements Unbinder {
  private ModeDialog target;

  private View noChooseView;
  private View chooseView;
  private View cancelView;

  @UiThread
  public ModeDialog_ViewBinding(ModeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModeDialog_ViewBinding(final ModeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the layout lacks
    // the id; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_no_choose, "field 'tvNoChoose' and method 'onViewClicked'");
    target.tvNoChoose = Utils.castView(view, R.id.tv_no_choose, "field 'tvNoChoose'", TextView.class);
    noChooseView = view;
    // The listener holds the final target parameter rather than this.target, so clicks keep
    // reaching the dialog until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onViewClicked'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    chooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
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
    ModeDialog target = this.target;
    // Guards against a double unbind: target is nulled before the fields are cleared, so a second
    // call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoChoose = null;
    target.tvChoose = null;
    target.tvCancel = null;

    noChooseView.setOnClickListener(null);
    noChooseView = null;
    chooseView.setOnClickListener(null);
    chooseView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
