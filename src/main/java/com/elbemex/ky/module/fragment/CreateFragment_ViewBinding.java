/*
 * Connects CreateFragment's view fields and its click handler to an inflated layout. The
 * constructor looks up each view in source by id, casts it to the field's type and stores it on
 * the target. The five clickable views also get a listener that calls target.onViewClicked, and
 * they are kept in fields so unbind can detach those listeners. The constructor must run before
 * the fragment touches any bound field, and unbind may run only once; afterwards every field it
 * clears is null on the fragment.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class CreateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private CreateFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the next four fields.
   */
  private View clearWifiView;

  private View noneView;

  private View wpaView;

  private View isHiddenView;

  private View createView;

  /**
   * Runs on the UI thread with source as the inflated layout. Each required lookup throws an
   * exception naming the field when its id is missing or the view has another type, so a layout
   * lacking any of these ids stops binding.
   */
  @UiThread
  public CreateFragment_ViewBinding(final CreateFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, cast into its field, remembered
    // for unbind and given a listener.
    View view;
    target.edtText = Utils.findRequiredViewAsType(source, R.id.edt_text, "field 'edtText'", EditText.class);
    target.edtHttp = Utils.findRequiredViewAsType(source, R.id.edt_http, "field 'edtHttp'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.imgClearNumber = Utils.findRequiredViewAsType(source, R.id.img_clear_number, "field 'imgClearNumber'", ImageView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.edtSms = Utils.findRequiredViewAsType(source, R.id.edt_sms, "field 'edtSms'", EditText.class);
    target.llSms = Utils.findRequiredViewAsType(source, R.id.ll_sms, "field 'llSms'", LinearLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.imgClearName = Utils.findRequiredViewAsType(source, R.id.img_clear_name, "field 'imgClearName'", ImageView.class);
    target.edtPhoneNumberMp = Utils.findRequiredViewAsType(source, R.id.edt_phone_number_mp, "field 'edtPhoneNumberMp'", EditText.class);
    target.imgClearNumberMp = Utils.findRequiredViewAsType(source, R.id.img_clear_number_mp, "field 'imgClearNumberMp'", ImageView.class);
    target.tvPhoneNumberMp = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_mp, "field 'tvPhoneNumberMp'", TextView.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edtCity'", EditText.class);
    target.edtZhiwei = Utils.findRequiredViewAsType(source, R.id.edt_zhiwei, "field 'edtZhiwei'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.llMingpian = Utils.findRequiredViewAsType(source, R.id.ll_mingpian, "field 'llMingpian'", LinearLayout.class);
    target.edtWifiName = Utils.findRequiredViewAsType(source, R.id.edt_wifi_name, "field 'edtWifiName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear_wifi, "field 'imgClearWifi' and method 'onViewClicked'");
    target.imgClearWifi = Utils.castView(view, R.id.img_clear_wifi, "field 'imgClearWifi'", ImageView.class);
    clearWifiView = view;
    // Passes the clicked view on so onViewClicked can switch on its id; the debouncing base class
    // drops a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgNone = Utils.findRequiredViewAsType(source, R.id.img_none, "field 'imgNone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_none, "field 'llNone' and method 'onViewClicked'");
    target.llNone = Utils.castView(view, R.id.ll_none, "field 'llNone'", LinearLayout.class);
    noneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgWpa = Utils.findRequiredViewAsType(source, R.id.img_wpa, "field 'imgWpa'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wpa, "field 'llWpa' and method 'onViewClicked'");
    target.llWpa = Utils.castView(view, R.id.ll_wpa, "field 'llWpa'", LinearLayout.class);
    wpaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_is_hidden, "field 'imgIsHidden' and method 'onViewClicked'");
    target.imgIsHidden = Utils.castView(view, R.id.img_is_hidden, "field 'imgIsHidden'", ImageView.class);
    isHiddenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    target.llTiaoxingma = Utils.findRequiredViewAsType(source, R.id.ll_tiaoxingma, "field 'llTiaoxingma'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llBootom = Utils.findRequiredViewAsType(source, R.id.ll_bootom, "field 'llBootom'", LinearLayout.class);
    target.imgTxm = Utils.findRequiredViewAsType(source, R.id.img_txm, "field 'imgTxm'", ImageView.class);
    // The create button is bound the same way; its clicks reach the per-type branch in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPhoneNumberSms = Utils.findRequiredViewAsType(source, R.id.edt_phone_number_sms, "field 'edtPhoneNumberSms'", EditText.class);
    target.edtTiaoxingma = Utils.findRequiredViewAsType(source, R.id.edt_tiaoxingma, "field 'edtTiaoxingma'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the fragment that reads these fields sees null.
    target.edtText = null;
    target.edtHttp = null;
    target.edtPhone = null;
    target.imgClearNumber = null;
    target.tvPhoneNumber = null;
    target.edtSms = null;
    target.llSms = null;
    target.edtName = null;
    target.imgClearName = null;
    target.edtPhoneNumberMp = null;
    target.imgClearNumberMp = null;
    target.tvPhoneNumberMp = null;
    target.edtCity = null;
    target.edtZhiwei = null;
    target.edtEmail = null;
    target.llMingpian = null;
    target.edtWifiName = null;
    target.imgClearWifi = null;
    target.imgNone = null;
    target.llNone = null;
    target.imgWpa = null;
    target.llWpa = null;
    target.edtPwd = null;
    target.imgIsHidden = null;
    target.llWifi = null;
    target.llTiaoxingma = null;
    target.recyclerView = null;
    target.llBootom = null;
    target.imgTxm = null;
    target.tvCreate = null;
    target.edtPhoneNumberSms = null;
    target.edtTiaoxingma = null;
    target.tvTips = null;

    // Removing the listeners stops the views from holding the fragment, which each anonymous
    // listener captures as target.
    clearWifiView.setOnClickListener(null);
    clearWifiView = null;
    noneView.setOnClickListener(null);
    noneView = null;
    wpaView.setOnClickListener(null);
    wpaView = null;
    isHiddenView.setOnClickListener(null);
    isHiddenView = null;
    createView.setOnClickListener(null);
    createView = null;
  }
}
