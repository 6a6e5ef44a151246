/*
 * Connects the image and name views of a HomeAdapter item holder to its fields, and clears them
 * again, through ButterKnife's Unbinder. Utils.findRequiredViewAsType fails with the quoted field
 * description if an id is missing from source or has the wrong view type.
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

public class HomeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ItemViewHolder target;

  @UiThread
  public HomeAdapter$ItemViewHolder_ViewBinding(HomeAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ItemViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
    target.tvName = null;
  }
}
