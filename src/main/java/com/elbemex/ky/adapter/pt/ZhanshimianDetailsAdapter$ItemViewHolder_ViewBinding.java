/*
 * Wires the single image view of a ZhanshimianDetailsAdapter row into its holder and releases it
 * on unbind. The lookup throws if the row has no ImageView with that id. A second unbind throws
 * because target is already null.
 */
package com.elbemex.ky.adapter.pt;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class ZhanshimianDetailsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ZhanshimianDetailsAdapter.ItemViewHolder target;

  @UiThread
  public ZhanshimianDetailsAdapter$ItemViewHolder_ViewBinding(
      ZhanshimianDetailsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.imgExpressionDetails = Utils.findRequiredViewAsType(source, R.id.img_expression_details, "field 'imgExpressionDetails'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhanshimianDetailsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgExpressionDetails = null;
  }
}
