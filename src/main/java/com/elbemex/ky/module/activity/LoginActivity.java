/*
 * Signs the user in either through a third-party platform authorization or as a guest, then stores
 * the returned session in PayStateHolder. A click opens a progress dialog and starts one path.
 * Authorization results arrive through the PlatformActionListener methods and are re-posted as
 * messages. handleMessage copies the platform user's data into fields and calls
 * loginWithThirdParty. Both server requests run on an io thread and report on the main thread,
 * where a code of 1 saves the login state before the activity finishes.
 */
package com.elbemex.ky.module.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.LoginBean;
import com.elbemex.ky.module.common.MainActivity;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;
import java.util.UUID;

import unnamed.AppUtils2;
import unnamed.GenderUtils;
import unnamed.NetworkUtils;
import unnamed.PayStateHolder;
import unnamed.RetrofitHelper;
import unnamed.ThirdPartyLogin;
import unnamed.ToastUtils2;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends RxBaseActivity implements Handler.Callback, PlatformActionListener {

    /**
     * Set as msg.what on every authorization message; the outcome itself travels in arg1.
     */
    private static final int MSG_AUTH = 0;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.rl_youke)
    RelativeLayout rlYouke;

    private String loginState = "";
    private static final String TAG = "LoginActivity";
    /**
     * Created on each login click, before any path that dismisses it can run.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Set only by a successful guest login; its token and account number are the values stored.
     */
    private LoginBean.DataBeanX.DataBean loginUser;
    /**
     * These fields carry the authorized platform user's data from handleMessage to
     * loginWithThirdParty.
     */
    private String userId;
    private String userName;
    private String userIcon;
    private String userGender;
    private String token;

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AppUtils2.setStatusBarColor3(this, Color.parseColor("#FEDC32"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_btn, R.id.ll_qq, R.id.ll_wechat,R.id.rl_youke})
    public void onViewClicked(View view) {
        // Each login option opens the progress dialog before starting its request, so the later
        // error, cancel and completion paths have a dialog to dismiss.
        switch (view.getId()) {
            case R.id.back_btn:
             finish();
                break;
            case R.id.ll_qq:
                progressDialog=new CustomProgressDialog(this,"登陆中");
                progressDialog.show();
                ThirdPartyLogin.loginQq(this);
                break;
            case R.id.ll_wechat:
                //使用微信快捷登陆
                progressDialog=new CustomProgressDialog(this,"登陆中");
                progressDialog.show();
                ThirdPartyLogin.loginWechat(this);
                break;
            case R.id.rl_youke:
                //点击游客登录
                progressDialog=new CustomProgressDialog(this,"登陆中");
                progressDialog.show();
                requestGuestLogin();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    //授权登陆
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.d(TAG, "onComplete: ----");
        // Outcomes are encoded in arg1 as 1 for success, 2 for error and 3 for cancel, then handed
        // to UIHandler with this activity as the callback, so handleMessage does the work.
        Message msg = new Message();
        msg.what = MSG_AUTH;
        msg.arg1 = 1;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.d(TAG, "onError: -----");
        Message msg = new Message();
        msg.what = MSG_AUTH;
        msg.arg1 = 2;
        // Error messages carry the throwable instead of the platform, so case 2 must not cast obj
        // to Platform.
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.d(TAG, "onCancel: ---");
        Message msg = new Message();
        msg.what = MSG_AUTH;
        msg.arg1 = 3;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Branches on arg1, not what; only values 1 to 3 act, and anything else falls through to
        // return false.
        switch (msg.arg1) {
            case 1: {
                // 成功
                ToastUtils2.show("授权成功");
                Platform platform = (Platform) msg.obj;
                // The platform's db supplies the authorized user's data, which is copied into
                // fields because loginWithThirdParty reads it from there.
                userId = platform.getDb().getUserId();
                userName = platform.getDb().getUserName();
                userIcon = platform.getDb().getUserIcon();
                userGender = platform.getDb().getUserGender();
                token = platform.getDb().getToken();
                // The dialog stays open here; the server request dismisses it when it ends.
                loginWithThirdParty();
            }
            break;
            case 2: {
                // 失败
                ToastUtils2.show("授权登陆失败");
                // Failure and cancellation close the dialog and leave the screen without any
                // server call.
                progressDialog.dismiss();
                finish();
            }
            break;
            case 3: {
                // 取消
                ToastUtils2.show("授权登陆取消");
                progressDialog.dismiss();
                finish();

            }
            break;
            default:
        }
        return false;
    }

    /**
     * 游客登录
     */
    private void requestGuestLogin() {
        // A configured proxy stops guest login before any request: the user is asked to change the
        // access point or turn off the proxy, and the dialog closes.
        if (NetworkUtils.isProxySet(this)) {
            ToastUtils2.show("请到设置中将移动网络接入点设置为“cmnet”或者关闭代理");
            progressDialog.dismiss();
        } else {
            // The device identifier from setStatusBar is sent with fixed arguments;
            // bindToLifecycle ties the request to the activity, and callbacks run on the main
            // thread.
            RetrofitHelper.createApiAlt().guestLogin(4, "9iwoq0q0siw", "", setStatusBar())
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onError(Throwable e) {
                            ToastUtils2.show("登录失败");
                            progressDialog.dismiss();
                        }

                        public void onNext(Object data) {
                            handleGuestLoginResult((LoginBean) data);
                        }

                        @Override
                        public void onCompleted() {
                            //隐藏dialog
                            progressDialog.dismiss();

                        }

                        // 处理游客登录回调的结果
                        public void handleGuestLoginResult(LoginBean loginRS){
                            // Only code 1 is success: the logged-in flag, the token and the
                            // account number as a string are saved and the screen closes; any
                            // other code does nothing here, and onCompleted closes the dialog.
                            if (loginRS.getData().getCode()==1){
                                loginUser = loginRS.getData().getData();
                                PayStateHolder.setLoggedIn(true);
                                PayStateHolder.putString("userToken",loginUser.getToken());
                                PayStateHolder.putString("id", String.valueOf(loginUser.getAccountNumber()));
                                ToastUtils2.show("登录成功！");
                                finish();
                            }
                        }

                    });

        }

    }

    /**
     * 设备标示符
     */
    public String setStatusBar() {
        // identity 判断是否第一次进入app
        String statusBar = PayStateHolder.getString("identity", (String) null);
        // A random UUID is generated only when no identity is stored yet and is saved under that
        // key, so every later call returns the same value.
        if (statusBar == null) {
            //随机生成 一个标识符，将随机生成的字符串存入，下次key存在的话就使用这个值
            statusBar = UUID.randomUUID().toString();
            PayStateHolder.putString("identity", statusBar);
        }
        return statusBar;
    }

    private void loginWithThirdParty() {
        // A missing gender defaults to "m" before GenderUtils.convert maps it for the request.
        if (userGender == null) {
            userGender = "m";
        }
        // Sends the user's icon, name, id and converted gender after fixed leading arguments.
        RetrofitHelper.createApi()
                .thirdPartyLogin(1, 1,
                        "", "", userIcon, userName,
                        userId, GenderUtils.convert(userGender))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils2.show("登录失败");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onNext(Object data) {
                        handleThirdPartyLoginResult((LoginBean) data);
                    }

                    @Override
                    public void onCompleted() {
                        //隐藏dialog
                        progressDialog.dismiss();
                    }


                    public void handleThirdPartyLoginResult(LoginBean result) {
                        // A code other than 1 shows a failure toast and returns; onCompleted still
                        // closes the dialog.
                        if (result.getData().getCode() != 1) {
                            ToastUtils2.show("登录失败");
                            return;
                        }
                        // On success the id, token, nickname and photo are stored, MainActivity is
                        // started and this screen closes, unlike guest login, which only closes.
                        PayStateHolder.setLoggedIn(true);
                        PayStateHolder.putString("id", result.getData().getData().getId()+"");
                        PayStateHolder.putString("userToken",result.getData().getData().getToken());
                        PayStateHolder.putString("nickName", result.getData().getData().getUserName());
                        PayStateHolder.putString("userPhoto", result.getData().getData().getUserImg());
                            PayStateHolder.setLoggedIn(true);
                            startActivity(new Intent(LoginActivity.this,MainActivity.class));
                            finish();
                    }
                });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login2;
    }
}
