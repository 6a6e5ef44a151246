/*
 * Assigns FeedBackActivity's five view fields from the layout. Clicks on both the back and the
 * submit view go to the same onViewClicked, which tells them apart by view id. unbind clears the
 * fields and both listeners, and it can run only once.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

/** Binds FeedBackActivity's views and its clicks (back_btn, tv_submit). */
public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners; the other views get no
   * listener.
   */
  private View viewBackBtn;

  private View viewTvSubmit;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    // The local view is reused: first for back_btn, later for tv_submit.
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // findRequiredViewAsType both finds and casts, throwing if the id is missing or the view has
    // another type.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // Each clickable view gets its own debouncing listener, so a fast double tap on submit reaches
    // onViewClicked once; the activity's sending flag guards against later repeats.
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
    FeedBackActivity target = this.target;
    // Calling unbind again after the bindings are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.etContent = null;
    target.etContact = null;
    target.tvSubmit = null;

    // The listeners are removed after the fields are nulled; the views held here are still set at
    // that point.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
