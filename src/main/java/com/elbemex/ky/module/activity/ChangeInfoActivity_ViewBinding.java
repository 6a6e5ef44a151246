/*
 * Binding runs in layout order. back_btn, rl_sex and tv_save each get their field, a kept view
 * reference and a listener that calls onViewClicked, and four more views only get their fields.
 * unbind clears the seven fields and then removes the three listeners through the kept references;
 * it may run only once.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

/** Binds ChangeInfoActivity's views and its clicks (back_btn, rl_sex, tv_save). */
public class ChangeInfoActivity_ViewBinding implements Unbinder {
  private ChangeInfoActivity target;

  /**
   * The three saved views exist so unbind can remove their listeners.
   */
  private View viewBackBtn;

  private View viewRlSex;

  private View viewTvSave;

  @UiThread
  public ChangeInfoActivity_ViewBinding(ChangeInfoActivity target) {
    // This uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeInfoActivity_ViewBinding(final ChangeInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is missing or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    // The listener is debounced: further taps are ignored until it re-enables itself on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // imgHead is cast to CircleImageView, so the layout's img_head must be that class.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    viewRlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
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
    ChangeInfoActivity target = this.target;
    // This guards against a second unbind, which would otherwise hit the already nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.imgHead = null;
    target.etNickName = null;
    target.rlSex = null;
    target.tvSex = null;
    target.tvSave = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener
    // captures.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewRlSex.setOnClickListener(null);
    viewRlSex = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
