/*
 * Shows a full-screen popup anchored to the bottom that offers three reminder cycles, 3, 5 and 10,
 * and reports the tapped choice to a registered callback. The constructor configures the
 * PopupWindow and attaches content from createContentView, which makes this object the click
 * handler of the three option views. onClick maps the clicked view id to a cycle count and
 * forwards it. Callers register the listener, then call showAtBottom, and close the popup with
 * dismissPopup.
 */
package com.lanrazo.ky.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrazo.ky.R;

public class SelectRemindCyclePopup implements View.OnClickListener {

    private TextView spareText1, spareText2, spareText3, spareText4 ,spareText5 ,spareText6 ,spareText7 ,spareText8 ,
            spareText9 ,spareText10;

    private SelectRemindCyclePopupOnClickListener listener;

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public PopupWindow popupWindow;

    private Context context;

    TextView cycle3Text, cycle5Text, cycle10Text;

    /**
     * Window settings are applied before the content view is attached, and the content must exist
     * before the touch listener below can be installed on it.
     */
    public SelectRemindCyclePopup(Context cxt) {
        context = cxt;
        popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置宽高
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        //设置可触摸弹出框以外区域
        popupWindow.setOutsideTouchable(true);
        //设置显示隐藏动画
        popupWindow.setAnimationStyle(R.style.AnimBottom);

        popupWindow.setContentView(createContentView());
        // Touches that reach the content view itself, and are not taken by an option view's click
        // handling, are consumed by returning true; each such touch also clears the focusable
        // flag.
        popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.setFocusable(false);
                return true;
            }
        });
    }

    /**
     * Inflates without a parent, so the root layout params are ignored, and keeps the three option
     * views in fields. It is called from the constructor; a second call would point the fields at
     * a new view that is not attached to the window.
     */
    public View createContentView() {
        View acountview = LayoutInflater.from(context).inflate(
                R.layout.selectremindcycle_pop_window, null);

        cycle3Text = (TextView) acountview.findViewById(R.id.tv_3);
        cycle5Text = (TextView) acountview.findViewById(R.id.tv_5);
        cycle10Text = (TextView) acountview.findViewById(R.id.tv_10);

        cycle3Text.setOnClickListener(this);
        cycle5Text.setOnClickListener(this);
        cycle10Text.setOnClickListener(this);

        return acountview;
    }

    @Override
    public void onClick(View v) {
        // Example: tapping the view with id tv_3 calls onCycleSelected(3, ""), and the time
        // argument is always an empty string. The listener is used without a null check, so it
        // must be set before the first tap. Ids other than the three are ignored.
        int id = v.getId();
        if (id == R.id.tv_3) {
            listener.onCycleSelected(3, "");
        } else if (id == R.id.tv_5) {
            listener.onCycleSelected(5, "");
        } else if (id == R.id.tv_10) {
            listener.onCycleSelected(10, "");
        }
    }

    public void setOnSelectRemindCyclePopupListener(SelectRemindCyclePopupOnClickListener listener) {
        this.listener = listener;
    }

    public interface SelectRemindCyclePopupOnClickListener {
        void onCycleSelected(int cycles, String time);
    }

    /**
     * Does nothing when the window is already hidden, so repeated calls are harmless.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Zero offsets place the window flush with the bottom of the anchor's window, and its
     * match-parent size makes it cover that whole window.
     */
    public void showAtBottom(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
