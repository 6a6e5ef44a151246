/*
 * Binds LoginFragment's two input fields, their TextInputLayout wrappers and the login button by
 * id, wires the button's click to onViewClicked, and undoes all of it in unbind.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View buttonLoginView;

  /**
   * Each required lookup throws if source lacks the id or the view has a different type.
   */
  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
    target.textInputLayoutName = Utils.findRequiredViewAsType(source, R.id.textInputLayoutName, "field 'textInputLayoutName'", TextInputLayout.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
    target.textInputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.textInputLayoutPassword, "field 'textInputLayoutPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonLogin, "field 'buttonLogin' and method 'onViewClicked'");
    target.buttonLogin = Utils.castView(view, R.id.buttonLogin, "field 'buttonLogin'", TextView.class);
    // Kept so unbind can detach the listener.
    buttonLoginView = view;
    // Debounced, so rapid repeated taps are dropped rather than each starting a login check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. Clearing the fields
   * and the listener drops the references to the fragment and its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextName = null;
    target.textInputLayoutName = null;
    target.editTextPassword = null;
    target.textInputLayoutPassword = null;
    target.buttonLogin = null;

    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
  }
}
