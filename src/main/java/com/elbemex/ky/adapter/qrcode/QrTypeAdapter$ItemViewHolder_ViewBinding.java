/*
 * Fills the image and title fields of a QrTypeAdapter.ItemViewHolder from an inflated item view,
 * and clears them on unbind. Each lookup fails if its id is missing or holds a view of the wrong
 * type.
 */
package com.elbemex.ky.adapter.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class QrTypeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private QrTypeAdapter.ItemViewHolder holder;

  @UiThread
  public QrTypeAdapter$ItemViewHolder_ViewBinding(QrTypeAdapter.ItemViewHolder holder, View view) {
    this.holder = holder;
    holder.imgView = Utils.findRequiredViewAsType(view, R.id.img_view, "field 'imgView'", ImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrTypeAdapter.ItemViewHolder holder = this.holder;
    // Calling unbind a second time throws, because the first call already nulled the holder
    // reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imgView = null;
    holder.tvTitle = null;
  }
}
