/*
 * Connects a FaceAdapter.ItemViewHolder to the image view in its row and later releases it.
 */
package com.elbemex.ky.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class FaceAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FaceAdapter.ItemViewHolder target;

  @UiThread
  public FaceAdapter$ItemViewHolder_ViewBinding(FaceAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming imgView if the id is missing or the view is not an ImageView.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceAdapter.ItemViewHolder target = this.target;
    // target is cleared first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
  }
}
