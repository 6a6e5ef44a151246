/*
 * ButterKnife binding for DetailsActivity. It looks up img_back in the source hierarchy and stores
 * it in the activity's imgBack field. It attaches a debounced click listener that calls
 * onViewClicked(). The view is kept here so that unbind() can remove that listener after clearing
 * the field.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  private View imgBackView;

  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    // The decor view serves as the lookup root, so img_back may sit anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsActivity target = this.target;
    // A repeated unbind() throws, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
