/*
 * Connects KefuFragment to its layout. The constructor finds seven clickable rows and the FAQ list
 * by id, stores them in the fragment's fields and routes a click on any row to the single
 * onViewClicked handler, which tells them apart by id. unbind reverses every step once, clearing
 * the fields and removing each row's listener.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class KefuFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private KefuFragment target;

  /**
   * Each row view is also kept here, so unbind can remove its click listener after the fragment's
   * own field has been cleared.
   */
  private View rlDhKfView;

  private View rlZxKfView;

  private View rlFeedbackView;

  private View rlPingfenView;

  private View rlShareView;

  private View rlPrivacyProtocolView;

  private View rlJiaochengView;

  @UiThread
  public KefuFragment_ViewBinding(final KefuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks the id, and names the field and handler
    // that need it. castView then checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_dh_kf, "field 'rlDhKf' and method 'onViewClicked'");
    target.rlDhKf = Utils.castView(view, R.id.rl_dh_kf, "field 'rlDhKf'", RelativeLayout.class);
    rlDhKfView = view;
    // The debouncing listener filters rapid repeat clicks. Every row forwards to the same handler,
    // so adding a row means binding it here and adding its id to the handler's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zx_kf, "field 'rlZxKf' and method 'onViewClicked'");
    target.rlZxKf = Utils.castView(view, R.id.rl_zx_kf, "field 'rlZxKf'", RelativeLayout.class);
    rlZxKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pingfen, "field 'rlPingfen' and method 'onViewClicked'");
    target.rlPingfen = Utils.castView(view, R.id.rl_pingfen, "field 'rlPingfen'", RelativeLayout.class);
    rlPingfenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_protocol, "field 'rlPrivacyProtocol' and method 'onViewClicked'");
    target.rlPrivacyProtocol = Utils.castView(view, R.id.rl_privacy_protocol, "field 'rlPrivacyProtocol'", RelativeLayout.class);
    rlPrivacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jiaocheng, "field 'rlJiaocheng' and method 'onViewClicked'");
    target.rlJiaocheng = Utils.castView(view, R.id.rl_jiaocheng, "field 'rlJiaocheng'", RelativeLayout.class);
    rlJiaochengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    // The FAQ list is bound without a listener, so unbind only clears its field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    KefuFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDhKf = null;
    target.rlZxKf = null;
    target.rlFeedback = null;
    target.rlPingfen = null;
    target.rlShare = null;
    target.rlPrivacyProtocol = null;
    target.rlJiaocheng = null;
    target.recyclerView = null;

    // Listeners are removed from the kept views, so the rows no longer call into the fragment.
    rlDhKfView.setOnClickListener(null);
    rlDhKfView = null;
    rlZxKfView.setOnClickListener(null);
    rlZxKfView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlPingfenView.setOnClickListener(null);
    rlPingfenView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlPrivacyProtocolView.setOnClickListener(null);
    rlPrivacyProtocolView = null;
    rlJiaochengView.setOnClickListener(null);
    rlJiaochengView = null;
  }
}
