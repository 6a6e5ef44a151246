/*
 * Connects SettingActivity's layout to its fields. It finds twelve views under a root, checks each
 * one's type, stores them on the target, and routes clicks on seven of them to onViewClicked.
 * unbind has to come after binding and only once: it nulls every view field, detaches the seven
 * listeners through the views saved here, and throws if it is called again.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which checks this field so it can refuse a second call.
   */
  private SettingActivity target;

  /**
   * This and the six other ...View fields hold the clickable views, so unbind can still reach them
   * after the target's own fields are nulled.
   */
  private View backBtnView;

  private View swithView;

  private View rlYhView;

  private View rlYinsiView;

  private View rlClearCacheView;

  private View rlAboutView;

  private View rlLogOutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds under the window's decor view, which needs the activity's content to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException quoting this description if the id is missing, and castView
    // fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // Each debouncing listener lets one tap through and drops immediate repeats, then passes the
    // clicked view to onViewClicked, which chooses the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title, toolBar, rlPushSetting, tvCache and tvVersionCode get no listeners, so taps on them
    // never reach onViewClicked.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    // The Switch gets the same debounced click listener as the clickable rows.
    view = Utils.findRequiredView(source, R.id.swith, "field 'swith' and method 'onViewClicked'");
    target.swith = Utils.castView(view, R.id.swith, "field 'swith'", Switch.class);
    swithView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPushSetting = Utils.findRequiredViewAsType(source, R.id.rl_push_setting, "field 'rlPushSetting'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_yh, "field 'rlYh' and method 'onViewClicked'");
    target.rlYh = Utils.castView(view, R.id.rl_yh, "field 'rlYh'", RelativeLayout.class);
    rlYhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yinsi, "field 'rlYinsi' and method 'onViewClicked'");
    target.rlYinsi = Utils.castView(view, R.id.rl_yinsi, "field 'rlYinsi'", RelativeLayout.class);
    rlYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvCache is the label that initData fills and that the cache-clearing branch both reads and
    // rewrites.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onViewClicked'");
    target.rlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
    rlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_log_out, "field 'rlLogOut' and method 'onViewClicked'");
    target.rlLogOut = Utils.castView(view, R.id.rl_log_out, "field 'rlLogOut'", RelativeLayout.class);
    rlLogOutView = view;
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
    // Copies target to a local and then nulls the field, so the rest of the method works on the
    // local and any second call throws.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.toolBar = null;
    target.swith = null;
    target.rlPushSetting = null;
    target.rlYh = null;
    target.rlYinsi = null;
    target.tvCache = null;
    target.rlClearCache = null;
    target.tvVersionCode = null;
    target.rlAbout = null;
    target.rlLogOut = null;

    // Clearing each listener drops its reference to the target, since every anonymous listener
    // captured it.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    swithView.setOnClickListener(null);
    swithView = null;
    rlYhView.setOnClickListener(null);
    rlYhView = null;
    rlYinsiView.setOnClickListener(null);
    rlYinsiView = null;
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlLogOutView.setOnClickListener(null);
    rlLogOutView = null;
  }
}
