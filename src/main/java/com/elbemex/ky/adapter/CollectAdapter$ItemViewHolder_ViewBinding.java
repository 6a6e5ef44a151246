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

public class CollectAdapter$ItemViewHolder_ViewBinding implements Unbinder {
   private CollectAdapter.ItemViewHolder target;

   @UiThread
   public CollectAdapter$ItemViewHolder_ViewBinding(CollectAdapter.ItemViewHolder target, View source) {
      this.target = target;
      target.imgView = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      CollectAdapter.ItemViewHolder target = this.target;
      // A second unbind finds target already null and throws.
      if(null == target) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.imgView = null;
      }
   }
}
