/*
 * Looks up FenleiFragment's list and refresh layout by id in the inflated root, assigns them to
 * its fields, and clears both fields on unbind. Both lookups are required, so a missing or
 * mistyped view fails at bind time. Unbinding twice throws, because the first call leaves target
 * null.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class FenleiFragment_ViewBinding implements Unbinder {
  private FenleiFragment target;

  @UiThread
  public FenleiFragment_ViewBinding(FenleiFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenleiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srf = null;
  }
}
