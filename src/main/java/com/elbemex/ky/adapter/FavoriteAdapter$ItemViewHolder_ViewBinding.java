/*
 * Connects a FavoriteAdapter.ItemViewHolder to its image and name views, and on unbind drops both
 * so the holder stops referencing them.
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

public class FavoriteAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FavoriteAdapter.ItemViewHolder target;

  @UiThread
  public FavoriteAdapter$ItemViewHolder_ViewBinding(FavoriteAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup checks that the id exists and has the expected type, and otherwise throws an
    // exception naming the field.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
    target.tvName = null;
  }
}
