/*
 * Login screen fragment: checks that the username and password are filled in, posts them to the
 * login endpoint, and on success records the session and closes the host activity. The click
 * handler checks the inputs and calls login(). Its subscriber parses the response on the main
 * thread and writes the id, token and nickname into PayStateHolder, where other screens read them.
 */
package com.elbemex.ky.module.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.LoginBean;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.Nullable;
import unnamed.BaseLazyFragment;
import unnamed.RetrofitHelper;
import unnamed.PayStateHolder;
import unnamed.ToastUtils2;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginFragment extends BaseLazyFragment {


    @BindView(R.id.editTextName)
    EditText editTextName;
    @BindView(R.id.textInputLayoutName)
    TextInputLayout textInputLayoutName;
    @BindView(R.id.editTextPassword)
    EditText editTextPassword;
    @BindView(R.id.textInputLayoutPassword)
    TextInputLayout textInputLayoutPassword;
    @BindView(R.id.buttonLogin)
    TextView buttonLogin;
    private Unbinder unbinder2;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Checks the username first, so with both fields empty only the username message appears;
     * login() runs only when both fields are non-empty.
     */
    @OnClick(R.id.buttonLogin)
    public void onViewClicked() {
        if (editTextName.getText().toString().isEmpty()) {
            ToastUtils2.show("The username cannot be empty");
        } else {
            if (editTextPassword.getText().toString().isEmpty()) {
                ToastUtils2.show("The password cannot be empty");
            } else {

                login();
            }
        }
    }


    private void login() {
        // Network work runs on the io scheduler and the callbacks run on the main thread, so the
        // toasts and finish() happen on the UI thread.
        RetrofitHelper.createApi()
                .login(editTextName.getText().toString().trim(), editTextPassword.getText().toString().trim(), "YOUR_APP_ID", "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {


                    }

                    // Any transport or parsing error shows the same message as a rejected login.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show("Login failed");
                    }

                    @Override
                    public void onNext(Object o) {
                        onLoginSuccess((LoginBean) o);
                    }


                    public void onLoginSuccess(LoginBean loginBean) {
                        // A code other than 1 is treated as a rejected login, and nothing is
                        // stored.
                        if (loginBean.getData().getCode() != 1) {
                            ToastUtils2.show("Login failed");
                            return;
                        }

                        // The logged-in flag and the "userToken" key written here are what
                        // MineFragment and the list and category requests read later.
                        PayStateHolder.setLoggedIn(true);

                        PayStateHolder.put("id", loginBean.getData().getData().getId());
                        PayStateHolder.put("userToken", loginBean.getData().getData().getToken());
                        PayStateHolder.put("nickName", loginBean.getData().getData().getUserName());

                        // getActivity() is null once the fragment is detached, and in that case
                        // there is nothing to close.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }
}
