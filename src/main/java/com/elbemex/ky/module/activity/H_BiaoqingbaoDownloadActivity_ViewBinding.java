/*
 * Connects H_BiaoqingbaoDownloadActivity to its layout. Each annotated field is filled with the
 * view of the same id found under the source view, the back and download views forward their
 * clicks to onViewClicked, and unbind undoes both so the views no longer point back at the
 * activity.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class H_BiaoqingbaoDownloadActivity_ViewBinding implements Unbinder {
  private H_BiaoqingbaoDownloadActivity target;

  private View backBtnView;
  /**
   * The two clickable views are kept so that unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View tvDownloadView;

  @UiThread
  public H_BiaoqingbaoDownloadActivity_ViewBinding(H_BiaoqingbaoDownloadActivity target) {
    // Searches the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_BiaoqingbaoDownloadActivity_ViewBinding(final H_BiaoqingbaoDownloadActivity target,
          View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from the layout, naming
    // the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // ButterKnife's debouncing listener drops a click that follows another before the main thread
    // has processed the first, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup with a type check and fails if the view at that
    // id is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rvExpressionDetails = Utils.findRequiredViewAsType(source, R.id.rv_expression_details, "field 'rvExpressionDetails'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_BiaoqingbaoDownloadActivity target = this.target;
    // A second call to unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.toolBar = null;
    target.imgView = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvDownload = null;
    target.rlTop = null;
    target.rvExpressionDetails = null;
    target.srf = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
  }
}
