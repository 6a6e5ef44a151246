/*
 * Builds a dialog from a fixed layout and wires both buttons in the constructor. Callers then set
 * the message, the confirm label and an optional confirm listener before showing it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elbemex.ky.R;

/**
 * Two-button dialog (layout R.layout.dialog): the content text, a confirm button whose listener
 * gets the dialog, and a cancel button that closes it.
 */
public class ConfirmDialog extends Dialog {

    private final TextView contentView;
    private final TextView confirmButton;
    /**
     * Read when the button is clicked rather than when it is wired, so it may be set or replaced
     * after construction. It may also stay null.
     */
    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm(ConfirmDialog dialog);
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.myDialogTheme);
        setContentView(R.layout.dialog);
        contentView = (TextView) findViewById(R.id.content);
        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        TextView cancelButton = (TextView) findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the dialog stays open unless the listener dismisses it
                // through the dialog it receives. Without one, confirm simply closes it like
                // cancel.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(ConfirmDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Both setters need the constructor to have found R.id.content and R.id.btn_confirm in the
     * layout.
     */
    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }
}
