/*
 * Connects a FenxiAdapter.ItemViewHolder to its title view and releases it on unbind.
 */
package com.elbemex.ky.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class FenxiAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FenxiAdapter.ItemViewHolder target;

  @UiThread
  public FenxiAdapter$ItemViewHolder_ViewBinding(FenxiAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Throws, naming tvTitle, if the row lacks a TextView with this id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before nulling the field lets the method clear the holder's view
    // after marking itself unbound; a repeat call throws.
    FenxiAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
