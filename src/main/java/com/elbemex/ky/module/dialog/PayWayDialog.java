/*
 * Bottom payment sheet built on the same dialog_pay_way layout as DingShiDialog. It shows the
 * price, highlights the chosen payment row and reports each row tap and the confirm tap to an
 * OnPayWayPickedListener. The opening state comes from alipaySelected, which starts false, so the
 * rlWechat row opens checked and highlighted. After that, onViewClicked updates payWay, notifies
 * the listener and repaints the rows.
 */
package com.elbemex.ky.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;

public class PayWayDialog extends Dialog {
    OnPayWayPickedListener listener;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.cb_zfb)
    CheckBox cbZfb;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.rl_sure)
    RelativeLayout rlSure;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    private Context context;
    private String price;
    /**
     * Set from the constructor argument, then overwritten on each tap with 'wx', 'zfb' or 'sure'.
     */
    private String payWay;
    private boolean alipaySelected = false;

    public PayWayDialog(Context context, String price, String payWay, OnPayWayPickedListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.price = price;
        this.payWay = payWay;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_way);
        ButterKnife.bind(this);
        initWindow();
    }

    /**
     * Runs from onCreate after ButterKnife.bind, since every branch touches bound views. Both
     * branches write the same price text: price "30" gives "¥ 30元", and a null price prints
     * "null".
     */
    private void initWindow() {
        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (alipaySelected) {
            rlWechat.setVisibility(View.GONE);
            cbZfb.setChecked(true);
            rlAlipay.setBackgroundColor(Color.parseColor("#f9f9f9"));
            tvPrice.setText("¥ " + price + "元");
        } else {
            rlWechat.setVisibility(View.VISIBLE);
            rlWechat.setBackgroundColor(Color.parseColor("#f9f9f9"));
            rlAlipay.setBackgroundColor(Color.parseColor("#ffffff"));
            cbWx.setChecked(true);
            tvPrice.setText("¥ " + price + "元");
        }

    }

    @OnClick({R.id.rl_wechat, R.id.rl_alipay, R.id.rl_sure})
    public void onViewClicked(View view) {
        // The listener is told before the rows are repainted, so it sees the new payWay but the
        // old checkbox state. Row taps keep exactly one box checked and swap the #f9f9f9 highlight
        // with #ffffff. The confirm tap changes no view and replaces payWay with 'sure'.
        switch (view.getId()) {
            case R.id.rl_wechat:
                payWay = "wx";
                listener.onPayWayPicked(view, payWay);
                rlWechat.setBackgroundColor(Color.parseColor("#f9f9f9"));
                rlAlipay.setBackgroundColor(Color.parseColor("#ffffff"));
                cbWx.setChecked(true);
                cbZfb.setChecked(false);
                break;
            case R.id.rl_alipay:
                payWay = "zfb";
                listener.onPayWayPicked(view, payWay);
                rlAlipay.setBackgroundColor(Color.parseColor("#f9f9f9"));
                rlWechat.setBackgroundColor(Color.parseColor("#ffffff"));
                cbWx.setChecked(false);
                cbZfb.setChecked(true);
                break;
            case R.id.rl_sure:
                payWay = "sure";
                listener.onPayWayPicked(view, payWay);
                break;
        }
    }

    /**
     * v is the tapped row and payWay is 'wx', 'zfb' or 'sure'. The listener must be non-null
     * because it is called without a check.
     */
    public interface OnPayWayPickedListener {
        void onPayWayPicked(View v, String payWay);
    }


}
