/*
 * Wires the ten views of one order row into the fields of an OrderAdapter.ItemViewHolder, and
 * releases them again later. The constructor looks up each view by id in the row's root view and
 * assigns it to the holder. unbind drops those references and may run only once for each binding
 * object.
 */
package com.elbemex.ky.adapter.pt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class OrderAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, and that null is how a second unbind is
   * detected.
   */
  private OrderAdapter.ItemViewHolder target;

  @UiThread
  public OrderAdapter$ItemViewHolder_ViewBinding(OrderAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with this id or the view is not of the given
    // class, so the row layout must keep all ten ids.
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuige'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.ItemViewHolder target = this.target;
    // A repeated call stops here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer references any of its row views.
    target.tvOrder = null;
    target.tvState = null;
    target.imgView = null;
    target.tvType = null;
    target.tvDes = null;
    target.tvGuige = null;
    target.tvColor = null;
    target.tvPrice = null;
    target.tvCancel = null;
    target.tvPay = null;
  }
}
