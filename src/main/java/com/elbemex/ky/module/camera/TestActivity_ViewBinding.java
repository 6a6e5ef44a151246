/*
 * Binds TestActivity's single image view from the activity's layout and clears it in unbind. The
 * target is nulled on the first unbind, so a second call throws IllegalStateException.
 */
package com.elbemex.ky.module.camera;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity activity) {
    // Looks up views under the window's decor view, which contains the whole content layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity activity, View source) {
    this.target = activity;
    activity.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity testActivity = this.target;
    // A null target means unbind already ran, so control falls through to the throw.
    if (testActivity != null) {
      this.target = null;
      testActivity.imgView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
