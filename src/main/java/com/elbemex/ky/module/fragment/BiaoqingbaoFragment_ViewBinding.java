/*
 * Finds BiaoqingbaoFragment's views inside a given root view, stores them in the fragment's
 * fields, and sends clicks on five RelativeLayout rows to the fragment's single onViewClicked
 * method. The constructor does all of the binding. unbind undoes it only once: it clears the
 * fragment's fields and detaches the click listeners, and a second call throws. The five private
 * View fields keep the clickable rows, so their listeners can still be removed after the
 * fragment's own fields have been nulled.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BiaoqingbaoFragment_ViewBinding implements Unbinder {
  private BiaoqingbaoFragment target;

  /**
   * Holds the same view as target.rlLiaotian. unbind removes the listener through this field
   * because the fragment's field is already null by then. The four View fields below do the same
   * for their rows.
   */
  private View viewRlLiaotian;

  private View viewRlDoutu;

  private View viewRlHot;

  private View viewRlJingxuan;

  private View viewRlNew;

  @UiThread
  public BiaoqingbaoFragment_ViewBinding(final BiaoqingbaoFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not the requested type. The
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    target.recyclerViewHot = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot, "field 'recyclerViewHot'", RecyclerView.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    target.recyclerViewJingxuan = Utils.findRequiredViewAsType(source, R.id.recyclerView_jingxuan, "field 'recyclerViewJingxuan'", RecyclerView.class);
    target.llJinghxuan = Utils.findRequiredViewAsType(source, R.id.ll_jinghxuan, "field 'llJinghxuan'", LinearLayout.class);
    // A clickable row is found once as a plain View and then cast, so one lookup serves both the
    // field and the listener. Its error text names both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_liaotian, "field 'rlLiaotian' and method 'onViewClicked'");
    target.rlLiaotian = Utils.castView(view, R.id.rl_liaotian, "field 'rlLiaotian'", RelativeLayout.class);
    viewRlLiaotian = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted one until the main thread
    // re-enables clicking, so a rapid double tap calls onViewClicked once. All five rows share
    // that method, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_doutu, "field 'rlDoutu' and method 'onViewClicked'");
    target.rlDoutu = Utils.castView(view, R.id.rl_doutu, "field 'rlDoutu'", RelativeLayout.class);
    viewRlDoutu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_new, "field 'rlNew' and method 'onViewClicked'");
    target.rlNew = Utils.castView(view, R.id.rl_new, "field 'rlNew'", RelativeLayout.class);
    viewRlNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hot, "field 'rlHot' and method 'onViewClicked'");
    target.rlHot = Utils.castView(view, R.id.rl_hot, "field 'rlHot'", RelativeLayout.class);
    viewRlHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jingxuan, "field 'rlJingxuan' and method 'onViewClicked'");
    target.rlJingxuan = Utils.castView(view, R.id.rl_jingxuan, "field 'rlJingxuan'", RelativeLayout.class);
    viewRlJingxuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and this.target is nulled before any field is cleared, so a repeated
    // unbind sees null and throws instead of clearing twice.
    BiaoqingbaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llNew = null;
    target.recyclerViewHot = null;
    target.llHot = null;
    target.recyclerViewJingxuan = null;
    target.llJinghxuan = null;
    target.rlLiaotian = null;
    target.rlDoutu = null;
    target.refreshLayout = null;
    target.rlNew = null;
    target.rlHot = null;
    target.rlJingxuan = null;

    // The listeners are cleared through the saved views, because the target's matching fields were
    // set to null just above.
    viewRlLiaotian.setOnClickListener(null);
    viewRlLiaotian = null;
    viewRlDoutu.setOnClickListener(null);
    viewRlDoutu = null;
    viewRlNew.setOnClickListener(null);
    viewRlNew = null;
    viewRlHot.setOnClickListener(null);
    viewRlHot = null;
    viewRlJingxuan.setOnClickListener(null);
    viewRlJingxuan = null;
  }
}
