/*
 * Sets the single image field of a ModeAdapter.ItemViewHolder from an inflated item view, and
 * nulls it on unbind. findRequiredViewAsType fails if img_view is missing or is not an ImageView.
 */
package com.elbemex.ky.adapter.qrcode;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ModeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ModeAdapter.ItemViewHolder holder;

  @UiThread
  public ModeAdapter$ItemViewHolder_ViewBinding(ModeAdapter.ItemViewHolder holder, View view) {
    this.holder = holder;
    holder.imgView = Utils.findRequiredViewAsType(view, R.id.img_view, "field 'imgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModeAdapter.ItemViewHolder holder = this.holder;
    // Once unbind has nulled the holder reference, every later call throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;
    holder.imgView = null;
  }
}
