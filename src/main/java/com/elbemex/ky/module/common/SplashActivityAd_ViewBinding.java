/*
 * Looks up the splash container, the skip label and the background image by id and stores them in
 * SplashActivityAd's fields. unbind later clears those fields and the target reference. Each
 * lookup throws when its id is missing or has the wrong view type, so the one-argument constructor
 * must run after the content view is set.
 */
package com.elbemex.ky.module.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class SplashActivityAd_ViewBinding implements Unbinder {
  private SplashActivityAd target;

  @UiThread
  public SplashActivityAd_ViewBinding(SplashActivityAd target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivityAd_ViewBinding(SplashActivityAd target, View source) {
    this.target = target;

    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivityAd target = this.target;
    // A second call throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashContainer = null;
    target.skipView = null;
    target.imgBg = null;
  }
}
