/*
 * Fills the annotated fields of HelpZhanshimianActivity with the views of matching ids under a
 * source view and sends back_btn clicks to onViewClicked. unbind clears the fields and that
 * listener, so the views hold no reference to the activity.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class HelpZhanshimianActivity_ViewBinding implements Unbinder {
  private HelpZhanshimianActivity target;

  private View backBtnView;

  @UiThread
  public HelpZhanshimianActivity_ViewBinding(HelpZhanshimianActivity target) {
    // Uses the window's decor view as the search root, which requires the layout to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpZhanshimianActivity_ViewBinding(final HelpZhanshimianActivity target, View source) {
    this.target = target;

    View view;
    // A missing back_btn id throws here, and the description names the field and the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpZhanshimianActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.tvTitle = null;
    target.toolBar = null;
    target.img = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
