/*
 * Connects the image, title and description views of a LiaotianOrDoutuAdapter item holder to its
 * fields, and clears them, through ButterKnife's Unbinder. Each id must exist in source with the
 * requested view type, or findRequiredViewAsType fails and names the field.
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

public class LiaotianOrDoutuAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LiaotianOrDoutuAdapter.ItemViewHolder target;

  @UiThread
  public LiaotianOrDoutuAdapter$ItemViewHolder_ViewBinding(LiaotianOrDoutuAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiaotianOrDoutuAdapter.ItemViewHolder target = this.target;
    // Reading target into a local first lets the check and the clearing use one reference; a
    // repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
    target.tvTitle = null;
    target.tvDes = null;
  }
}
