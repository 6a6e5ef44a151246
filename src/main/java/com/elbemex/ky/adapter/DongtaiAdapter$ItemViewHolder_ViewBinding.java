/*
 * Binds the img_view ImageView and the tv_name TextView found in an item view to the holder's
 * imgView and tvName. unbind clears both fields and this binding's reference.
 * findRequiredViewAsType throws an exception naming the field if either view is missing or of the
 * wrong type.
 */
package com.elbemex.ky.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class DongtaiAdapter$ItemViewHolder_ViewBinding implements Unbinder {
   private DongtaiAdapter.ItemViewHolder target;

   @UiThread
   public DongtaiAdapter$ItemViewHolder_ViewBinding(DongtaiAdapter.ItemViewHolder target, View source) {
      this.target = target;
      target.imgView = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
      target.tvName = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      DongtaiAdapter.ItemViewHolder target = this.target;
      if(null == target) {
         // A second unbind finds target already null and throws.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.imgView = null;
         target.tvName = null;
      }
   }
}
