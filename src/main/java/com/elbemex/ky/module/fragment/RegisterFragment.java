/*
 * Registration screen with email and password fields, a privacy checkbox and a link to the privacy
 * policy. A click on buttonLogin runs the checks in order: email not empty, email format, trimmed
 * password not empty, then checkbox or stored "hasRead". The first check that fails shows a toast
 * and stops. If all pass, loadData sends the register request. A response with code 1 stores login
 * state, id, token, email and sex in PayStateHolder and finishes the host activity. Any other code
 * marks the user logged out.
 */
package com.elbemex.ky.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.RegisterBean;
import com.elbemex.ky.module.activity.PrivacyPolicyActivity;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.BaseLazyFragment;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.PayStateHolder;
import unnamed.RegexUtils;
import unnamed.RetrofitHelper;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import unnamed.ToastUtils2;

public class RegisterFragment extends BaseLazyFragment {
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.editTextEmail)
    EditText editTextEmail;
    @BindView(R.id.textInputLayoutEmail)
    TextInputLayout textInputLayoutEmail;
    @BindView(R.id.editTextPassword)
    EditText editTextPassword;
    @BindView(R.id.textInputLayoutPassword)
    TextInputLayout textInputLayoutPassword;
    @BindView(R.id.buttonLogin)
    TextView buttonLogin;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_ys)
    TextView tvYs;
    private Unbinder unbinder3;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Nothing is sent when data is initialised; the register request is sent from onViewClicked
     * after its checks have run.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Called only from onViewClicked, after all the input checks have passed.
     */
    private void loadData() {
        // Both values are trimmed here. Validation checks the trimmed password, so a password of
        // only spaces is rejected before it is sent.
        RetrofitHelper.getApi().register(editTextEmail.getText().toString().trim(), editTextPassword.getText().toString().trim(), "YOUR_APP_KEY", "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        // A network failure shows a toast and leaves the stored login state as it
                        // was.
                        ToastUtils2.show("Registration failed, please try again");
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((RegisterBean) response);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    public void handleResponse(RegisterBean data) {
                        // Code 1 means the account was created and the response carries the user's
                        // data.
                        if (data.getData().getCode() == 1) {
                            PayStateHolder.setLogin(true);
                            PayStateHolder.put("id", data.getData().getData().getId());
                            PayStateHolder.put("userToken", data.getData().getData().getToken());
                            PayStateHolder.put("userToken", data.getData().getData().getToken());
                            PayStateHolder.put("email", data.getData().getData().getUserMail());
                            // Sex is stored as a string, converted with String.valueOf.
                            PayStateHolder.put("sexStr", String.valueOf(data.getData().getData().getSex()));
                            // Finishing the host activity closes the screen once the user data is
                            // stored.
                            getActivity().finish();
                        }else{
                            // Any other code marks the user logged out and shows no message.
                            PayStateHolder.setLogin(false);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @OnClick({R.id.buttonLogin, R.id.tv_ys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonLogin:
                // Checks the untrimmed text, so an email of only spaces passes this check and is
                // then judged by the format check.
                if (editTextEmail.getText().toString().isEmpty()) {
                    ToastUtils2.show(getString(R.string.email_not_null));
                    return;
                }
                // The format check sees the untrimmed text, while loadData sends the trimmed
                // value.
                if (!RegexUtils.isEmail(editTextEmail.getText().toString())) {
                    ToastUtils2.show(getString(R.string.input_right_email));
                    return;
                }
                if (editTextPassword.getText().toString().trim().isEmpty()) {
                    ToastUtils2.show(getString(R.string.password_not_null));
                    return;
                }
                // This blocks when the box is unchecked and "hasRead" is false or absent. If
                // "hasRead" is stored as true, an unchecked box does not block.
                if (!checkbox.isChecked() && !PayStateHolder.get("hasRead", false)) {
                    // The toast joins a string resource with English text.
                    ToastUtils2.show(getString(R.string.next) + "Privacy policy");
                    return;
                }
                loadData();
                break;
            case R.id.tv_ys:
                // Opens the privacy policy screen; this does not tick the checkbox.
                startActivity(new Intent(getContext(), PrivacyPolicyActivity.class));
                break;
        }
    }
}
