/*
 * Connects the title view of a PickupAdapter item holder to its tvTitle field, and clears it,
 * through ButterKnife's Unbinder. findRequiredViewAsType fails, quoting the field, when tv_title
 * is missing from source; unbind works once and then throws.
 */
package com.elbemex.ky.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class PickupAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PickupAdapter.ItemViewHolder target;

  @UiThread
  public PickupAdapter$ItemViewHolder_ViewBinding(PickupAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickupAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
