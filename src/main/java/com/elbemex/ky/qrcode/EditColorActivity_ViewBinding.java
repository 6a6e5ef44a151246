/*
 * Wires EditColorActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, casts it to the field's type, and stores it on the target.
 * For the five clickable views it also keeps the view and sets a listener that forwards to
 * onViewClicked. unbind reverses this once: it clears the target's fields, then detaches and drops
 * the listeners.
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

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EditColorActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: null after unbind, which makes a second unbind throw.
   */
  private EditColorActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners even after the target's
   * fields are nulled.
   */
  private View llBackView;

  private View tvQianjingView;

  private View tvBeijingView;

  private View tvCancelView;

  private View tvSureView;

  @UiThread
  public EditColorActivity_ViewBinding(EditColorActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditColorActivity_ViewBinding(final EditColorActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the description string names the
    // field in that error.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    View view;
    // Finds the view and casts it in two steps because the uncast view is also needed to attach
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_qianjing, "field 'tvQianjing' and method 'onViewClicked'");
    target.tvQianjing = Utils.castView(view, R.id.tv_qianjing, "field 'tvQianjing'", TextView.class);
    tvQianjingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beijing, "field 'tvBeijing' and method 'onViewClicked'");
    target.tvBeijing = Utils.castView(view, R.id.tv_beijing, "field 'tvBeijing'", TextView.class);
    tvBeijingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.colorPicker = Utils.findRequiredViewAsType(source, R.id.colorPicker, "field 'colorPicker'", ColorPickView.class);
    // currColor and currColor2 are plain View fields, so no cast is needed.
    target.currColor = Utils.findRequiredView(source, R.id.currColor, "field 'currColor'");
    target.currColor2 = Utils.findRequiredView(source, R.id.currColor2, "field 'currColor2'");
    target.tvColor2 = Utils.findRequiredViewAsType(source, R.id.tv_color2, "field 'tvColor2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditColorActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.backBtn = null;
    target.llBack = null;
    target.tvTitle = null;
    target.imgShare = null;
    target.toolBar = null;
    target.imgView = null;
    target.tvQianjing = null;
    target.tvBeijing = null;
    target.llView = null;
    target.tvColor = null;
    target.tvCancel = null;
    target.tvSure = null;
    target.colorPicker = null;
    target.currColor = null;
    target.currColor2 = null;
    target.tvColor2 = null;

    // Clearing each listener removes the anonymous listener, which holds the target, from the
    // view.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvQianjingView.setOnClickListener(null);
    tvQianjingView = null;
    tvBeijingView.setOnClickListener(null);
    tvBeijingView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
