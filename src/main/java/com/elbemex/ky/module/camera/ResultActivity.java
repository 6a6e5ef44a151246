/*
 * Shows a finished photo with an eight-copy grid preview and takes the user through paying for it
 * with WeChat or Alipay. initData takes the bitmap from BitmapCache according to the fromWay extra
 * and, on the order path, opens the pay-way sheet at once. WeChat payment asks the server for pay
 * parameters and hands them to the WeChat SDK, whose outcome arrives as an event in handleEvent;
 * Alipay runs on a worker thread and posts its result to handler. Either route calls onPaySuccess
 * when it reports success and saveOrderRecord when it reports failure or cancel, which adds an
 * order to the list kept in PayStateHolder.
 */
package com.elbemex.ky.module.camera;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.elbemex.ky.R;
import com.elbemex.ky.adapter.pt.YulanAdapter;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.OrderBean;
import com.elbemex.ky.bean.PayBean;
import com.elbemex.ky.bean.newSizeBean;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.elbemex.ky.module.dialog.PayWayDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import unnamed.EventMessage;
import unnamed.BitmapCache;
import unnamed.RetrofitHelper;
import unnamed.PayResult;
import unnamed.AppUtils2;
import unnamed.PayStateHolder;
import unnamed.ToastUtils2;
import unnamed.NetworkUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResultActivity extends RxBaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_dianzi_yulan)
    TextView tvDianziYulan;
    @BindView(R.id.tv_paiban_yulan)
    TextView tvPaibanYulan;
    @BindView(R.id.ll_dianzi)
    RelativeLayout llDianzi;
    @BindView(R.id.ll_paiban)
    LinearLayout llPaiban;

    /**
     * Holds the same Bitmap object eight times, not eight copies; YulanAdapter shows it as the
     * preview grid.
     */
    List<Bitmap> bitmapList = new ArrayList<>();
    private static final String TAG = "GifResultActivity";
    /**
     * Set only by initData; it stays null when fromWay is neither "edit" nor "order".
     */
    private Bitmap resultBitmap;
    /**
     * Either "wx" or "zfb"; prepareOrder resets it to "wx" every time the sheet opens.
     */
    private String payWay = "wx";
    private int payType = 1;
    List<OrderBean> orderList = new ArrayList<>();
    private static final int REQUEST_CODE = 911;
    private PayWayDialog payWayDialog;
    /**
     * Set when the user confirms, as the current time in milliseconds, so a confirm at 1234 ms
     * gives "1234"; two confirms in the same millisecond get the same id.
     */
    private String orderId;
    private String color;
    private IWXAPI wxApi;
    private PayBean.DataBeanX.DataBean payData;
    private CustomProgressDialog progressDialog;
    private static final String PAY_RESULT_CODE = "3000";
    private static final int MSG_PAY_SUCCESS = 1;
    private static final int MSG_PAY_CANCEL = 2;
    private String payOrderInfo;
    private OrderBean order;

    @Override
    public void initData(Bundle bundle) {
        // The "order" path also opens the pay-way sheet straight away; "edit" only shows the image
        // and waits for the save button.
        if ("edit".equals(getIntent().getStringExtra("fromWay"))) {
            resultBitmap = BitmapCache.editBitmap;
            img.setImageBitmap(resultBitmap);
            color = getIntent().getStringExtra("color");

        } else if ("order".equals(getIntent().getStringExtra("fromWay"))) {
            resultBitmap = BitmapCache.orderBitmap;
            img.setImageBitmap(resultBitmap);

            color = getIntent().getStringExtra("color");
            prepareOrder();
        }
        for (int i = 0; i < 8; i++) {
            bitmapList.add(resultBitmap);
        }
        // Called directly to build the grid; every call replaces the adapter with a fresh one over
        // bitmapList.
        onNetworkChanged();

        setStatusBar();
    }

    private void setStatusBar() {
        // Creates and registers the WeChat API object that sendWxPayRequest uses; initData calls
        // this after prepareOrder, which works because payment only starts once the user confirms
        // the sheet.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_result_gif;
    }

    @Override
    public void onNetworkChanged() {
        recyclerView.setNestedScrollingEnabled(false);
        // Nested scrolling is turned off so the list does not scroll on its own inside its parent;
        // four columns lay the eight bitmaps out as two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        YulanAdapter yulanAdapter = new YulanAdapter(recyclerView, bitmapList);
        recyclerView.setAdapter(yulanAdapter);
    }

    private void saveImage(Uri bitmapUri) throws Exception {
        // The copy goes to the public Downloads folder, named by time and source name, e.g.
        // "1234_id_photo.png" at 1234 ms.
        File dirPictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String dst = dirPictures.getAbsolutePath();
        String fname = String.format("%d_%s",
                Calendar.getInstance().getTimeInMillis(), bitmapUri.getLastPathSegment());
        File savedFile = new File(dst, fname);
        // Reads the URI's path as a local file, so only file URIs such as the one onPaySuccess
        // builds work here.
        FileInputStream in = new FileInputStream(new File(bitmapUri.getPath()));
        try {
            FileOutputStream out = new FileOutputStream(savedFile);
            try {
                FileChannel inChannel = in.getChannel();
                FileChannel outChannel = out.getChannel();
                inChannel.transferTo(0, inChannel.size(), outChannel);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        // Reached only when the copy succeeded; any exception skips the toast and finish and goes
        // to the caller.
        Toast.makeText(this, R.string.notification_image_saved, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.back_btn, R.id.ll_save, R.id.tv_dianzi_yulan, R.id.tv_paiban_yulan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.ll_save:
                prepareOrder();
                break;
            case R.id.tv_dianzi_yulan:
                tvDianziYulan.setTextColor(Color.parseColor("#ff2465f0"));
                tvPaibanYulan.setTextColor(Color.parseColor("#ff333333"));
                llDianzi.setVisibility(View.VISIBLE);
                llPaiban.setVisibility(View.GONE);
                break;
            case R.id.tv_paiban_yulan:
                tvDianziYulan.setTextColor(Color.parseColor("#ff333333"));
                tvPaibanYulan.setTextColor(Color.parseColor("#ff2465f0"));
                llDianzi.setVisibility(View.GONE);
                llPaiban.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The pay-way sheet (it starts on WeChat). 确定 gives the order its id, which the order request
     * and the saved order record carry, then takes the chosen way: WeChat asks the server for the
     * order's pay data, Alipay goes to PayTask.
     */
    private void prepareOrder() {
        // Reset before each show so the sheet starts on WeChat even if Alipay was picked last
        // time.
        payWay = "wx";
        payWayDialog = new PayWayDialog(this, "", payWay, new PayWayDialog.OnPayWayPickedListener() {
            @Override
            public void onPayWayPicked(View view, String way) {
                // "wx" and "zfb" only record the choice; "sure" acts on it; any other value is
                // ignored.
                switch (way) {
                    case "wx":
                    case "zfb":
                        payWay = way;
                        break;
                    case "sure":
                        orderId = String.valueOf(Calendar.getInstance().getTimeInMillis());
                        progressDialog = new CustomProgressDialog(ResultActivity.this, "请稍等...");
                        if (payWay.equals("wx")) {
                            progressDialog.show();
                            requestPayOrder();
                        } else {
                            checkAvailability();
                            startAliPay();
                        }
                        payWayDialog.dismiss();
                        break;
                }
            }
        });
        payWayDialog.show();
    }

    private void resetState() {

    }

    /** The paid photo is written to a file, which saveImage copies into Downloads. */
    private void onPaySuccess() {
        // A fixed name in the cache folder, so each payment overwrites the previous file.
        File photo = new File(getCacheDir(), "id_photo.png");
        try {
            FileOutputStream out = new FileOutputStream(photo);
            try {
                resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            // saveImage finishes the activity on success; an exception from either step is only
            // printed and the screen stays open.
            saveImage(Uri.fromFile(photo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestPayOrder() {
        // With no network this returns without a request, so neither callback below runs.
        if (NetworkUtils.isNotAvailable(this)) {
            return;
        }
        // The request runs on an io thread, extractPayData unwraps the response, and both
        // callbacks run on the main thread; the token defaults to an empty string.
        RetrofitHelper.createApiAlt()
                .createPayOrder(orderId, 4, "9iwoq0q0siw", "", PayStateHolder.getString("userToken", ""))
                .map(ResultActivity::extractPayData).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPayOrderResult, this::onRequestError);
    }

    private static PayBean.DataBeanX extractPayData(PayBean bean) {
        return bean.getData();
    }

    private void onPayOrderResult(PayBean.DataBeanX result) {
        // Code 1 means the response carries WeChat pay data; any other code shows the server's
        // text, and a null text shows as "null" because of the string concatenation.
        if (result.getCode() == 1) {
            payData = result.getData();
            sendWxPayRequest();
        } else {
            ToastUtils2.show(result.getContext() + "");
        }
        progressDialog.dismiss();
    }

    private void onRequestError(Throwable throwable) {
        progressDialog.dismiss();
    }

    private void sendWxPayRequest() {
        if (payData != null) {
            // Copies the seven server fields into a WeChat PayReq; sendReq hands it to the WeChat
            // app, and the outcome comes back later as an event that handleEvent handles.
            PayReq wxReq = new PayReq();
            wxReq.appId = payData.getAppid();
            wxReq.partnerId = payData.getPartnerid();
            wxReq.prepayId = payData.getPrepayid();
            wxReq.nonceStr = payData.getNoncestr();
            wxReq.timeStamp = payData.getTimestamp();
            wxReq.packageValue = payData.getPackageX();
            wxReq.sign = payData.getSign();
            wxApi.sendReq(wxReq);
        }
    }

    private void checkAvailability() {
        if (NetworkUtils.isNotAvailable(this)) {
            return;
        }
    }

    private void startAliPay() {
        final String orderInfo = payOrderInfo;   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on a new thread
                // rather than the main one.
                PayTask alipay = new PayTask(ResultActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // Every result, paid or not, is posted as MSG_PAY_SUCCESS; the handler decides by
                // the status inside.
                Message msg = new Message();
                msg.what = MSG_PAY_SUCCESS;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_SUCCESS:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // 交易状态码
                    String resultStatus = payResult.getResultStatus();

                    // Only status "9000" counts as paid; any other status, including none, takes
                    // the cancel branch and saves an order record.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils2.show("支付成功！");
                        onPaySuccess();
                    } else {
                        ToastUtils2.show("支付取消！");
                        saveOrderRecord();
                    }
                    break;
            }
        }
    };

    private void saveOrderRecord() {
        // The size spec stored as JSON under "guige" supplies the record's name and size text.
        String size = PayStateHolder.getString("guige", "");
        newSizeBean newSizeBean = new Gson().fromJson(size, newSizeBean.class);

        String orderJson = PayStateHolder.getString("order", "");
        Type listType = new TypeToken<List<OrderBean>>() {
        }.getType();
        // A missing or empty stored list parses to null, which the check below treats like an
        // empty list.
        List<OrderBean> orderList = new Gson().fromJson(orderJson, listType);

        OrderBean orderBean = new OrderBean();
        orderBean.setImgBase64(AppUtils2.bitmapToBase64(resultBitmap));

        // The big image is nine references to BitmapCache.editBitmap, not resultBitmap, merged by
        // mergeBitmapsInThrees; on the order path the thumbnail and big image can therefore come
        // from different bitmaps.
        Bitmap tile = BitmapCache.editBitmap;
        Bitmap[] bitmaps = new Bitmap[9];
        for (int i = 0; i < 9; i++) {
            bitmaps[i] = tile;
        }
        Bitmap mergedBitmap = AppUtils2.mergeBitmapsInThrees(20, bitmaps);

        orderBean.setBigImgBase64(AppUtils2.bitmapToBase64(mergedBitmap));
        orderBean.setImgBase64_1(AppUtils2.bitmapToBase64(BitmapCache.imgBitmap1));
        orderBean.setImgBase64_2(AppUtils2.bitmapToBase64(BitmapCache.imgBitmap2));
        orderBean.setImgBase64_3(AppUtils2.bitmapToBase64(BitmapCache.imgBitmap3));
        orderBean.setImgBase64_4(AppUtils2.bitmapToBase64(BitmapCache.imgBitmap4));
        orderBean.setImgBase64_5(AppUtils2.bitmapToBase64(BitmapCache.imgBitmap5));
        orderBean.setType(0);
        orderBean.setPtType(newSizeBean.getName());
        orderBean.setDes("8张/版");
        orderBean.setGuige(newSizeBean.getSize_text());
        orderBean.setOrderId(orderId);
        orderBean.setColor(color);

        if (orderList == null || orderList.isEmpty()) {
            orderList = new ArrayList<>();
            orderList.add(orderBean);
            PayStateHolder.putString("order", new Gson().toJson(orderList));
        } else {
            // Otherwise the new record goes in just before the last entry: [a, b, c] becomes [a,
            // b, new, c], and a one-entry list [a] becomes [new, a].
            orderList.add(orderList.size() - 1, orderBean);
            PayStateHolder.putString("order", new Gson().toJson(orderList));
        }
    }

    @Override
    public void handleEvent(EventMessage msg) {
        // Only these two codes are handled; other event codes pass with no effect.
        switch (msg.getCode()) {
            case 1118481:
                onPaySuccess();
                Log.d(TAG, "receiveEvent: -----支付成功------");
                break;
            case 1118482:
                saveOrderRecord();
                Log.d(TAG, "receiveEvent: -----支付取消或失败------");
                break;
        }
    }
}
