/*
 * Binds the pager, indicator, save text and back button of an ImageViewPagerActivity layout to its
 * fields, and sends clicks on the save and back views to its onViewClicked(View). Construction
 * must follow setting the content view. unbind may run only once and reverses both the field
 * assignments and the listeners.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.elbemex.ky.widget.ViewPagerFixed;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class ImageViewPagerActivity_ViewBinding implements Unbinder {
  private ImageViewPagerActivity target;

  private View viewTvSave;

  private View viewBackBtn;

  @UiThread
  public ImageViewPagerActivity_ViewBinding(ImageViewPagerActivity target) {
    // Searches from the decor view, so the layout must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewPagerActivity_ViewBinding(final ImageViewPagerActivity target, View source) {
    this.target = target;

    View view;
    target.mVpPics = Utils.findRequiredViewAsType(source, R.id.vp_pics, "field 'mVpPics'", ViewPagerFixed.class);
    target.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'mTvIndicator'", TextView.class);
    // The save view is both a field and a click source, so it is found once, cast to TextView and
    // kept in viewTvSave for unbind.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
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
    ImageViewPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a second call fail at the null check
    // above.
    this.target = null;

    target.mVpPics = null;
    target.mTvIndicator = null;
    target.mTvSave = null;
    target.backBtn = null;

    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
