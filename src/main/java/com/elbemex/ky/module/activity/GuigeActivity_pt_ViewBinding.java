/*
 * Connects GuigeActivity_pt's annotated fields to the views in its layout. It routes clicks on the
 * back button and the album and camera entries to the activity's onViewClicked. The constructor
 * looks up each view by id, casts it and assigns it to the activity's field. unbind reverses this
 * by clearing those fields and removing the three listeners.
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

/**
 * Holds the target and the three clickable views so that unbind can detach their listeners later.
 */
public class GuigeActivity_pt_ViewBinding implements Unbinder {
  private GuigeActivity_pt target;

  private View backBtnView;

  private View llAlbumView;

  private View llCameraView;

  @UiThread
  public GuigeActivity_pt_ViewBinding(GuigeActivity_pt target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuigeActivity_pt_ViewBinding(final GuigeActivity_pt target, View source) {
    this.target = target;

    View view;
    // One listener variable is reused, but each clickable view gets its own instance, and all of
    // them forward to onViewClicked.
    @SuppressWarnings("Convert2MethodRef")
    DebouncingOnClickListener clickListener;
    // findRequiredView throws with this description if the id is absent, so a layout missing any
    // of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap does not open two screens.
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    };
    backBtnView.setOnClickListener(clickListener);
    // Views without click handling are found and cast in a single call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.tvXsdx = Utils.findRequiredViewAsType(source, R.id.tv_xsdx, "field 'tvXsdx'", TextView.class);
    target.tvCycc = Utils.findRequiredViewAsType(source, R.id.tv_cycc, "field 'tvCycc'", TextView.class);
    target.tvFbl = Utils.findRequiredViewAsType(source, R.id.tv_fbl, "field 'tvFbl'", TextView.class);
    target.tvWjdx = Utils.findRequiredViewAsType(source, R.id.tv_wjdx, "field 'tvWjdx'", TextView.class);
    target.tvTpgs = Utils.findRequiredViewAsType(source, R.id.tv_tpgs, "field 'tvTpgs'", TextView.class);
    target.imgColor1 = Utils.findRequiredViewAsType(source, R.id.img_color1, "field 'imgColor1'", ImageView.class);
    target.imgColor2 = Utils.findRequiredViewAsType(source, R.id.img_color2, "field 'imgColor2'", ImageView.class);
    target.imgColor3 = Utils.findRequiredViewAsType(source, R.id.img_color3, "field 'imgColor3'", ImageView.class);
    target.imgColor4 = Utils.findRequiredViewAsType(source, R.id.img_color4, "field 'imgColor4'", ImageView.class);
    target.imgColor5 = Utils.findRequiredViewAsType(source, R.id.img_color5, "field 'imgColor5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_album, "field 'llAlbum' and method 'onViewClicked'");
    target.llAlbum = Utils.castView(view, R.id.ll_album, "field 'llAlbum'", LinearLayout.class);
    llAlbumView = view;
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    };
    llAlbumView.setOnClickListener(clickListener);
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'llCamera' and method 'onViewClicked'");
    target.llCamera = Utils.castView(view, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    llCameraView = view;
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    };
    llCameraView.setOnClickListener(clickListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuigeActivity_pt target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners lets the activity and its views be released after
    // unbinding.
    target.backBtn = null;
    target.title = null;
    target.toolBar = null;
    target.tvXsdx = null;
    target.tvCycc = null;
    target.tvFbl = null;
    target.tvWjdx = null;
    target.tvTpgs = null;
    target.imgColor1 = null;
    target.imgColor2 = null;
    target.imgColor3 = null;
    target.imgColor4 = null;
    target.imgColor5 = null;
    target.llAlbum = null;
    target.llCamera = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    llAlbumView.setOnClickListener(null);
    llAlbumView = null;
    llCameraView.setOnClickListener(null);
    llCameraView = null;
  }
}
