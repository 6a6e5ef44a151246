/*
 * Connects the title view of a PickupAdapter_s item holder to its tvTitle field, and clears it
 * again, through ButterKnife's Unbinder. The view must exist in source as a TextView or binding
 * fails; a second unbind throws IllegalStateException.
 */
package com.elbemex.ky.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class PickupAdapter_s$ItemViewHolder_ViewBinding implements Unbinder {
  private PickupAdapter_s.ItemViewHolder target;

  @UiThread
  public PickupAdapter_s$ItemViewHolder_ViewBinding(PickupAdapter_s.ItemViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickupAdapter_s.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
