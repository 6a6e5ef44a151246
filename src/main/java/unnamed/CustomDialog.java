/*
 * Builds a confirm/cancel dialog from the dialog layout through the nested Builder, which collects
 * content, button texts and a DialogClickListener, then constructs the dialog, copies those values
 * in and optionally shows it. Clicking either button calls the matching listener method and then
 * dismisses the dialog. The cancel button is hidden when no cancel text is given. The cancel
 * button reference and the cancelable flag are static, so they reflect the last dialog built.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elbemex.ky.R;

public class CustomDialog extends Dialog implements View.OnClickListener {
    public static boolean isCancelable = true;
    private DialogClickListener listener;
    private TextView contentView;
    private TextView confirnButton;
    /**
     * Static, so each constructed dialog overwrites it in initView; Builder.create reads it right
     * after constructing its dialog, which is why it then refers to that new dialog's button.
     */
    public static TextView cancelButton;

    /**
     * Private so dialogs come only from Builder; initView runs here so the text views exist before
     * Builder's setters write to them.
     */
    private CustomDialog(Context context) {
        super(context, R.style.myDialogTheme);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog);
        confirnButton = (TextView) findViewById(R.id.btn_confirm);
        confirnButton.setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        contentView = (TextView) findViewById(R.id.content);

    }

    private void setTitleText(CharSequence title) {
    }

    private void setContent(CharSequence title) {
        contentView.setText(title);
    }

    private void setConfirmTextColor(){
        confirnButton.setTextColor(getContext().getResources().getColor(R.color.white));
    }
    private void setConfirmText(CharSequence title) {
        confirnButton.setText(title);
    }

    private void setCancelText(CharSequence title) {
        cancelButton.setText(title);
    }

    @Override
    public void onClick(View v) {
        // A click with no listener passed to Builder.setListener throws instead of doing nothing.
        if (listener == null) {
            throw new NullPointerException("not found onDialogClickListener");
        }
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                listener.onConfirm();
                dismiss();
                break;
            case R.id.btn_cancel:
                listener.onCancel();
                dismiss();
                break;
        }
    }

    public interface DialogClickListener {
        void onConfirm();

        void onCancel();
    }

    public static class Builder {
        private Context context;
        private String title;
        private CharSequence content;
        private String confirmText;
        private String cancelText;
        private DialogClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setListener(DialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * Same as show(true), so touching outside the dialog cancels it.
         */
        public CustomDialog show() {
            CustomDialog dialog = create(true);
            dialog.show();
            return dialog;
        }
        public CustomDialog show(boolean isCancelable) {
            CustomDialog dialog = create(isCancelable);
            dialog.show();
            return dialog;
        }
        public CustomDialog showWithConfirmColor(boolean isCancelable) {
            CustomDialog dialog = createWithConfirmColor(isCancelable);
            dialog.show();
            return dialog;
        }

        public CustomDialog create(boolean isCancelable) {
            CustomDialog dialog = new CustomDialog(context);
            dialog.setTitleText(title);
            dialog.setContent(content);
            dialog.setConfirmText(confirmText);
            dialog.setCancelText(cancelText);
            // TextUtils.isEmpty treats null and an empty string alike, so a Builder without
            // setCancelText yields a dialog showing only the confirm button.
            if(TextUtils.isEmpty(cancelText)){
                cancelButton.setVisibility(View.GONE);
            }else {
                cancelButton.setVisibility(View.VISIBLE);
            }
            // The static flag is overwritten by every create, while setCanceledOnTouchOutside
            // applies the value to this instance only.
            CustomDialog.isCancelable = isCancelable;
            dialog.setCanceledOnTouchOutside(isCancelable);
            dialog.listener = listener;
            return dialog;
        }

        /**
         * Identical to create except that the confirm text is recolored with the white color
         * resource.
         */
        public CustomDialog createWithConfirmColor(boolean isCancelable) {
            CustomDialog dialog = new CustomDialog(context);
            dialog.setTitleText(title);
            dialog.setContent(content);
            dialog.setConfirmText(confirmText);
            dialog.setCancelText(cancelText);
            dialog.setConfirmTextColor();
            if(TextUtils.isEmpty(cancelText)){
                cancelButton.setVisibility(View.GONE);
            }else {
                cancelButton.setVisibility(View.VISIBLE);
            }
            CustomDialog.isCancelable = isCancelable;
            dialog.setCanceledOnTouchOutside(isCancelable);
            dialog.listener = listener;
            return dialog;
        }
    }

}
