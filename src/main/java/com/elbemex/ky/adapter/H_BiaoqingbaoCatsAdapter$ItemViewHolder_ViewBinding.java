/*
 * Connects the image and title views of an H_BiaoqingbaoCatsAdapter item holder to the holder's
 * fields, and later disconnects them, through ButterKnife's Unbinder contract. The constructor
 * finds each view by id inside the given source view, and unbind sets the same fields to null.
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

public class H_BiaoqingbaoCatsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private H_BiaoqingbaoCatsAdapter.ItemViewHolder target;

  @UiThread
  public H_BiaoqingbaoCatsAdapter$ItemViewHolder_ViewBinding(H_BiaoqingbaoCatsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_BiaoqingbaoCatsAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
    target.tvTitle = null;
  }
}
