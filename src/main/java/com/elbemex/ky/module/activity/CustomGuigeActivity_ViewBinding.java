/*
 * ButterKnife binding for CustomGuigeActivity. It finds each bound view in the source hierarchy,
 * casts it and stores it in the activity's fields. The back_btn and img_sure views get debounced
 * click listeners that forward to onViewClicked(View). Those two views are also kept here so that
 * unbind() can detach their listeners after the activity fields have been nulled.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.EditText;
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

public class CustomGuigeActivity_ViewBinding implements Unbinder {
  private CustomGuigeActivity target;

  /**
   * Kept separately because unbind() nulls target.backBtn before it removes this view's listener.
   */
  private View backBtnView;

  private View imgSureView;

  @UiThread
  public CustomGuigeActivity_ViewBinding(CustomGuigeActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomGuigeActivity_ViewBinding(final CustomGuigeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout,
    // naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener filters out rapid repeat clicks before doClick forwards the view to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_sure, "field 'imgSure' and method 'onViewClicked'");
    target.imgSure = Utils.castView(view, R.id.img_sure, "field 'imgSure'", ImageView.class);
    imgSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.edtWidth = Utils.findRequiredViewAsType(source, R.id.edt_width, "field 'edtWidth'", EditText.class);
    target.edtHeight = Utils.findRequiredViewAsType(source, R.id.edt_height, "field 'edtHeight'", EditText.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomGuigeActivity target = this.target;
    // unbind() may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.imgSure = null;
    target.toolBar = null;
    target.edtWidth = null;
    target.edtHeight = null;
    target.contentView = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    imgSureView.setOnClickListener(null);
    imgSureView = null;
  }
}
