package com.elbemex.ky.qrcode;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import unnamed.BindingUnbind;
import unnamed.UiConstructor;

/**
 * Binds ModeFragment's template grid.
 */
public class ModeFragment_ViewBinding implements Unbinder {
  private ModeFragment target;

  @UiConstructor
  public ModeFragment_ViewBinding(ModeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @BindingUnbind
  public void unbind() {
    ModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
