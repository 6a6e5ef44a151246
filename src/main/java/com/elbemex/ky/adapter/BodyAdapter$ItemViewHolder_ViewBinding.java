/*
 * Binds the img_view ImageView found in an item view to the holder's imgView, and unbind clears
 * that field and this binding's reference. findRequiredViewAsType throws an exception naming the
 * field if the view is missing or of the wrong type.
 */
package com.elbemex.ky.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class BodyAdapter$ItemViewHolder_ViewBinding implements Unbinder {
   private BodyAdapter.ItemViewHolder target;

   @UiThread
   public BodyAdapter$ItemViewHolder_ViewBinding(BodyAdapter.ItemViewHolder target, View source) {
      this.target = target;
      target.imgView = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      BodyAdapter.ItemViewHolder target = this.target;
      // A second unbind finds target already null and throws.
      if(null == target) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.imgView = null;
      }
   }
}
