/*
 * Connects a BiaoQingZhizhuoActivity to its layout in one pass. Each of nine clickable views is
 * looked up, cast into the activity's field, remembered in a matching view field and given a
 * listener, while five more views are only assigned. Every listener calls the same onViewClicked,
 * which therefore has to tell the taps apart by the view it receives. unbind must run once, after
 * which the binding cannot be reused.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import miaoyongjun.stickerview.StickerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * Binds BiaoQingZhizhuoActivity's views to its fields and sends the taps of its buttons to
 * onViewClicked, as ButterKnife generates it from the class's annotations. unbind reverses all of it.
 */
public class BiaoQingZhizhuoActivity_ViewBinding implements Unbinder {
  private BiaoQingZhizhuoActivity target;
  /**
   * These nine references let unbind remove the listeners after the activity's own fields have
   * been set to null.
   */
  private View viewImgBack;
  private View viewTvRandom;
  private View viewImgCollect;
  private View viewImgShareWechat;
  private View viewImgDownload;
  private View viewImgBody;
  private View viewImgFace;
  private View viewImgText;
  private View viewImgShareQq;

  /**
   * This binds against the window's decor view, so the activity's content view must already be set
   * or the required lookups throw.
   */
  @UiThread
  public BiaoQingZhizhuoActivity_ViewBinding(BiaoQingZhizhuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiaoQingZhizhuoActivity_ViewBinding(final BiaoQingZhizhuoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field when the id is
    // absent. castView throws when the view is not an ImageView, so a layout change shows up at
    // bind time.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener ignores a tap until its re-enable runs on the main thread, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields use findRequiredViewAsType, which does the lookup and the cast in one step and
    // leaves no listener to keep.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_random, "field 'tvRandom' and method 'onViewClicked'");
    target.tvRandom = Utils.castView(view, R.id.tv_random, "field 'tvRandom'", TextView.class);
    viewTvRandom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    viewImgCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_wechat, "field 'imgShareWechat' and method 'onViewClicked'");
    target.imgShareWechat = Utils.castView(view, R.id.img_share_wechat, "field 'imgShareWechat'", ImageView.class);
    viewImgShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_download, "field 'imgDownload' and method 'onViewClicked'");
    target.imgDownload = Utils.castView(view, R.id.img_download, "field 'imgDownload'", ImageView.class);
    viewImgDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_body, "field 'imgBody' and method 'onViewClicked'");
    target.imgBody = Utils.castView(view, R.id.img_body, "field 'imgBody'", ImageView.class);
    viewImgBody = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_face, "field 'imgFace' and method 'onViewClicked'");
    target.imgFace = Utils.castView(view, R.id.img_face, "field 'imgFace'", ImageView.class);
    viewImgFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_text, "field 'imgText' and method 'onViewClicked'");
    target.imgText = Utils.castView(view, R.id.img_text, "field 'imgText'", ImageView.class);
    viewImgText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager, sticker view and title field below are required too. A missing id here throws
    // after the earlier fields have already been assigned.
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_view_pager, "field 'mViewPager'", ViewPager.class);
    // The cast fails if the layout declares a class other than StickerView at img_view.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", StickerView.class);
    // tvTitle is typed EditText, so the layout's tv_title must be an editable text view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_share_qq, "field 'imgShareQq' and method 'onViewClicked'");
    target.imgShareQq = Utils.castView(view, R.id.img_share_qq, "field 'imgShareQq'", ImageView.class);
    viewImgShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BiaoQingZhizhuoActivity target = this.target;
    // A second call fails here with a clear message instead of a NullPointerException on the
    // already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, which marks the binding as spent before any field is touched.
    this.target = null;

    // Nulling all 14 fields leaves the activity with no references to the bound layout.
    target.imgBack = null;
    target.rlTop = null;
    target.tvRandom = null;
    target.imgCollect = null;
    target.imgShareWechat = null;
    target.imgDownload = null;
    target.imgBody = null;
    target.imgFace = null;
    target.imgText = null;
    target.llControl = null;
    target.mViewPager = null;
    target.imgView = null;
    target.tvTitle = null;
    target.imgShareQq = null;

    // Listeners are removed through the saved views because the activity fields above are already
    // null. Each anonymous listener captures the activity, so removing it drops that reference.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvRandom.setOnClickListener(null);
    viewTvRandom = null;
    viewImgCollect.setOnClickListener(null);
    viewImgCollect = null;
    viewImgShareWechat.setOnClickListener(null);
    viewImgShareWechat = null;
    viewImgDownload.setOnClickListener(null);
    viewImgDownload = null;
    viewImgBody.setOnClickListener(null);
    viewImgBody = null;
    viewImgFace.setOnClickListener(null);
    viewImgFace = null;
    viewImgText.setOnClickListener(null);
    viewImgText = null;
    viewImgShareQq.setOnClickListener(null);
    viewImgShareQq = null;
  }
}
