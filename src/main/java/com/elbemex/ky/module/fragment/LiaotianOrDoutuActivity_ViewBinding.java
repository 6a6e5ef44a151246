/*
 * Binds LiaotianOrDoutuActivity's views by id, routes back-button clicks to its onViewClicked, and
 * clears all of it in unbind. Each lookup throws if the view is missing or has the wrong type.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class LiaotianOrDoutuActivity_ViewBinding implements Unbinder {
  private LiaotianOrDoutuActivity target;

  private View backBtnView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  @UiThread
  public LiaotianOrDoutuActivity_ViewBinding(LiaotianOrDoutuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiaotianOrDoutuActivity_ViewBinding(final LiaotianOrDoutuActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // Kept so unbind can remove the click listener.
    backBtnView = view;
    // The debouncing listener drops rapid repeat clicks instead of finishing the activity for each
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
  }

  /**
   * Can run only once: a second call finds target null and throws IllegalStateException. It nulls
   * the fields and detaches the listener, so the views no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiaotianOrDoutuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backBtn = null;
    target.title = null;
    target.toolBar = null;
    target.srf = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
