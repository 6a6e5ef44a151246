/*
 * Fills the image and title fields of a TouxiangCatsAdapter row holder from a row view, and
 * releases them on unbind. Each lookup fails at once if the id is missing or the view has the
 * wrong type, and unbind may run only once per binding.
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

public class TouxiangCatsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null then means the bindings are gone.
   */
  private TouxiangCatsAdapter.ItemViewHolder target;

  @UiThread
  public TouxiangCatsAdapter$ItemViewHolder_ViewBinding(TouxiangCatsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouxiangCatsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call is caught by the null check and throws.
    this.target = null;

    target.imgView = null;
    target.tvTitle = null;
  }
}
