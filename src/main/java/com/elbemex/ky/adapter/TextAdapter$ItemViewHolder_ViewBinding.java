/*
 * Fills the single title field of a TextAdapter row holder from a row view and clears it on
 * unbind. The lookup fails immediately if tv_title is missing or is not a TextView; a second
 * unbind throws.
 */
package com.elbemex.ky.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class TextAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private TextAdapter.ItemViewHolder target;

  @UiThread
  public TextAdapter$ItemViewHolder_ViewBinding(TextAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind fails the check above.
    this.target = null;

    target.tvTitle = null;
  }
}
