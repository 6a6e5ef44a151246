/*
 * Connects Zhanshimain2Fragment's annotated view fields to the views in its inflated layout and
 * disconnects them again. The constructor looks up each id in source and fails if a view is
 * missing or has the wrong type; unbind nulls the same fields.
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

public class Zhanshimain2Fragment_ViewBinding implements Unbinder {
  private Zhanshimain2Fragment target;

  @UiThread
  public Zhanshimain2Fragment_ViewBinding(Zhanshimain2Fragment target, View source) {
    // Kept so that unbind can reach the fragment; clearing it marks the binding as spent.
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tvComing = Utils.findRequiredViewAsType(source, R.id.tv_coming, "field 'tvComing'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Zhanshimain2Fragment target = this.target;
    // A second unbind, after the target has been cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srf = null;
    target.pb = null;
    target.tvComing = null;
    target.loadingView = null;
  }
}
