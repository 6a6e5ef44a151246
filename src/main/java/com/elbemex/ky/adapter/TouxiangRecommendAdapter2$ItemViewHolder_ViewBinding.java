/*
 * Connects the single image view of a TouxiangRecommendAdapter2.ItemViewHolder and later releases
 * it. The constructor looks up img_view under source. unbind drops the stored holder before
 * nulling imgView, so a second unbind throws instead of touching a holder that is already cleared.
 */
package com.elbemex.ky.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class TouxiangRecommendAdapter2$ItemViewHolder_ViewBinding implements Unbinder {
  private TouxiangRecommendAdapter2.ItemViewHolder holder;

  @UiThread
  public TouxiangRecommendAdapter2$ItemViewHolder_ViewBinding(TouxiangRecommendAdapter2.ItemViewHolder holder,
      View source) {
    this.holder = holder;

    holder.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouxiangRecommendAdapter2.ItemViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imgView = null;
  }
}
