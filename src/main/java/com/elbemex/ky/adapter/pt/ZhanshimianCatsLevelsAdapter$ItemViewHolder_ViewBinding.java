/*
 * Wires the six views of a ZhanshimianCatsLevelsAdapter row into its holder fields and clears them
 * on unbind. Each lookup by id in the row's root view throws if that view is missing or is of
 * another class, so the row layout must keep all six ids. unbind works once; a second call throws
 * because target is already null.
 */
package com.elbemex.ky.adapter.pt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class ZhanshimianCatsLevelsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and the guard below relies on that.
   */
  private ZhanshimianCatsLevelsAdapter.ItemViewHolder target;

  @UiThread
  public ZhanshimianCatsLevelsAdapter$ItemViewHolder_ViewBinding(
      ZhanshimianCatsLevelsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.imgCatsLevel2 = Utils.findRequiredViewAsType(source, R.id.img_cats_level2, "field 'imgCatsLevel2'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llZhanshi = Utils.findRequiredViewAsType(source, R.id.ll_zhanshi, "field 'llZhanshi'", LinearLayout.class);
    target.imgPiaoquan = Utils.findRequiredViewAsType(source, R.id.img_piaoquan, "field 'imgPiaoquan'", ImageView.class);
    target.tvPiaoquan = Utils.findRequiredViewAsType(source, R.id.tv_piaoquan, "field 'tvPiaoquan'", TextView.class);
    target.rlPiaoquan = Utils.findRequiredViewAsType(source, R.id.rl_piaoquan, "field 'rlPiaoquan'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhanshimianCatsLevelsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.imgCatsLevel2 = null;
    target.tvName = null;
    target.llZhanshi = null;
    target.imgPiaoquan = null;
    target.tvPiaoquan = null;
    target.rlPiaoquan = null;
  }
}
