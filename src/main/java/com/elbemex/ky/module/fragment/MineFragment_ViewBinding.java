/*
 * Binds MineFragment's views by id and gives each of its four tappable rows a debounced click
 * listener. The listener passes the tapped view to onViewClicked, which tells the rows apart by
 * id. The three text and image views are only assigned. Each clickable view is also kept in a
 * field here, so unbind can remove its listener.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * The four View fields hold the clickable rows, so unbind can detach their listeners without
   * going back through the fragment.
   */
  private View llViewView;

  private View rlCollectView;

  private View rlKefuView;

  private View rlPingfenView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then throws if the view is not
    // the declared type.
    view = Utils.findRequiredView(source, R.id.ll_view, "field 'llView' and method 'onViewClicked'");
    target.llView = Utils.castView(view, R.id.ll_view, "field 'llView'", LinearLayout.class);
    llViewView = view;
    // The clicked view is forwarded so the shared handler can switch on its id; the same pattern
    // repeats for each row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onViewClicked'");
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kefu, "field 'rlKefu' and method 'onViewClicked'");
    target.rlKefu = Utils.castView(view, R.id.rl_kefu, "field 'rlKefu'", RelativeLayout.class);
    rlKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pingfen, "field 'rlPingfen' and method 'onViewClicked'");
    target.rlPingfen = Utils.castView(view, R.id.rl_pingfen, "field 'rlPingfen'", RelativeLayout.class);
    rlPingfenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are display-only, so they need no listener and no retained view.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
  }

  /**
   * A second call throws IllegalStateException. The method first clears the fragment's fields,
   * then detaches and drops each row's listener, so no view keeps a reference to the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llView = null;
    target.rlCollect = null;
    target.rlKefu = null;
    target.rlPingfen = null;
    target.tvNickName = null;
    target.tvEmail = null;
    target.imgEdit = null;

    llViewView.setOnClickListener(null);
    llViewView = null;
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
    rlKefuView.setOnClickListener(null);
    rlKefuView = null;
    rlPingfenView.setOnClickListener(null);
    rlPingfenView = null;
  }
}
