/*
 * Binds the two sex panels and the back button of SelectSexActivity, stores each in the target's
 * field, and forwards its clicks to onViewClicked. unbind clears those fields, detaches the three
 * listeners and throws if it is called a second time.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SelectSexActivity_ViewBinding implements Unbinder {
  private SelectSexActivity target;

  private View rlBoyView;

  private View rlGirlView;

  /**
   * Holds the view found under R.id.back_btn, stored on the target as btnSkip; the target's switch
   * treats this id as leaving the page.
   */
  private View btnSkipView;

  @UiThread
  public SelectSexActivity_ViewBinding(SelectSexActivity target) {
    // Uses the window's decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSexActivity_ViewBinding(final SelectSexActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException and a wrong view type fails in castView; both
    // errors quote the description string.
    view = Utils.findRequiredView(source, R.id.rl_boy, "field 'rlBoy' and method 'onViewClicked'");
    target.rlBoy = Utils.castView(view, R.id.rl_boy, "field 'rlBoy'", RelativeLayout.class);
    rlBoyView = view;
    // A fast repeat tap is dropped by the debouncing listener, so one tap triggers one
    // onViewClicked call and therefore one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_girl, "field 'rlGirl' and method 'onViewClicked'");
    target.rlGirl = Utils.castView(view, R.id.rl_girl, "field 'rlGirl'", RelativeLayout.class);
    rlGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'btnSkip' and method 'onViewClicked'");
    target.btnSkip = Utils.castView(view, R.id.back_btn, "field 'btnSkip'", ImageView.class);
    btnSkipView = view;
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
    SelectSexActivity target = this.target;
    // A null target marks an earlier unbind, so repeating the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBoy = null;
    target.rlGirl = null;
    target.btnSkip = null;

    // Listeners are removed through the saved views because the target fields are already null;
    // the anonymous listeners hold the target until they are removed.
    rlBoyView.setOnClickListener(null);
    rlBoyView = null;
    rlGirlView.setOnClickListener(null);
    rlGirlView = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
  }
}
