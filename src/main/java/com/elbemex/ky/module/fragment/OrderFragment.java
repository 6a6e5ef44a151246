/*
 * Shows the orders stored as a JSON list under the "order" key of PayStateHolder and lets the user
 * cancel or pay each one. initData and onResume parse that list into orderBeans and call
 * onStopLazy, which rebuilds the adapter and the empty view from it. A pay tap picks the order's
 * image by color, records orderId and the row, and opens the pay-way sheet. WeChat then goes
 * through requestPrepay and goWxPay, and Alipay through goAlipay and payHandler. A success from
 * payHandler or from an event runs onPaySuccess, which drops the row, writes the list back and
 * rebuilds the view.
 */
package com.elbemex.ky.module.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.elbemex.ky.R;
import com.elbemex.ky.adapter.pt.OrderAdapter;
import com.elbemex.ky.bean.OrderBean;
import com.elbemex.ky.bean.PayBean;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.elbemex.ky.module.dialog.PayWayDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils2;
import unnamed.BaseLazyFragment;
import unnamed.EventMessage;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.NetworkUtils;
import unnamed.PayResult;
import unnamed.PayStateHolder;
import unnamed.RetrofitHelper;
import rx.schedulers.Schedulers;
import unnamed.ToastUtils2;

public class OrderFragment extends BaseLazyFragment {
    private static final String TAG3 = "OrderFragment";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Row of the order being paid. It is set on a PAY tap and read by onPaySuccess to remove that
     * row.
     */
    private int selectedPosition;
    private String payInfo;
    /**
     * WeChat pay fields from the prepay response, copied into a PayReq by goWxPay.
     */
    private PayBean.DataBeanX.DataBean payData;
    private IWXAPI wxApi;
    private PayWayDialog payWayDialog;
    /**
     * Either "wx" or "zfb", as chosen in the pay-way sheet. The "sure" branch reads it to choose
     * the payment path.
     */
    private String payType = "wx";
    private int pageNum = 1;
    List<OrderBean> orderList = new ArrayList<>();
    /**
     * The list the adapter shows. initData and onResume replace it with a freshly parsed list. It
     * can be null when nothing is stored, and onStopLazy treats that as empty.
     */
    private List<OrderBean> orderBeans = new ArrayList<>();
    /**
     * Server id of the order chosen for payment, sent to createPayOrder.
     */
    private String orderId;
    private String orderStatus;
    /**
     * Created when the sheet is confirmed. requestPrepay dismisses it on both its success and
     * error paths.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Bitmap decoded from the order at PAY time and saved to the gallery by onPaySuccess. If the
     * order's color matches none of the five names, it keeps its previous value.
     */
    private Bitmap orderImage;
    private int lastIndex;
    /**
     * Message.what value the Alipay thread sets so that payHandler treats the message as a payment
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.ll_none)
    LinearLayout llNone;

    @Override
    public void initData(Bundle savedInstanceState) {
        orderBeans.clear();
        String orderJson = PayStateHolder.getString("order", "");
        Type listType = new TypeToken<List<OrderBean>>() {
        }.getType();
        // The TypeToken supplies the full List<OrderBean> type, which erasure would otherwise hide
        // from Gson.
        orderBeans = new Gson().fromJson(orderJson, listType);
        // Used here as the rebuild-the-list step, not as a lifecycle stop.
        onStopLazy();
        registerWxApi();
    }

    /**
     * goWxPay sends through wxApi, so this must run before any WeChat payment.
     */
    private void registerWxApi() {
        wxApi = WXAPIFactory.createWXAPI(getContext(), null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onResume() {
        super.onResume();
        orderBeans = new ArrayList<>();
        String orderJson = PayStateHolder.getString("order", "");
        Type listType = new TypeToken<List<OrderBean>>() {
        }.getType();
        orderBeans = new Gson().fromJson(orderJson, listType);
        onStopLazy();
    }

    @Override
    public void onStopLazy() {
        super.onStopLazy();
        if (orderBeans == null || orderBeans.isEmpty()) {
            llNone.setVisibility(View.VISIBLE);
        } else {
            llNone.setVisibility(View.GONE);
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        OrderAdapter adapter = new OrderAdapter(recyclerView, orderBeans);
        recyclerView.setAdapter(adapter);
        adapter.setMyOnItemClickListener(new OrderAdapter.OnOrderClickListener() {
            @Override
            public void onOrderAction(View view, OrderAdapter.OrderAction action, int i) {
                switch (action) {
                    case CANCEL:
                        Log.d(TAG3, "onItemClick: --1---" + orderBeans.size());
                        // Ignores a tap that arrives when no order is left.
                        if (orderBeans.isEmpty()) {
                            return;
                        }
                        Log.d(TAG3, "onItemClick: --------//" + orderBeans.get(i));
                        orderBeans.remove(orderBeans.indexOf(orderBeans.get(i)));
                        // The list is saved right after the removal, so the next parse in onResume
                        // no longer sees the cancelled order.
                        PayStateHolder.putString("order", new Gson().toJson(orderBeans));
                        onStopLazy();
                        adapter.notifyDataSetChanged();
                        Log.d(TAG3, "onItemClick: --2---" + orderBeans.size());
                        break;
                    case PAY:
                        // Each of the five color names selects one stored base64 image. For
                        // example, an order whose color is "红" decodes getImgBase64_3.
                        switch (orderBeans.get(i).getColor()) {
                            case "蓝渐变":
                                orderImage = AppUtils2.decodeBase64Bitmap(orderBeans.get(i).getImgBase64_4());
                                break;
                            case "蓝":
                                orderImage = AppUtils2.decodeBase64Bitmap(orderBeans.get(i).getImgBase64_1());
                                break;
                            case "灰渐变":
                                orderImage = AppUtils2.decodeBase64Bitmap(orderBeans.get(i).getImgBase64_5());
                                break;
                            case "红":
                                orderImage = AppUtils2.decodeBase64Bitmap(orderBeans.get(i).getImgBase64_3());
                                break;
                            case "白":
                                orderImage = AppUtils2.decodeBase64Bitmap(orderBeans.get(i).getImgBase64_2());
                                break;
                        }
                        // Both values must be set before the sheet opens, since requestPrepay and
                        // onPaySuccess read them later.
                        orderId = orderBeans.get(i).getOrderId();
                        selectedPosition = i;
                        resetPayState();
                        break;
                }
            }
        });
    }

    /**
     * Asks the server to create a payment for orderId with the stored user token, on the io
     * scheduler. The response is reduced to its data part and handled on the main thread. Nothing
     * is sent while a proxy is on.
     */
    private void requestPrepay() {
        if (NetworkUtils.isProxyEnabled(getContext())) {
            return;
        }
        RetrofitHelper.createApiAlt().createPayOrder(orderId, 4, "YOUR_API_KEY", "", PayStateHolder.getString("userToken", ""))
                .map(it -> orderData(it))
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payBeanDataBeanX -> {
                    // Code 1 stores the pay fields and starts WeChat pay. Any other code shows the
                    // server's message as a toast.
                    if (payBeanDataBeanX.getCode() == 1) {
                        payData = payBeanDataBeanX.getData();
                        goWxPay();
                    } else {
                        ToastUtils2.show("" + payBeanDataBeanX.getContext());
                    }
                    //隐藏进度条
                    progressDialog.dismiss();
                }, throwable -> {
                    // On error the dialog closes without a message.
                    progressDialog.dismiss();
                });
    }

    /**
     * Map step that leaves the subscriber only the part holding code, message and pay fields.
     */
    private static PayBean.DataBeanX orderData(PayBean it) {
        return it.getData();
    }

    /**
     * Copies the server's prepay fields one for one into a PayReq and sends it through wxApi. The
     * call does nothing when payData is null, and the payment result does not come back through
     * this method.
     */
    private void goWxPay() {

        Log.d(TAG3, "goWxPay: ----------" + payData);
        if (payData != null) {
            PayReq req = new PayReq();
            req.appId = payData.getAppid();
            req.partnerId = payData.getPartnerid();
            req.prepayId = payData.getPrepayid();
            req.nonceStr = payData.getNoncestr();
            req.timeStamp = payData.getTimestamp();
            req.packageValue = payData.getPackageX();
            req.sign = payData.getSign();
            wxApi.sendReq(req);
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is posted to payHandler to be handled on the main thread.
     */
    private void goAlipay() {
        //调用支付宝支付框架

        final String orderInfo = payInfo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void checkNetworkState() {
        //检查网络连接状态
        if (NetworkUtils.isProxyEnabled(getContext())) {
            return;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the Map returned by payV2, and PayResult reads the status and result
                // from it.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils2.show("支付成功！");
                    onPaySuccess();
                } else {
                    ToastUtils2.show("支付取消！");
                }
            }
        }
    };

    /** The paid order's photo goes to the gallery and its row leaves the stored list. */
    private void onPaySuccess() {
        AppUtils2.saveImageToGallery(getContext(), orderImage);
        // Removes by index, so the paid order must still be at selectedPosition. The shorter list
        // is stored so that onResume reloads it without that order.
        orderBeans.remove(selectedPosition);
        PayStateHolder.putString("order", new Gson().toJson(orderBeans));
        onStopLazy();
    }

    /**
     * The pay-way sheet (it starts on WeChat). 确定 takes the chosen way for orderId: WeChat asks the
     * server for the order's pay data, Alipay goes to PayTask.
     */
    private void resetPayState() {
        // Each opening resets the choice, so an Alipay pick does not carry over to the next order.
        payType = "wx";
        payWayDialog = new PayWayDialog(getContext(), "", payType, new PayWayDialog.OnPayWayPickedListener() {
            @Override
            public void onPayWayPicked(View view, String way) {
                // "wx" and "zfb" only record the choice, "sure" acts on it, and any other value is
                // ignored.
                switch (way) {
                    case "wx":
                    case "zfb":
                        payType = way;
                        break;
                    case "sure":
                        // A new dialog is made on each confirm. Only the WeChat path shows it,
                        // because only requestPrepay dismisses it.
                        progressDialog = new CustomProgressDialog(getContext(), "请稍等...");
                        if (payType.equals("wx")) {
                            progressDialog.show();
                            requestPrepay();
                        } else {
                            checkNetworkState();
                            goAlipay();
                        }
                        payWayDialog.dismiss();
                        break;
                }
            }
        });
        payWayDialog.show();
    }

    @Override
    public void onEventMessage(EventMessage event) {
        switch (event.getCode()) {
            case 1118483:
                onPaySuccess();
                Log.d(TAG3, "receiveEvent: -----支付成功------");
                break;
            case 1118484:
                Log.d(TAG3, "receiveEvent: -----支付取消或失败------");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_pt;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
