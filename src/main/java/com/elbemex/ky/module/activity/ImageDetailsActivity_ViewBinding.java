/*
 * Wires the views of an ImageDetailsActivity layout into the activity's fields and sends clicks on
 * five of them to its single onViewClicked(View), in the form ButterKnife generates. The
 * constructor must run once the layout exists, because every lookup is required. unbind undoes the
 * work once, clearing the fields and detaching the listeners kept in the view* fields.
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
import com.elbemex.ky.widget.ViewPagerFixed;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class ImageDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private ImageDetailsActivity target;

  /**
   * Each view* field keeps a clicked view so unbind can still remove its listener after the
   * matching activity field has been cleared.
   */
  private View viewBackBtn;

  private View viewLlQq;

  private View viewLlWechat;

  private View viewImgCollect;

  private View viewImgDownload;

  @UiThread
  public ImageDetailsActivity_ViewBinding(ImageDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDetailsActivity_ViewBinding(final ImageDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the id is
    // absent, so a layout without back_btn fails here, not on first use.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    // DebouncingOnClickListener ignores a rapid second tap, and each handler passes the view on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and type-checked in one call; a different widget type
    // in the layout throws here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.vpPics = Utils.findRequiredViewAsType(source, R.id.vp_pics, "field 'vpPics'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
    target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    viewLlQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    viewLlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    viewImgCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_download, "field 'imgDownload' and method 'onViewClicked'");
    target.imgDownload = Utils.castView(view, R.id.img_download, "field 'imgDownload'", ImageView.class);
    viewImgDownload = view;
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
    ImageDetailsActivity target = this.target;
    // A repeated unbind fails loudly instead of reaching the view* fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.toolBar = null;
    target.vpPics = null;
    target.llQq = null;
    target.llWechat = null;
    target.imgCollect = null;
    target.imgDownload = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewLlQq.setOnClickListener(null);
    viewLlQq = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
    viewImgCollect.setOnClickListener(null);
    viewImgCollect = null;
    viewImgDownload.setOnClickListener(null);
    viewImgDownload = null;
  }
}
