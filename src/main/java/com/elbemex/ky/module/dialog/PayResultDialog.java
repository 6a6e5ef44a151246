/*
 * Dialog with a title, a description and two buttons. It inflates dialog_pay_result in onCreate
 * and reports a tap on either button to an OnResultActionListener as 'cancel' or 'sure'. Nothing
 * here sets the title or description text; they come from the layout unless a caller writes them
 * after creation.
 */
package com.elbemex.ky.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;

public class PayResultDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_dec)
    TextView tvDec;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private Context context;
    private OnResultActionListener listener;
    private String action;
    private int resultCode;

    public PayResultDialog(Context context, OnResultActionListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_result);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        // Each branch records the action, then calls the listener synchronously. A null listener
        // throws on the first tap.
        switch (view.getId()) {
            case R.id.tv_cancel:
                action = "cancel";
                listener.onAction(view, action);
                break;
            case R.id.tv_sure:
                action = "sure";
                listener.onAction(view, action);
                break;
        }
    }


    public interface OnResultActionListener {
        void onAction(View v, String action);
    }

}
