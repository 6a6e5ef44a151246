/*
 * Connects an H_BiaoqingbaoAdapter.ItemViewHolder to its image and title views, then releases both
 * on unbind so the holder no longer keeps them.
 */
package com.elbemex.ky.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class H_BiaoqingbaoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private H_BiaoqingbaoAdapter.ItemViewHolder target;

  @UiThread
  public H_BiaoqingbaoAdapter$ItemViewHolder_ViewBinding(
      H_BiaoqingbaoAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws with the field name.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_BiaoqingbaoAdapter.ItemViewHolder target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
    target.tvTitle = null;
  }
}
