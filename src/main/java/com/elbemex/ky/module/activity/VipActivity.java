/*
 * Sells one fixed VIP product through WeChat Pay or Alipay. A tap on the pay button sends a
 * logged-out user to LoginActivity; otherwise PayWayDialog picks the method, and "sure" asks the
 * server for an order for productId using the saved user token. A WeChat order becomes a PayReq
 * sent through the IWXAPI registered in initData. An Alipay order string is paid on a worker
 * thread, and its result map goes back to payHandler on the main thread. Alipay success sets the
 * PayStateHolder flag, and onResume closes the screen whenever that flag is set.
 */
package com.elbemex.ky.module.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.AliPayBean;
import com.elbemex.ky.bean.PayBean;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.elbemex.ky.module.dialog.PayWayDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.PayResult;
import unnamed.PayStateHolder;
import unnamed.RetrofitHelper;
import rx.schedulers.Schedulers;
import unnamed.AppUtils2;
import unnamed.ToastUtils2;
import unnamed.NetworkUtils;
import rx.android.schedulers.AndroidSchedulers;

public class VipActivity extends RxBaseActivity {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * productId goes into both order requests; payAmount is only passed to PayWayDialog for
     * display.
     */
    private int productId = 510;
    private String payAmount = "30";
    /**
     * Holds "wx" or "zfb". It is reset to "wx" each time the dialog opens, so pressing "sure"
     * without picking pays by WeChat.
     */
    private String payType;
    private PayWayDialog payWayDialog;
    private CustomProgressDialog progressDialog;

    private IWXAPI wxApi;
    /**
     * Last WeChat order returned by the server; sendWxPayRequest does nothing while it is null.
     */
    private PayBean.DataBeanX.DataBean order;
    /**
     * Order string from the server, handed unchanged to PayTask.payV2.
     */
    private String alipayOrderInfo;
    private static final int MSG_ALIPAY_RESULT = 1;
    private static final int MSG_PAY_RESULT_EXTRA = 2;

    /**
     * Built during construction on the main thread, so this no-looper Handler uses the main
     * looper. handleMessage can therefore show toasts and call finish() for results posted from
     * startAliPay's worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_ALIPAY_RESULT) {
                // msg.obj is the map returned by payV2; PayResult reads the status code from it.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Only status "9000" takes the success path; every other status, including
                // failures, shows the cancel toast and leaves the screen open.
                if (TextUtils.equals(resultStatus, "9000")) {

                    EventBusHelper.post(new EventMessage(1118481));
                    EventBusHelper.post(new EventMessage(1118483));
                    ToastUtils2.show("支付成功！");
                    // The flag is set before finish(), so onResume in this or a new VipActivity
                    // also closes the screen afterwards.
                    PayStateHolder.setPaySuccess(true);
                    finish();
                } else {
                    ToastUtils2.show("支付取消！");
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AppUtils2.setStatusBarColor3(VipActivity.this, Color.parseColor("#FEDC32"));
        // Created here so the order callbacks always have a dialog to dismiss, even though "sure"
        // replaces it with a new one.
        progressDialog = new CustomProgressDialog(VipActivity.this, "请稍等...");
        // Despite its name, setStatusBar registers the WeChat API; wxApi must exist before
        // sendWxPayRequest runs.
        setStatusBar();
    }

    private void setStatusBar() {

        // The app id is left null here and supplied by registerApp below.
        wxApi = WXAPIFactory.createWXAPI(this, null);

        // 将该app注册到微信
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // VipActivity_ViewBinding looks views up in the window's decor view and throws if one is
        // missing. The layout must therefore already be in place when super.onCreate returns.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_close, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_pay:
                // A logged-out user is sent to login, and no payment dialog is built.
                if (!PayStateHolder.isLoggedIn()) {
                    startActivity(new Intent(VipActivity.this, LoginActivity.class));
                    return;
                }
                payType = "wx";
                payWayDialog = new PayWayDialog(this, payAmount, "", new PayWayDialog.OnPayWayPickedListener() {
                    @Override
                    public void onPayWayPicked(View view, String payWay) {
                        switch (payWay) {
                            case "wx":
                                payType = "wx";
                                break;
                            case "zfb":
                                payType = "zfb";
                                break;
                            // Starts the chosen request, which runs asynchronously, then shows a
                            // new progress dialog and closes the picker. The order callbacks
                            // dismiss this new instance because they read the field when they run.
                            case "sure":
                                if (payType.equals("wx")) {
                                    payByWeChat();
                                } else if (payType.equals("zfb")) {
                                    payByAlipay();//支付宝
                                }
                                progressDialog = new CustomProgressDialog(VipActivity.this, "请稍等...");
                                if (!progressDialog.isShowing()) {
                                    progressDialog.show();
                                }
                                payWayDialog.dismiss();
                                break;
                        }
                    }
                });
                payWayDialog.setCanceledOnTouchOutside(true);
                payWayDialog.setCancelable(true);
                payWayDialog.show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by the Alipay success path; closes the screen on any later resume once a payment has
        // succeeded.
        if (PayStateHolder.isPaySuccess()) {
            finish();
        }
    }

    private void payByWeChat() {
        // With a proxy enabled, no order is requested and no message is shown.
        if (NetworkUtils.isProxyEnabled(this)) {
            return;
        }

        // The token defaults to an empty string when none is saved, and the request is still sent.
        RetrofitHelper.getPayApi().createWxPayOrder(productId, "", "9iwoq0q0siw", PayStateHolder.getString("userToken", ""))
                .map(VipActivity::extractWxPayData)
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWxOrderLoaded, this::onWxOrderError);
    }

    /**
     * Unwraps the outer PayBean so the callback can read the inner code, context and order.
     */
    private static PayBean.DataBeanX extractWxPayData(PayBean response) {
        return response.getData();
    }

    private void onWxOrderLoaded(PayBean.DataBeanX response) {
        // Code 1 means an order was created. Any other code shows the server's context text, and
        // "" + turns a null context into "null".
        if (response.getCode() == 1) {
            order = response.getData();
            sendWxPayRequest();
        } else {
            ToastUtils2.show("" + response.getContext());
        }
        // Dismissed on both branches, after the WeChat request has been handed off.
        progressDialog.dismiss();
    }


    /**
     * Failures only dismiss the progress dialog; no message is shown.
     */
    private void onWxOrderError(Throwable throwable) {
        progressDialog.dismiss();
    }

    /**
     * Copies the server's signed fields into PayReq unchanged; sendReq does not return the payment
     * outcome here.
     */
    private void sendWxPayRequest() {
        if (order != null) {
            PayReq request = new PayReq();
            request.appId = order.getAppid();
            request.partnerId = order.getPartnerid();
            request.prepayId = order.getPrepayid();
            request.nonceStr = order.getNoncestr();
            request.timeStamp = order.getTimestamp();
            request.packageValue = order.getPackageX();
            request.sign = order.getSign();

            wxApi.sendReq(request);
        }
    }

    private void payByAlipay() {
        if (NetworkUtils.isProxyEnabled(this)) {
            return;
        }
        RetrofitHelper.getPayApi().createAliPayOrder(productId, "", "9iwoq0q0siw", PayStateHolder.getString("userToken", ""))
                .compose(bindToLifecycle())
                .map(VipActivity::extractAliPayData)
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAliPayOrderLoaded, this::onAliPayOrderError);
    }

    /**
     * Same unwrapping as extractWxPayData, applied to the Alipay response.
     */
    private static AliPayBean.DataBean extractAliPayData(AliPayBean response) {
        return response.getData();
    }

    private void onAliPayOrderLoaded(AliPayBean.DataBean response) {
        // Code 1 carries the order string in getData; otherwise the server's context text is
        // shown.
        if (response.getCode() == 1) {
            alipayOrderInfo = response.getData();
            startAliPay();
        } else {
            ToastUtils2.show("" + response.getContext());
        }
        progressDialog.dismiss();
    }

    private void onAliPayOrderError(Throwable throwable) {
        progressDialog.dismiss();
    }

    private void startAliPay() {
        // A final local copy, so the thread pays the order captured at start even if the field
        // later changes.
        final String orderInfo = alipayOrderInfo;

        // payV2 blocks until the Alipay flow finishes, so it runs on its own thread. Its second
        // argument, true, asks the SDK to show its loading indicator.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VipActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = MSG_ALIPAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }
}
