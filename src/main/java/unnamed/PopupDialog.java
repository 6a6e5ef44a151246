/*
 * Builds a Dialog entirely in code: a white vertical panel holding one centred cancel row, shown
 * at the bottom of a transparent window stretched to full width. A tap on that row or anywhere
 * outside the panel dismisses it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pop-up that rises from the bottom of the screen over the full width; a tap on its close row or
 * outside it closes it. The panel is built in code.
 */
public class PopupDialog extends Dialog {

    public PopupDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts dp to pixels for the padding: 14 dp at density 2.0 gives 28 px above and below
        // the label.
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        TextView close = new TextView(activity);
        // The platform's own cancel string, so the label follows the device language.
        close.setText(android.R.string.cancel);
        close.setGravity(Gravity.CENTER);
        close.setTextSize(16);
        close.setTextColor(Color.DKGRAY);
        close.setPadding(0, (int) (14 * density), 0, (int) (14 * density));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        panel.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(panel);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // The window is sized only when one exists.
        if (window != null) {
            // The transparent background drops the default dialog frame, so together with
            // MATCH_PARENT width the white panel reaches both screen edges.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
