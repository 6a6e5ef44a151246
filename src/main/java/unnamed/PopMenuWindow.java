/*
 * Wraps a PopupWindow configured from a Builder's settings. Showing it can dim the owning
 * activity's window, and every dismissal restores full opacity through the dismiss listener set in
 * the constructor. Dimming takes effect only when the context is an Activity; with any other
 * context the menu still shows, just undimmed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A drop-down menu window around a content view. With dimming on, the rest of the screen is
 * dimmed to dimAlpha while the menu shows.
 */
public class PopMenuWindow {

    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean dimEnabled;
    private final float dimAlpha;

    private PopMenuWindow(Builder builder) {
        this.context = builder.context;
        this.dimEnabled = builder.dimEnabled;
        this.dimAlpha = builder.dimAlpha;
        // Focusable, and with a transparent background and outside touch enabled, so a tap outside
        // closes the menu.
        popupWindow = new PopupWindow(builder.view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every way of closing, so the screen is undimmed whether the user taps
                // outside or dismiss is called.
                setWindowAlpha(1f);
            }
        });
    }

    public PopMenuWindow showAsDropDown(View anchor, int xOffset, int yOffset) {
        // Dimming happens before showing; because dimAlpha defaults to 1, enabling dimming without
        // setDimAlpha leaves the screen unchanged.
        if (dimEnabled) {
            setWindowAlpha(dimAlpha);
        }
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
        return this;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Alpha applies to the whole activity window: 0.5 makes the screen behind the menu half
        // transparent.
        params.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private boolean dimEnabled;
        /**
         * 1 means no visible dimming until setDimAlpha gives a lower value.
         */
        private float dimAlpha = 1f;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setDimEnabled(boolean dimEnabled) {
            this.dimEnabled = dimEnabled;
            return this;
        }

        public Builder setDimAlpha(float dimAlpha) {
            this.dimAlpha = dimAlpha;
            return this;
        }

        /**
         * The view given to setView becomes the popup's content, sized to wrap it.
         */
        public PopMenuWindow create() {
            return new PopMenuWindow(this);
        }
    }
}
