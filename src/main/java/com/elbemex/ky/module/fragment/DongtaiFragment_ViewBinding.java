/*
 * Assigns a DongtaiFragment's title text, toolbar layout and list to views found by id in the
 * given root, and clears those fields again on unbind. A binding can be unbound only once: a
 * second unbind throws, because the first call sets target to null.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class DongtaiFragment_ViewBinding implements Unbinder {
  private DongtaiFragment target;

  @UiThread
  public DongtaiFragment_ViewBinding(DongtaiFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here, while the
    // view is being bound, and not later as a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DongtaiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolBar = null;
    target.recyclerView = null;
  }
}
