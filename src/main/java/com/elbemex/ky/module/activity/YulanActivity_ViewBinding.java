/*
 * ButterKnife binding for YulanActivity. The constructor finds each annotated view under the
 * source view, casts it into the activity's fields, and wires back_btn, img_download and rl_set to
 * onViewClicked through debounced listeners. It keeps the three clickable views so unbind can
 * detach their listeners and clear the activity's view fields.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.elbemex.ky.widget.ViewPagerFixed;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class YulanActivity_ViewBinding implements Unbinder {
  private YulanActivity target;

  private View backView;

  private View imgDownloadView;

  private View rlSetView;

  @UiThread
  public YulanActivity_ViewBinding(YulanActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YulanActivity_ViewBinding(final YulanActivity target, View source) {
    // Kept so unbind can clear the target's fields; a null value afterwards marks the bindings as
    // cleared.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // text is used only in that message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.vpPics = Utils.findRequiredViewAsType(source, R.id.vp_pics, "field 'vpPics'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.img_download, "field 'imgDownload' and method 'onViewClicked'");
    target.imgDownload = Utils.castView(view, R.id.img_download, "field 'imgDownload'", ImageView.class);
    imgDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onViewClicked'");
    target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
    rlSetView = view;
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
    YulanActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.toolBar = null;
    target.vpPics = null;
    target.imgDownload = null;
    target.tvView = null;
    target.rlSet = null;

    // Removing the listeners stops these views from referencing the activity through the anonymous
    // click classes.
    backView.setOnClickListener(null);
    backView = null;
    imgDownloadView.setOnClickListener(null);
    imgDownloadView = null;
    rlSetView.setOnClickListener(null);
    rlSetView = null;
  }
}
