/*
 * Finds MyMessageActivity's annotated views in its layout and assigns them to the activity's
 * fields. Only the back button gets a click listener, which calls the no-argument onViewClicked.
 * unbind nulls every field and detaches that listener, and a second call throws.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  /**
   * Only the back button is stored, since it is the one view whose listener unbind must remove.
   */
  private View backBtnView;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // Searches the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // Repeat taps that land before the debounce resets are dropped, so finish runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    // findRequiredViewAsType both finds and casts, and it fails naming the field if the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tvComing = Utils.findRequiredViewAsType(source, R.id.tv_coming, "field 'tvComing'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    // A second unbind throws rather than repeating the clearing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding's reference is cleared first so that any later call sees it as already unbound.
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.toolBar = null;
    target.mRecyclerView = null;
    target.llNoMessage = null;
    target.mSwipeRefreshLayout = null;
    target.pb = null;
    target.tvComing = null;
    target.loadingView = null;

    // Removing the listener drops its captured reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
