/*
 * Each required view is looked up in the source hierarchy and cast to its field's type;
 * ButterKnife's Utils throws if the id is missing or the type is wrong. The back button's view is
 * also kept here so unbind can detach its listener, and unbind may run only once.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

/**
 * Fills BiaoqingbaoMoreActivity's view fields from its layout and wires the back button (what
 * ButterKnife.bind looks up for the activity's @BindView / @OnClick). unbind() reverses both.
 */
public class BiaoqingbaoMoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private BiaoqingbaoMoreActivity target;

  private View backBtnView;

  public BiaoqingbaoMoreActivity_ViewBinding(BiaoqingbaoMoreActivity target) {
    // The window's decor view holds the whole activity layout, so each id is searched there.
    this(target, target.getWindow().getDecorView());
  }

  public BiaoqingbaoMoreActivity_ViewBinding(final BiaoqingbaoMoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // A debounced listener ignores a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BiaoqingbaoMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.recyclerView = null;

    // Removing the listener drops the click handler's hold on the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
