/*
 * Binds QrResultActuivity's fields and click handling to views found by resource id: a wb text
 * block, an SMS block, and rows for name, phone number, city, zhiwei and email. The constructor
 * looks up every view under one root and stores it in the activity's fields. It also attaches a
 * debounced listener to the back button and to the eight copy buttons, and each of these nine
 * listeners forwards the clicked view to the single onViewClicked(View) method. unbind reverses
 * this and may run only once.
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

public class QrResultActuivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  private QrResultActuivity target;

  /**
   * Kept apart from target.backBtn so unbind can still remove the listener after the activity's
   * fields have been nulled; each view* field below does the same for one copy button.
   */
  private View viewBackBtn;

  private View viewTvCopyWb;

  private View viewTvCopyPhonenumberSms;

  private View viewTvCopySms;

  private View viewTvCopyNameMp;

  private View viewTvCopyPhonenumberMp;

  private View viewTvCopyCityMp;

  private View viewTvCopyZhiweiMp;

  private View viewTvCopyEmailMp;

  /**
   * Uses the window's decor view as the search root, so it must be called after the activity's
   * content view is set, or every required lookup fails.
   */
  @UiThread
  public QrResultActuivity_ViewBinding(QrResultActuivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field when the id is absent from
   * source or the view has a different type, so the layout must hold all 28 ids with matching
   * widget classes.
   */
  @UiThread
  public QrResultActuivity_ViewBinding(final QrResultActuivity target, View source) {
    this.target = target;

    View view;
    // A view with both a field and a click handler is fetched untyped first, so the same reference
    // can be cast into the field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    // Debounced: a click arriving before the listener's posted re-enable runs is dropped, so a
    // quick double tap calls onViewClicked once. The View is passed through so the activity can
    // tell by id which of the nine buttons fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.tvTypeWb = Utils.findRequiredViewAsType(source, R.id.tv_type_wb, "field 'tvTypeWb'", TextView.class);
    target.tvWb = Utils.findRequiredViewAsType(source, R.id.tv_wb, "field 'tvWb'", TextView.class);
    // The same find, cast, save and listen sequence repeats for each copy button; only the id, the
    // target field and the saved reference change.
    view = Utils.findRequiredView(source, R.id.tv_copy_wb, "field 'tvCopyWb' and method 'onViewClicked'");
    target.tvCopyWb = Utils.castView(view, R.id.tv_copy_wb, "field 'tvCopyWb'", TextView.class);
    viewTvCopyWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlText = Utils.findRequiredViewAsType(source, R.id.rl_text, "field 'rlText'", RelativeLayout.class);
    target.tvPhonenumberSms = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber_sms, "field 'tvPhonenumberSms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_phonenumber_sms, "field 'tvCopyPhonenumberSms' and method 'onViewClicked'");
    target.tvCopyPhonenumberSms = Utils.castView(view, R.id.tv_copy_phonenumber_sms, "field 'tvCopyPhonenumberSms'", TextView.class);
    viewTvCopyPhonenumberSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvContentSms = Utils.findRequiredViewAsType(source, R.id.tv_content_sms, "field 'tvContentSms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_sms, "field 'tvCopySms' and method 'onViewClicked'");
    target.tvCopySms = Utils.castView(view, R.id.tv_copy_sms, "field 'tvCopySms'", TextView.class);
    viewTvCopySms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_name_mp, "field 'tvCopyNameMp' and method 'onViewClicked'");
    target.tvCopyNameMp = Utils.castView(view, R.id.tv_copy_name_mp, "field 'tvCopyNameMp'", TextView.class);
    viewTvCopyNameMp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhoneNumberMp = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_mp, "field 'tvPhoneNumberMp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_phonenumber_mp, "field 'tvCopyPhonenumberMp' and method 'onViewClicked'");
    target.tvCopyPhonenumberMp = Utils.castView(view, R.id.tv_copy_phonenumber_mp, "field 'tvCopyPhonenumberMp'", TextView.class);
    viewTvCopyPhonenumberMp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_city_mp, "field 'tvCopyCityMp' and method 'onViewClicked'");
    target.tvCopyCityMp = Utils.castView(view, R.id.tv_copy_city_mp, "field 'tvCopyCityMp'", TextView.class);
    viewTvCopyCityMp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZhiwei = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'tvZhiwei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_zhiwei_mp, "field 'tvCopyZhiweiMp' and method 'onViewClicked'");
    target.tvCopyZhiweiMp = Utils.castView(view, R.id.tv_copy_zhiwei_mp, "field 'tvCopyZhiweiMp'", TextView.class);
    viewTvCopyZhiweiMp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_email_mp, "field 'tvCopyEmailMp' and method 'onViewClicked'");
    target.tvCopyEmailMp = Utils.castView(view, R.id.tv_copy_email_mp, "field 'tvCopyEmailMp'", TextView.class);
    viewTvCopyEmailMp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container rows are bound with plain typed lookups and get no listeners, so they need no
    // saved reference for unbind.
    target.llMingpian = Utils.findRequiredViewAsType(source, R.id.ll_mingpian, "field 'llMingpian'", LinearLayout.class);
    target.llSms = Utils.findRequiredViewAsType(source, R.id.ll_sms, "field 'llSms'", LinearLayout.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.rlPhonenumber = Utils.findRequiredViewAsType(source, R.id.rl_phonenumber, "field 'rlPhonenumber'", RelativeLayout.class);
    target.rlCity = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    target.rlZhiwei = Utils.findRequiredViewAsType(source, R.id.rl_zhiwei, "field 'rlZhiwei'", RelativeLayout.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
  }

  /**
   * Throws IllegalStateException on a second call because target is cleared first. It then nulls
   * all 28 activity fields so the activity no longer holds the views, and detaches every listener,
   * since each anonymous listener keeps a reference to target.
   */
  @Override
  @CallSuper
  public void unbind() {
    QrResultActuivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.toolBar = null;
    target.tvTypeWb = null;
    target.tvWb = null;
    target.tvCopyWb = null;
    target.rlText = null;
    target.tvPhonenumberSms = null;
    target.tvCopyPhonenumberSms = null;
    target.tvContentSms = null;
    target.tvCopySms = null;
    target.tvName = null;
    target.tvCopyNameMp = null;
    target.tvPhoneNumberMp = null;
    target.tvCopyPhonenumberMp = null;
    target.tvCity = null;
    target.tvCopyCityMp = null;
    target.tvZhiwei = null;
    target.tvCopyZhiweiMp = null;
    target.tvEmail = null;
    target.tvCopyEmailMp = null;
    target.llMingpian = null;
    target.llSms = null;
    target.rlName = null;
    target.rlPhonenumber = null;
    target.rlCity = null;
    target.rlZhiwei = null;
    target.rlEmail = null;

    // Listeners are removed through the saved view references, because target's fields are already
    // null at this point.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewTvCopyWb.setOnClickListener(null);
    viewTvCopyWb = null;
    viewTvCopyPhonenumberSms.setOnClickListener(null);
    viewTvCopyPhonenumberSms = null;
    viewTvCopySms.setOnClickListener(null);
    viewTvCopySms = null;
    viewTvCopyNameMp.setOnClickListener(null);
    viewTvCopyNameMp = null;
    viewTvCopyPhonenumberMp.setOnClickListener(null);
    viewTvCopyPhonenumberMp = null;
    viewTvCopyCityMp.setOnClickListener(null);
    viewTvCopyCityMp = null;
    viewTvCopyZhiweiMp.setOnClickListener(null);
    viewTvCopyZhiweiMp = null;
    viewTvCopyEmailMp.setOnClickListener(null);
    viewTvCopyEmailMp = null;
  }
}
