/*
 * Connects an H_BiaoqingbaoAdapter2.ItemViewHolder to its one image view and releases it on
 * unbind.
 */
package com.elbemex.ky.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class H_BiaoqingbaoAdapter2$ItemViewHolder_ViewBinding implements Unbinder {
  private H_BiaoqingbaoAdapter2.ItemViewHolder target;

  @UiThread
  public H_BiaoqingbaoAdapter2$ItemViewHolder_ViewBinding(
      H_BiaoqingbaoAdapter2.ItemViewHolder target, View source) {
    this.target = target;

    // Throws, naming imgView, when no ImageView with this id exists in source.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_BiaoqingbaoAdapter2.ItemViewHolder target = this.target;
    // Once unbound, the binder cannot be reused; a further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
  }
}
