/*
 * Fills the image, type and date fields of a RecordAdapter.ItemViewHolder from an inflated item
 * view, and nulls all three on unbind. findRequiredViewAsType fails when any id is missing or has
 * the wrong view type.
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

public class RecordAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RecordAdapter.ItemViewHolder holder;

  @UiThread
  public RecordAdapter$ItemViewHolder_ViewBinding(RecordAdapter.ItemViewHolder holder, View view) {
    this.holder = holder;
    holder.imgView = Utils.findRequiredViewAsType(view, R.id.img_view, "field 'imgView'", ImageView.class);
    holder.tvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tvType'", TextView.class);
    holder.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordAdapter.ItemViewHolder holder = this.holder;
    // The holder reference is cleared on the first unbind, so any repeat call ends here with
    // IllegalStateException.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imgView = null;
    holder.tvType = null;
    holder.tvDate = null;
  }
}
