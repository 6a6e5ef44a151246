/*
 * Wires the protocol dialog's layout to its fields and sends taps on four views to onViewClicked;
 * unbind reverses both and may be called only once.
 */
package com.elbemex.ky.module.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * Binds six views of the protocol dialog. tv_yh, tv_ys, btn_know and btn_finish get click listeners.
 */
public class UserProtocolDialog_ViewBinding implements Unbinder {
  private UserProtocolDialog target;

  private View viewYh;

  private View viewYs;
  private View viewKnow;
  private View viewFinish;

  @UiThread
  public UserProtocolDialog_ViewBinding(UserProtocolDialog target) {
    // Reads views from the dialog window's decor view, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProtocolDialog_ViewBinding(final UserProtocolDialog target, View source) {
    this.target = target;

    View view;
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one call
    // and throws if the id is absent or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // tv_yh only gets a listener; its view is kept in viewYh so that unbind can detach that
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_yh, "method 'onViewClicked'");
    viewYh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A view that is both a field and a click target is found once, cast for the field, then given
    // the listener; the description names both, so a missing id reports the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_ys, "field 'tvYs' and method 'onViewClicked'");
    target.tvYs = Utils.castView(view, R.id.tv_ys, "field 'tvYs'", TextView.class);
    viewYs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_know, "field 'btnKnow' and method 'onViewClicked'");
    target.btnKnow = Utils.castView(view, R.id.btn_know, "field 'btnKnow'", Button.class);
    viewKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    viewFinish = view;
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
    UserProtocolDialog target = this.target;
    // Guards against a double unbind; without it, the second call would fail on the null view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the dialog's fields here and the listeners below removes the references in both
    // directions between the views and the dialog.
    target.tvTitle = null;
    target.tvContent = null;
    target.tvYs = null;
    target.llView = null;
    target.btnKnow = null;
    target.btnFinish = null;

    // Each stored click view, tv_yh included, needs its listener cleared here, because nothing
    // else detaches it.
    viewYh.setOnClickListener(null);
    viewYh = null;
    viewYs.setOnClickListener(null);
    viewYs = null;
    viewKnow.setOnClickListener(null);
    viewKnow = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
