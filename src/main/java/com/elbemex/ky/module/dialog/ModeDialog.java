/*
 * Bottom sheet with three text options that reports the tapped one to an OnModeSelectedListener as
 * 'no_choose', 'choose' or 'cancel'. onCreate inflates dialog_mode, binds the three views and then
 * sizes the window. The dialog keeps no selection state and never dismisses itself, so the caller
 * decides what each tap does, including 'cancel'.
 */
package com.elbemex.ky.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.ResultBean;

import java.util.List;

public class ModeDialog extends Dialog {

    @BindView(R.id.tv_no_choose)
    TextView tvNoChoose;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    public static final String REPORT_DIALOG_TAG = "com.cheese.kywl.module.module.dialog.ReportDialog:aa";
    private static final String TAG = "InviteFriendsDialog";
    private String firstText;
    private String secondText;
    private String thirdText;
    private int number;
    private String fourthText;
    private String fifthText;
    private Button firstButton;
    private Button secondButton;
    private EditText firstInput;
    private EditText secondInput;
    private List<String> items;
    private String sixthText;
    private String seventhText;
    private String eighthText;
    private String ninthText;
    private String tenthText;
    private String eleventhText;
    private ResultBean.DataBean dataBean;
    private Context context;
    /**
     * Required: onViewClicked calls it without a null check, so a null listener crashes on the
     * first tap.
     */
    private OnModeSelectedListener listener;

    public ModeDialog(Context context, OnModeSelectedListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mode);
        ButterKnife.bind(this);
        initWindow();
    }

    /**
     * Taps are mapped by view id to fixed strings. The listener runs synchronously within the
     * click on the UI thread.
     */
    @OnClick({R.id.tv_no_choose, R.id.tv_choose, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_choose:
                listener.onModeSelected(view, "no_choose");
                break;
            case R.id.tv_choose:
                listener.onModeSelected(view, "choose");
                break;
            case R.id.tv_cancel:
                listener.onModeSelected(view, "cancel");
                break;
        }
    }

    /**
     * Called after setContentView so the window already holds its content. Bottom gravity with
     * full width and content height gives a strip at the bottom as tall as the three options.
     */
    private void initWindow() {
        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Implemented by the caller: v is the tapped TextView and mode is one of the three strings
     * above.
     */
    public interface OnModeSelectedListener {
        void onModeSelected(View v, String mode);
    }


}
