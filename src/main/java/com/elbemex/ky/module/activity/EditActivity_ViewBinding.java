/*
 * Binds EditActivity's fifteen view fields from its layout. Four of them are also kept in view
 * fields and share one debounced listener. Lookups run in the order written, and any missing id
 * throws at once, leaving the fields bound before it set. unbind clears every field, then detaches
 * the four listeners, and it works only once.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Wires the views and click handlers for EditActivity (the avatar frame editor). back_btn, ll_one,
 * ll_two and tv_next route to onViewClicked.
 */
public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  /**
   * This is kept so unbind can remove listeners after the activity's fields are cleared.
   */
  private View backView;

  private View llOneView;

  private View llTwoView;

  private View tvNextView;

  public EditActivity_ViewBinding(EditActivity target) {
    // Views are looked up under the window's decor view, so the activity's content must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    // One listener instance serves all four clickable views, so onViewClicked must tell them apart
    // from the view passed in, for example by its id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.imgF = Utils.findRequiredViewAsType(source, R.id.img_f, "field 'imgF'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.imgYuan = Utils.findRequiredViewAsType(source, R.id.img_yuan, "field 'imgYuan'", CircleImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws with the quoted text when ll_one is absent, and castView then checks
    // that it is a LinearLayout.
    llOneView = Utils.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onViewClicked'");
    target.llOne = Utils.castView(llOneView, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    llOneView.setOnClickListener(click);
    llTwoView = Utils.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onViewClicked'");
    target.llTwo = Utils.castView(llTwoView, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    llTwoView.setOnClickListener(click);
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
    // back_btn is bound after several plain views. The order matters only in that a failing lookup
    // stops the binding of everything after it.
    backView = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(backView, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backView.setOnClickListener(click);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    tvNextView = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(tvNextView, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView.setOnClickListener(click);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.imgY = Utils.findRequiredViewAsType(source, R.id.img_y, "field 'imgY'", ImageView.class);
    target.imgView2 = Utils.findRequiredViewAsType(source, R.id.img_view2, "field 'imgView2'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditActivity target = this.target;
    // A second call throws here rather than failing on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
    target.imgF = null;
    target.tvTitle1 = null;
    target.imgYuan = null;
    target.tvTitle2 = null;
    target.recyclerView = null;
    target.llOne = null;
    target.llTwo = null;
    target.rlView = null;
    target.backBtn = null;
    target.title = null;
    target.tvNext = null;
    target.toolBar = null;
    target.imgY = null;
    target.imgView2 = null;

    // Listeners are detached through the saved views, since the activity's fields were nulled
    // above. The shared listener holds the activity, so detaching it drops that reference.
    backView.setOnClickListener(null);
    backView = null;
    llOneView.setOnClickListener(null);
    llOneView = null;
    llTwoView.setOnClickListener(null);
    llTwoView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
