/*
 * Binds ResultActivity's views using Butter Knife, so it must be built after the activity's layout
 * is in place. The constructor looks up each required view by id under the source view, casts it
 * and stores it in the activity's field. Four of those views are the back button, the save layout
 * and the two preview text views. Each of the four gets a debouncing click listener that forwards
 * to the activity's single onViewClicked. The binding keeps the target and those four views so
 * unbind can null every field and detach the listeners. Unbind works once; a second call throws
 * IllegalStateException.
 */
package com.elbemex.ky.module.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private ResultActivity target;

  /**
   * Clickable views are kept here as plain Views as well as in the activity's fields, so unbind
   * can still remove their listeners after the activity's fields are nulled.
   */
  private View backBtnView;

  private View llSaveView;

  private View tvDianziYulanView;

  private View tvPaibanYulanView;

  @UiThread
  public ResultActivity_ViewBinding(ResultActivity activity) {
    // Uses the window's decor view as the root, so any view in the activity's content layout can
    // be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // findRequiredView fails with an exception if the id is not under source; the description
    // string names the field and method for that error message.
    View view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and reports the field name if it is not.
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    this.backBtnView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            // All four clickable views share this one handler, so the activity must tell them
            // apart by the clicked view's id.
            target.onViewClicked(clickedView);
          }
        });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The same local variable is reused for each clickable view before its reference is stored in
    // its own field.
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    this.llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_dianzi_yulan, "field 'tvDianziYulan' and method 'onViewClicked'");
    target.tvDianziYulan = Utils.castView(view, R.id.tv_dianzi_yulan, "field 'tvDianziYulan'", TextView.class);
    this.tvDianziYulanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_paiban_yulan, "field 'tvPaibanYulan' and method 'onViewClicked'");
    target.tvPaibanYulan = Utils.castView(view, R.id.tv_paiban_yulan, "field 'tvPaibanYulan'", TextView.class);
    this.tvPaibanYulanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    // Views with no click handler are looked up and cast in one call and need no reference kept
    // here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llDianzi = Utils.findRequiredViewAsType(source, R.id.ll_dianzi, "field 'llDianzi'", RelativeLayout.class);
    target.llPaiban = Utils.findRequiredViewAsType(source, R.id.ll_paiban, "field 'llPaiban'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and then cleared, so a second unbind finds null and reaches
    // the throw.
    ResultActivity resultActivity = this.target;
    if (resultActivity != null) {
      this.target = null;
      resultActivity.img = null;
      resultActivity.backBtn = null;
      resultActivity.title = null;
      resultActivity.llSave = null;
      resultActivity.tvDianziYulan = null;
      resultActivity.tvPaibanYulan = null;
      resultActivity.recyclerView = null;
      resultActivity.toolBar = null;
      resultActivity.rlBottom = null;
      resultActivity.llDianzi = null;
      resultActivity.llPaiban = null;
      // Listeners are removed through the saved View references because the activity's own fields
      // were already nulled above.
      this.backBtnView.setOnClickListener(null);
      this.backBtnView = null;
      this.llSaveView.setOnClickListener(null);
      this.llSaveView = null;
      this.tvDianziYulanView.setOnClickListener(null);
      this.tvDianziYulanView = null;
      this.tvPaibanYulanView.setOnClickListener(null);
      this.tvPaibanYulanView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
