/*
 * Fills the single image field of a TouxiangNewAdapter row holder from a row view and clears it on
 * unbind. The lookup throws at once if img_view is absent or not an ImageView; a second unbind
 * also throws.
 */
package com.elbemex.ky.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class TouxiangNewAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, then null.
   */
  private TouxiangNewAdapter.ItemViewHolder target;

  @UiThread
  public TouxiangNewAdapter$ItemViewHolder_ViewBinding(TouxiangNewAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouxiangNewAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so the null check rejects any later unbind call.
    this.target = null;

    target.imgView = null;
  }
}
