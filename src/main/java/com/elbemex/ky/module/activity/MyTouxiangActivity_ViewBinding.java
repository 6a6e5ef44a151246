/*
 * Finds MyTouxiangActivity's annotated views in its layout and assigns them to the activity's
 * fields. Only the back button gets a click listener, which calls the no-argument onViewClicked.
 * unbind nulls every field and detaches that listener, and a second call throws.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MyTouxiangActivity_ViewBinding implements Unbinder {
  private MyTouxiangActivity target;

  /**
   * Only the back button is kept, because it is the one view whose listener unbind must remove.
   */
  private View backBtnView;

  @UiThread
  public MyTouxiangActivity_ViewBinding(MyTouxiangActivity target) {
    // Searches the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTouxiangActivity_ViewBinding(final MyTouxiangActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // Repeat taps that arrive before the debounce resets are dropped, so finish runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    // findRequiredViewAsType finds and casts in one step, and it fails naming the field if the
    // type differs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.rlNoMessage = Utils.findRequiredViewAsType(source, R.id.rl_no_message, "field 'rlNoMessage'", RelativeLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tvComing = Utils.findRequiredViewAsType(source, R.id.tv_coming, "field 'tvComing'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTouxiangActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding's reference is cleared first so that any later call sees it as already unbound.
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.toolBar = null;
    target.recyclerView = null;
    target.srf = null;
    target.imgView = null;
    target.rlNoMessage = null;
    target.pb = null;
    target.tvComing = null;
    target.loadingView = null;

    // Removing the listener drops its captured reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
