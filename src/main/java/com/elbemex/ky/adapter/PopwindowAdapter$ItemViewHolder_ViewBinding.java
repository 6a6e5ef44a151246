/*
 * Connects the image and title views of a PopwindowAdapter item holder to its fields, and clears
 * them again, through ButterKnife's Unbinder. Lookups fail with the quoted field description when
 * an id is missing or has another view type, and unbind can succeed only once.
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

public class PopwindowAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PopwindowAdapter.ItemViewHolder target;

  @UiThread
  public PopwindowAdapter$ItemViewHolder_ViewBinding(PopwindowAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopwindowAdapter.ItemViewHolder target = this.target;
    // The local copy keeps the fields clearable after this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
    target.tvTitle = null;
  }
}
