/*
 * Looks up each of the activity's views by id inside a root view, casts it to its expected type
 * and stores it in the activity's package-visible fields. It also wires back_btn and tv_download
 * to the activity's single onViewClicked(View), which tells the two apart by id. The one-argument
 * constructor uses the window's decor view as that root, so the content view must be set first.
 * unbind() reverses all of this: it empties the fields and detaches both listeners, and it may run
 * only once.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

/** Binds ZhanshimianDownloadActivity's views and its two clicks (back_btn, tv_download). */
public class ZhanshimianDownloadActivity_ViewBinding implements Unbinder {
  private ZhanshimianDownloadActivity target;

  private View viewBackBtn;

  private View viewTvDownload;

  @UiThread
  public ZhanshimianDownloadActivity_ViewBinding(ZhanshimianDownloadActivity target) {
    // The decor view contains the whole window, so every id placed by the content view is found
    // under it; before setContentView the ids are absent and findRequiredView fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhanshimianDownloadActivity_ViewBinding(final ZhanshimianDownloadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the quoted text only names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // moved on, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    viewTvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rvExpressionDetails = Utils.findRequiredViewAsType(source, R.id.rv_expression_details, "field 'rvExpressionDetails'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhanshimianDownloadActivity target = this.target;
    // target is nulled before anything else, so a second unbind() stops at this check instead of
    // touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.toolBar = null;
    target.imgView = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvDownload = null;
    target.rlTop = null;
    target.rvExpressionDetails = null;
    target.title = null;

    // The listeners come off through the saved views, because the activity's own fields were
    // already set to null above.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;
  }
}
