/*
 * Fills the four view fields of a ZhengzhaungAdapter.ItemViewHolder from an inflated item view,
 * and clears them again. The constructor looks up each id with findRequiredViewAsType, which fails
 * when a view is missing or has the wrong type. unbind nulls the same four fields and can succeed
 * only once.
 */
package com.elbemex.ky.adapter.pt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ZhengzhaungAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ZhengzhaungAdapter.ItemViewHolder holder;

  @UiThread
  public ZhengzhaungAdapter$ItemViewHolder_ViewBinding(ZhengzhaungAdapter.ItemViewHolder holder,
      View view) {
    this.holder = holder;
    holder.imgView = Utils.findRequiredViewAsType(view, R.id.img_view, "field 'imgView'", ImageView.class);
    holder.imgNone = Utils.findRequiredViewAsType(view, R.id.img_none, "field 'imgNone'", ImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.llItem = Utils.findRequiredViewAsType(view, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhengzhaungAdapter.ItemViewHolder holder = this.holder;
    // A second unbind finds the holder reference already nulled and throws instead of silently
    // doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imgView = null;
    holder.imgNone = null;
    holder.tvName = null;
    holder.llItem = null;
  }
}
