/*
 * Binds QQFragment's two image views and four layout fields to views in the inflated layout, and
 * sets each of them back to null on unbind. findRequiredViewAsType throws when an id is missing or
 * the view has the wrong type, so the layout must contain all six ids. The fragment's fields stay
 * null after unbind.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class QQFragment_ViewBinding implements Unbinder {
  private QQFragment target;

  @UiThread
  public QQFragment_ViewBinding(QQFragment target, View source) {
    this.target = target;

    target.imgHead1 = Utils.findRequiredViewAsType(source, R.id.img_head1, "field 'imgHead1'", ImageView.class);
    target.llView1 = Utils.findRequiredViewAsType(source, R.id.ll_view1, "field 'llView1'", LinearLayout.class);
    target.llView2 = Utils.findRequiredViewAsType(source, R.id.ll_view2, "field 'llView2'", LinearLayout.class);
    target.imgHead3 = Utils.findRequiredViewAsType(source, R.id.img_head3, "field 'imgHead3'", ImageView.class);
    target.llView3 = Utils.findRequiredViewAsType(source, R.id.ll_view3, "field 'llView3'", LinearLayout.class);
    target.llView4 = Utils.findRequiredViewAsType(source, R.id.ll_view4, "field 'llView4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QQFragment target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead1 = null;
    target.llView1 = null;
    target.llView2 = null;
    target.imgHead3 = null;
    target.llView3 = null;
    target.llView4 = null;
  }
}
