/*
 * Binds QuestionListFrament's five view fields from the inflated view by id in the constructor,
 * and sets them back to null in unbind.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class QuestionListFrament_ViewBinding implements Unbinder {
  private QuestionListFrament target;

  @UiThread
  public QuestionListFrament_ViewBinding(QuestionListFrament target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tvComing = Utils.findRequiredViewAsType(source, R.id.tv_coming, "field 'tvComing'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionListFrament target = this.target;
    // unbind can run only once; a second call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference to the fragment before clearing its fields.
    this.target = null;

    target.recyclerView = null;
    target.srf = null;
    target.pb = null;
    target.tvComing = null;
    target.loadingView = null;
  }
}
