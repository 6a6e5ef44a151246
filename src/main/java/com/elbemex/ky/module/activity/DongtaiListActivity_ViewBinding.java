/*
 * ButterKnife binding for DongtaiListActivity. It assigns the back button, the title, the toolbar
 * and the RecyclerView from the source hierarchy to the activity's fields. A debounced click on
 * back_btn calls onViewClicked(). The back view is remembered so that unbind() can strip its
 * listener.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class DongtaiListActivity_ViewBinding implements Unbinder {
  private DongtaiListActivity target;

  private View backBtnView;

  @UiThread
  public DongtaiListActivity_ViewBinding(DongtaiListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DongtaiListActivity_ViewBinding(final DongtaiListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without back_btn fails here with a message naming the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    // The RecyclerView must already be assigned before initData, because onNetworkChanged
    // configures it directly.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DongtaiListActivity target = this.target;
    // Guards against a second unbind(): target is null after the first call and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.tvTitle = null;
    target.toolBar = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous class that captured target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
