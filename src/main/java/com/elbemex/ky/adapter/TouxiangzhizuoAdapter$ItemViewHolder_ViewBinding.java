/*
 * Connects the five views of a TouxiangzhizuoAdapter.ItemViewHolder (a circular head image, a
 * plain head image, the main image, a title and a lock overlay) and later releases them. The
 * constructor looks each one up under source by id. unbind clears the stored holder first and then
 * nulls all five fields.
 */
package com.elbemex.ky.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class TouxiangzhizuoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TouxiangzhizuoAdapter.ItemViewHolder holder;

  @UiThread
  public TouxiangzhizuoAdapter$ItemViewHolder_ViewBinding(TouxiangzhizuoAdapter.ItemViewHolder holder,
      View source) {
    this.holder = holder;

    // img_head must be a CircleImageView, while img_head2 can be any ImageView; a view of another
    // type makes the lookup throw.
    holder.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    holder.imgHead2 = Utils.findRequiredViewAsType(source, R.id.img_head2, "field 'imgHead2'", ImageView.class);
    holder.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.rlLockView = Utils.findRequiredViewAsType(source, R.id.rl_lock_view, "field 'rlLockView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouxiangzhizuoAdapter.ItemViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imgHead = null;
    holder.imgHead2 = null;
    holder.imgView = null;
    holder.tvTitle = null;
    holder.rlLockView = null;
  }
}
