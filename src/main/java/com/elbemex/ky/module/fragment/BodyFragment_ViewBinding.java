/*
 * Binds BodyFragment's five view fields from the root view when constructed: the grid, the refresh
 * layout, the progress bar, the text view and the loading overlay. unbind nulls them all again,
 * and it may run only once because a second call finds target null and throws. BodyFragment
 * dereferences these fields in initData and in its request callbacks, so those must run between
 * binding and unbind.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BodyFragment_ViewBinding implements Unbinder {
  private BodyFragment target;

  @UiThread
  public BodyFragment_ViewBinding(BodyFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has the wrong type. The first such
    // failure aborts the binding, and the fields after it stay unset.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tvComing = Utils.findRequiredViewAsType(source, R.id.tv_coming, "field 'tvComing'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and nulling this.target before clearing the fields makes a repeated unbind fail with
    // IllegalStateException instead of running twice.
    BodyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srf = null;
    target.pb = null;
    target.tvComing = null;
    target.loadingView = null;
  }
}
