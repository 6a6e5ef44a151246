/*
 * Binds BigImageFragment2's pvPic to the pv_pic view when constructed, and clears it in unbind,
 * which may run only once before it throws.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BigImageFragment2_ViewBinding implements Unbinder {
  private BigImageFragment2 target;

  @UiThread
  public BigImageFragment2_ViewBinding(BigImageFragment2 target, View source) {
    this.target = target;

    // Throws if pv_pic is missing or is not an ImageView. Any ImageView subclass passes the check.
    target.pvPic = Utils.findRequiredViewAsType(source, R.id.pv_pic, "field 'pvPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImageFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvPic = null;
  }
}
