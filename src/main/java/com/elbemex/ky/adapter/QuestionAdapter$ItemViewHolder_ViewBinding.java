/*
 * Fills the four view fields of a QuestionAdapter row holder from a row view, and later clears
 * them again. The constructor looks up each field by id in source and casts it to its widget type,
 * so a missing id or a wrong view type fails at once with a message naming the field. unbind
 * releases the views and may succeed only once per binding.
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

public class QuestionAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks this binding as spent.
   */
  private QuestionAdapter.ItemViewHolder target;

  @UiThread
  public QuestionAdapter$ItemViewHolder_ViewBinding(QuestionAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind call hits the check above and
    // throws instead of silently running again.
    this.target = null;

    target.tvContent = null;
    target.imgShare = null;
    target.imgLike = null;
    target.tvCopy = null;
  }
}
