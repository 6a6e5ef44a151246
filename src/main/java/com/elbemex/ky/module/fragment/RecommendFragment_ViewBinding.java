/*
 * Finds RecommendFragment's two images by id, stores them in its fields, and gives each a click
 * listener that forwards to onViewClicked. The views are also kept in this binding so that unbind
 * can remove those listeners and clear both the fragment's fields and its own references.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * Held only so unbind can detach the click listener from this view.
   */
  private View yulanView;

  private View downloadView;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    // Looked up with findRequiredView first, because the same view is both cast into the field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.img_yulan, "field 'imgYulan' and method 'onViewClicked'");
    target.imgYulan = Utils.castView(view, R.id.img_yulan, "field 'imgYulan'", ImageView.class);
    yulanView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before a posted re-enable
    // from the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_download, "field 'imgDownload' and method 'onViewClicked'");
    target.imgDownload = Utils.castView(view, R.id.img_download, "field 'imgDownload'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgYulan = null;
    target.imgDownload = null;

    // Removing the listeners stops the views from calling into the fragment after unbind.
    yulanView.setOnClickListener(null);
    yulanView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
