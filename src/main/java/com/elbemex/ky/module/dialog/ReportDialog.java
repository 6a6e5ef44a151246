/*
 * A bottom-anchored dialog offers three text options and passes each tap to a listener supplied by
 * the caller, as a type string. onCreate inflates the layout and binds the three views through
 * ButterKnife, which routes their clicks to onViewClicked. It then pins the window to the bottom
 * edge. The dialog never dismisses itself or acts on a choice; the listener decides what happens.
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

public class ReportDialog extends Dialog {

    private String reportUserId;
    private String reportUserName;
    private String reportTime;
    private String reportRemark;
    private String reportStatus;
    private String reportSource;
    private String reportContent;
    private String reportImage;
    private Context context;

    private static final String TAG = "InviteFriendsDialog";

    private Button cancelButton;

    private Button submitButton;
    
    private List<String> reasonList;
    
    private ResultBean.DataBean reportData;
    
    
    private EditText contactInput;

    private EditText contentInput;
    
    private String reasonText;
    
    private String reasonCode;

    @BindView(R.id.tv_no_choose)
    TextView tvNoChoose;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    
    private int reportType;
    private String reportTarget;
    
    public static final String REPORT_KEY = "com.cheese.kywl.module.module.dialog.ReportDialog:aa"; 
    

    /**
     * Stores a report type and target but sets no listener, so taps in a dialog built this way are
     * dropped by the null check in onViewClicked.
     */
    public ReportDialog(Context context,int reportType,String reportTarget) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.reportType = reportType;
        this.reportTarget = reportTarget;
    }
    
    /**
     * Receives every option tap; it stays null unless the listener constructor was used.
     */
    OnReportActionListener reportListener;
    
    public ReportDialog(Context context,OnReportActionListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.reportListener = listener;
    }
    

    
    /**
     * view is the tapped TextView, and type is one of "no_choose", "choose" or "cancel".
     */
    public interface OnReportActionListener {
        void onReportAction(View view,String type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report);
        // Must follow setContentView, because ButterKnife looks the ids up in the inflated window
        // content; this call also installs the click handlers.
        ButterKnife.bind(this);
        setBottomWindowLayout();
    }


    @OnClick({R.id.tv_no_choose, R.id.tv_choose, R.id.tv_cancel})
    public void onViewClicked(View view) {
        if (reportListener == null) return;
        // Each id maps to a fixed string, so the listener switches on text rather than resource
        // ids; any other id makes no call.
        switch (view.getId()) {
            case R.id.tv_no_choose:
                reportListener.onReportAction(view,"no_choose");
                break;
            case R.id.tv_choose:
                reportListener.onReportAction(view,"choose");
                break;
            case R.id.tv_cancel:
                reportListener.onReportAction(view,"cancel");
                break;
        }
    }

    /**
     * Turns the dialog into an action sheet: attached to the bottom edge, as wide as the screen,
     * and only as tall as its content.
     */
    private void setBottomWindowLayout() {
        //获取当前Activity所在的窗体,设置dialog的位置
        final Window dialogWindow = this.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }
}
