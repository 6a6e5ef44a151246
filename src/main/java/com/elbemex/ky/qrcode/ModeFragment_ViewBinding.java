/*
 * Connects ModeFragment's recyclerView field to the R.id.recyclerView view of the inflated layout,
 * and unbind sets that field back to null; each binding can be unbound once.
 */
package com.elbemex.ky.qrcode;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * Binds ModeFragment's template grid.
 */
public class ModeFragment_ViewBinding implements Unbinder {
  private ModeFragment target;

  @UiThread
  public ModeFragment_ViewBinding(ModeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout has no R.id.recyclerView, or if that view
    // is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
