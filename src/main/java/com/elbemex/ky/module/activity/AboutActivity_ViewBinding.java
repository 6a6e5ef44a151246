/*
 * Wires AboutActivity to its layout. The constructor looks up each required view by id under the
 * source view and casts it into the matching target field. It gives the four clickable views a
 * debounced listener that forwards to onViewClicked(View). Those four views are also kept here so
 * unbind can remove their listeners and clear the target's fields. unbind may be called only once
 * per instance.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View backBtnView;

  private View imgQRCodeView;

  private View imgCopyView;

  private View llQqView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id. The description text is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener ignores further clicks until the main thread has run the re-enable
    // it posts, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_QR_code, "field 'imgQRCode' and method 'onViewClicked'");
    target.imgQRCode = Utils.castView(view, R.id.img_QR_code, "field 'imgQRCode'", ImageView.class);
    imgQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_copy, "field 'imgCopy' and method 'onViewClicked'");
    target.imgCopy = Utils.castView(view, R.id.img_copy, "field 'imgCopy'", ImageView.class);
    imgCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
    target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    llQqView = view;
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
    AboutActivity target = this.target;
    // A second call finds target already null and throws, so unbinding twice fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.toolBar = null;
    target.imgQRCode = null;
    target.tvKefu = null;
    target.imgCopy = null;
    target.llQq = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    imgQRCodeView.setOnClickListener(null);
    imgQRCodeView = null;
    imgCopyView.setOnClickListener(null);
    imgCopyView = null;
    llQqView.setOnClickListener(null);
    llQqView = null;
  }
}
