/*
 * Shows a protocol prompt with a fixed list of policy section headings and four tap targets. Two
 * of them open protocol activities and one hands off to AgreementManager. Confirming closes the
 * dialog, stores "hasReadProtocol" as true through PayStateHolder and starts MainActivity.
 */
package com.elbemex.ky.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.module.activity.ProtocolActivity;
import com.elbemex.ky.module.activity.ProtocolActivity2;
import com.elbemex.ky.module.common.MainActivity;

import unnamed.AgreementManager;
import androidx.annotation.NonNull;
import unnamed.PayStateHolder;

public class UserProtocolDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_ys)
    TextView tvYs;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.btn_know)
    Button btnKnow;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    private final Context context;

    public UserProtocolDialog(@NonNull Context context) {
        // Always uses the dialog style; the context is kept so the two protocol links can start
        // activities from it.
        super(context, R.style.dialog);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol);
        ButterKnife.bind(this);

        // The section list is hard-coded here rather than read from resources, so changing it
        // means editing this string.
        String content = "《抖斗图隐私政策》目录\n" +
                "一、引言\n" +
                "二、我们如何收集和使用您的个人信息\n" +
                "三、我们如何使用Cookie和同类技术\n" +
                "四、我们如何共享、转让、公开披露您的个人信息\n" +
                "五、我们如何保护您的个人信息\n" +
                "六、您的权利\n" +
                "七、我们如何存储您的个人信息\n" +
                "八、我们如何处理儿童的个人信息\n" +
                "九、联系我们\n" +
                "十、本政策如何更新\n" +
                "十一、争议解决";
        tvContent.setText(content);
    }

    /**
     * tv_yh has no bound field but is still a click target, so that id must exist in
     * dialog_protocol.
     */
    @OnClick({R.id.tv_yh, R.id.tv_ys, R.id.btn_know, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // This branch leaves the dialog open; only btn_know calls dismiss.
                AgreementManager.getInstance().showAgreement(getContext());
                break;
            case R.id.btn_know:
                // Order of steps: the dialog closes, the read flag is stored as true, and then
                // MainActivity opens.
                dismiss();
                PayStateHolder.putBoolean("hasReadProtocol", true);
                getContext().startActivity(new Intent(getContext(), MainActivity.class));
                break;
            case R.id.tv_yh:
                // Both protocol links use the stored context and do not close the dialog.
                context.startActivity(new Intent(context, ProtocolActivity2.class));
                break;
            case R.id.tv_ys:
                context.startActivity(new Intent(context, ProtocolActivity.class));
                break;
            default:
                break;
        }
    }

    public interface OnProtocolActionListener {

        void onProtocolAction(View view);
    }
}
