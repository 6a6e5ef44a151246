/*
 * Wires the single image view of a YulanAdapter row into its holder and clears it again on unbind,
 * which throws if called a second time.
 */
package com.elbemex.ky.adapter.pt;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class YulanAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private YulanAdapter.ItemViewHolder target;

  @UiThread
  public YulanAdapter$ItemViewHolder_ViewBinding(YulanAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no ImageView with this id.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YulanAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
  }
}
