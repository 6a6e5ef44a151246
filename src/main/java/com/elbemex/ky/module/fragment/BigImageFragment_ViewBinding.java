/*
 * Binds BigImageFragment's pvPic to the pv_pic view as a PhotoView when constructed, and clears it
 * in unbind, which throws if called a second time.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.github.chrisbanes.photoview.PhotoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BigImageFragment_ViewBinding implements Unbinder {
  private BigImageFragment target;

  @UiThread
  public BigImageFragment_ViewBinding(BigImageFragment target, View source) {
    this.target = target;

    // Throws if pv_pic is missing from the root view or the view found there is not a PhotoView.
    target.pvPic = Utils.findRequiredViewAsType(source, R.id.pv_pic, "field 'pvPic'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvPic = null;
  }
}
