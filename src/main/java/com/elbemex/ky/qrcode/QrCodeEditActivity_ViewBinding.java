/*
 * Wires QrCodeEditActivity's annotated fields to views found by id under a root view, and gives
 * seven of those views click listeners that all forward to onViewClicked. unbind reverses this: it
 * clears the fields, detaches the listeners and marks the binding as used, so a second call
 * throws.
 */
package com.elbemex.ky.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class QrCodeEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind detect that the bindings are already
   * cleared.
   */
  private QrCodeEditActivity target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener.
   */
  private View llBackView;

  private View imgShareView;

  private View rlQianjingView;

  private View rlBeijingView;

  private View rlLogoView;

  private View tvSaveQrCodeView;

  private View rlModeView;

  /**
   * Binds against the activity's decor view, so every id is looked up in the whole window.
   */
  @UiThread
  public QrCodeEditActivity_ViewBinding(QrCodeEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeEditActivity_ViewBinding(final QrCodeEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // Clickable views are found once and then cast, because the same view is needed both for the
    // field and for the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    // imgColorQian is a plain View, so it needs no cast; only its background colour is used.
    target.imgColorQian = Utils.findRequiredView(source, R.id.img_color_qian, "field 'imgColorQian'");
    target.tvColorQian = Utils.findRequiredViewAsType(source, R.id.tv_color_qian, "field 'tvColorQian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_qianjing, "field 'rlQianjing' and method 'onViewClicked'");
    target.rlQianjing = Utils.castView(view, R.id.rl_qianjing, "field 'rlQianjing'", RelativeLayout.class);
    rlQianjingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgColorBei = Utils.findRequiredView(source, R.id.img_color_bei, "field 'imgColorBei'");
    target.tvColorBei = Utils.findRequiredViewAsType(source, R.id.tv_color_bei, "field 'tvColorBei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_beijing, "field 'rlBeijing' and method 'onViewClicked'");
    target.rlBeijing = Utils.castView(view, R.id.rl_beijing, "field 'rlBeijing'", RelativeLayout.class);
    rlBeijingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_logo, "field 'rlLogo' and method 'onViewClicked'");
    target.rlLogo = Utils.castView(view, R.id.rl_logo, "field 'rlLogo'", RelativeLayout.class);
    rlLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_qr_code, "field 'tvSaveQrCode' and method 'onViewClicked'");
    target.tvSaveQrCode = Utils.castView(view, R.id.tv_save_qr_code, "field 'tvSaveQrCode'", TextView.class);
    tvSaveQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mode, "field 'rlMode' and method 'onViewClicked'");
    target.rlMode = Utils.castView(view, R.id.rl_mode, "field 'rlMode'", RelativeLayout.class);
    rlModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgMode = Utils.findRequiredViewAsType(source, R.id.img_mode, "field 'imgMode'", ImageView.class);
    target.imgView2 = Utils.findRequiredViewAsType(source, R.id.img_view2, "field 'imgView2'", ImageView.class);
    // rlView is the container that share and save turn into a bitmap.
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
  }

  /**
   * After unbind the activity's view fields are null, so anything that touches them afterwards
   * must not run.
   */
  @Override
  @CallSuper
  public void unbind() {
    QrCodeEditActivity target = this.target;
    // A second call fails here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.llBack = null;
    target.tvTitle = null;
    target.imgShare = null;
    target.toolBar = null;
    target.imgView = null;
    target.imgColorQian = null;
    target.tvColorQian = null;
    target.rlQianjing = null;
    target.imgColorBei = null;
    target.tvColorBei = null;
    target.rlBeijing = null;
    target.imgLogo = null;
    target.rlLogo = null;
    target.tvSaveQrCode = null;
    target.rlMode = null;
    target.imgMode = null;
    target.imgView2 = null;
    target.rlView = null;

    // The listeners are detached after the fields are cleared; each held a reference to the
    // activity through target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    rlQianjingView.setOnClickListener(null);
    rlQianjingView = null;
    rlBeijingView.setOnClickListener(null);
    rlBeijingView = null;
    rlLogoView.setOnClickListener(null);
    rlLogoView = null;
    tvSaveQrCodeView.setOnClickListener(null);
    tvSaveQrCodeView = null;
    rlModeView.setOnClickListener(null);
    rlModeView = null;
  }
}
