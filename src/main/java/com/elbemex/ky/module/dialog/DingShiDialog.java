/*
 * Bottom sheet that shows a price and two payment rows and reports each row tap and the confirm
 * tap to a listener as a string. onCreate inflates dialog_pay_way and binds the views. initWindow
 * then docks the window and sets the first highlighted row. After that, onViewClicked updates
 * payWay, notifies the listener and repaints the rows. Nothing in the class dismisses the dialog,
 * so the caller decides when it closes.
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

public class DingShiDialog extends Dialog {
    /**
     * Must be non-null: onViewClicked calls it without a check.
     */
    OnPayWaySelectedListener listener;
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
     * Holds the last reported value: 'wx', 'zfb', or 'sure' after the confirm row. It starts as
     * 'wx' to match the initially checked cbWx.
     */
    private String payWay = "wx";
    private boolean alipaySelected;

    public DingShiDialog(Context context, String price, OnPayWaySelectedListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.price = price;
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
     * Must run after ButterKnife.bind because the branches below touch bound rows. Bottom gravity
     * with MATCH_PARENT width and WRAP_CONTENT height makes a full-width strip as tall as its
     * content.
     */
    private void initWindow() {
        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // every theme currently keeps the WeChat option visible
        String codeString = "red";
        // Both cases, and any unmatched value, leave alipaySelected at its default false, so the
        // else branch runs.
        switch (codeString) {
            case "red":
                alipaySelected = false;
                break;
            case "love":
                alipaySelected = false;
                break;
        }
        if (alipaySelected) {
            rlWechat.setVisibility(View.GONE);
            cbZfb.setChecked(true);
            rlAlipay.setBackgroundColor(Color.parseColor("#f9f9f9"));
            // The price text wraps the caller's string, e.g. price "9.9" gives "¥ 9.9元". A null
            // price prints "null".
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
        // Each row tap leaves exactly one box checked, giving the chosen row #f9f9f9 and the other
        // #ffffff. The listener runs before this repaint. The confirm tap only reports 'sure' and
        // overwrites payWay, so the last row choice survives only where the listener stored it.
        switch (view.getId()) {
            case R.id.rl_wechat:
                payWay = "wx";
                listener.onPayWaySelected(view, payWay);
                rlWechat.setBackgroundColor(Color.parseColor("#f9f9f9"));
                rlAlipay.setBackgroundColor(Color.parseColor("#ffffff"));
                cbWx.setChecked(true);
                cbZfb.setChecked(false);
                break;
            case R.id.rl_alipay:
                payWay = "zfb";
                listener.onPayWaySelected(view, payWay);
                rlAlipay.setBackgroundColor(Color.parseColor("#f9f9f9"));
                rlWechat.setBackgroundColor(Color.parseColor("#ffffff"));
                cbWx.setChecked(false);
                cbZfb.setChecked(true);
                break;
            case R.id.rl_sure:
                payWay = "sure";
                listener.onPayWaySelected(view, payWay);
                break;
        }
    }

    /**
     * v is the tapped row; payWay is 'wx', 'zfb' or 'sure'.
     */
    public interface OnPayWaySelectedListener {
        void onPayWaySelected(View v, String payWay);
    }


}
