/*
 * Looks up the search screen's views under a given root view, stores each one in a field of the
 * SearchActivity_pt target, and routes clicks on four of them to the target's onViewClicked. The
 * constructor has to run on the UI thread after the layout exists, because every lookup is
 * required and fails on a missing or wrongly typed view. unbind reverses the work: it clears the
 * target's view fields, detaches the four click listeners and makes any further unbind call throw.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SearchActivity_pt_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which treats null here as proof that the bindings
   * were already cleared.
   */
  private SearchActivity_pt target;

  /**
   * Like the other three ...View fields, this keeps the clickable view apart from the target's
   * field, so unbind can still remove the listener after it has nulled target.backBtn.
   */
  private View backBtnView;

  private View tvSearchView;

  private View llClearView;

  private View imgOpenAndCloseView;

  @UiThread
  public SearchActivity_pt_ViewBinding(SearchActivity_pt target) {
    // Binds under the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_pt_ViewBinding(final SearchActivity_pt target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if R.id.back_btn
    // is absent, and castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops clicks that arrive before its re-enable post runs, so a fast
    // double tap reaches onViewClicked once; the clicked view is passed on so the target can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need no click handling are found and type-checked in a single call.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvHistoryHint = Utils.findRequiredViewAsType(source, R.id.tv_history_hint, "field 'tvHistoryHint'", TextView.class);
    target.clearAllRecords = Utils.findRequiredViewAsType(source, R.id.clear_all_records, "field 'clearAllRecords'", ImageView.class);
    // The field tagFlowLayout maps to the id fl_search_records; the description string only feeds
    // the error message if the lookup fails.
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_records, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.rvSearchHot = Utils.findRequiredViewAsType(source, R.id.rv_search_hot, "field 'rvSearchHot'", RecyclerView.class);
    target.llSearchHot = Utils.findRequiredViewAsType(source, R.id.ll_search_hot, "field 'llSearchHot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_clear, "field 'llClear' and method 'onViewClicked'");
    target.llClear = Utils.castView(view, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
    llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_open_and_close, "field 'imgOpenAndClose' and method 'onViewClicked'");
    target.imgOpenAndClose = Utils.castView(view, R.id.img_open_and_close, "field 'imgOpenAndClose'", ImageView.class);
    imgOpenAndCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", RelativeLayout.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling the field, so a second unbind call sees null and
    // throws instead of touching views that were already cleared.
    SearchActivity_pt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen view fields set in the constructor are cleared, so the activity keeps no
    // references to views after unbinding.
    target.backBtn = null;
    target.edtSearch = null;
    target.tvSearch = null;
    target.toolBar = null;
    target.recyclerView = null;
    target.tvHistoryHint = null;
    target.clearAllRecords = null;
    target.tagFlowLayout = null;
    target.ivArrow = null;
    target.llHistory = null;
    target.rvSearchHot = null;
    target.llSearchHot = null;
    target.llClear = null;
    target.imgOpenAndClose = null;
    target.dragView = null;
    target.srf = null;

    // Listeners come off through the saved views because the target's fields are already null.
    // Each anonymous listener captured the target, so a listener left attached would keep the
    // activity reachable from its view.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;
    imgOpenAndCloseView.setOnClickListener(null);
    imgOpenAndCloseView = null;
  }
}
