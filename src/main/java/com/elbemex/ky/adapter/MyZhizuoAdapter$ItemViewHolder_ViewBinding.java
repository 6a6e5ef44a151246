/*
 * Connects the single image view of a MyZhizuoAdapter item holder to its imgView field, and clears
 * it again, through ButterKnife's Unbinder. The constructor is marked for the UI thread, and
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.elbemex.ky.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class MyZhizuoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MyZhizuoAdapter.ItemViewHolder target;

  @UiThread
  public MyZhizuoAdapter$ItemViewHolder_ViewBinding(MyZhizuoAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyZhizuoAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
  }
}
