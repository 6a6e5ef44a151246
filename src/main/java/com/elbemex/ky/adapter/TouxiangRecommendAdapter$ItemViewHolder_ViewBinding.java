/*
 * Connects the four views of a TouxiangRecommendAdapter.ItemViewHolder to its fields and later
 * releases them. The constructor looks each view up under the given source view and assigns it.
 * unbind clears the stored holder first and then nulls the same four fields, so it can run only
 * once per binding.
 */
package com.elbemex.ky.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class TouxiangRecommendAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TouxiangRecommendAdapter.ItemViewHolder holder;

  @UiThread
  public TouxiangRecommendAdapter$ItemViewHolder_ViewBinding(TouxiangRecommendAdapter.ItemViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing under source
    // or the view found has another type.
    holder.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    holder.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouxiangRecommendAdapter.ItemViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvDay = null;
    holder.tvMonth = null;
    holder.tvTitle = null;
    holder.recyclerView = null;
  }
}
