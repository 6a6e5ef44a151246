/*
 * Connects a FenleiListAdapter.ItemViewHolder to its image, title and description views, and on
 * unbind releases all three references.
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

public class FenleiListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FenleiListAdapter.ItemViewHolder target;

  @UiThread
  public FenleiListAdapter$ItemViewHolder_ViewBinding(FenleiListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in order, and each throws, naming its field, if the id is absent or the view has
    // another type; an earlier failure leaves later fields unset.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenleiListAdapter.ItemViewHolder target = this.target;
    // Only one unbind is allowed per binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
    target.tvTitle = null;
    target.tvDes = null;
  }
}
