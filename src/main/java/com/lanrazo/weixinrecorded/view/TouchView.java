/*
 * Moves itself under the finger and reports touch phases to an optional listener. Each move
 * compares the finger's raw screen position with the configured rectangle. The limits listener is
 * told only when the finger crosses the rectangle's edge. The in/out state is reset at each new
 * touch.
 */
package com.lanrazo.weixinrecorded.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker the finger drags around its parent. While dragging, the finger's screen position is
 * checked against the X/Y limits; {@link #isOutOfLimits()} tells where the last drag ended.
 */
public class TouchView extends View {

    public interface OnLimitsListener {
        void onOutOfLimits(float x, float y);

        void onInsideLimits(float x, float y);
    }

    public interface OnTouchListener {
        void onDown(TouchView view, MotionEvent event);

        void onMove(TouchView view, MotionEvent event);

        void onUp(TouchView view, MotionEvent event);
    }

    /**
     * Defaults cover the full int range, so nothing is out of limits until setLimitsX or
     * setLimitsY is called.
     */
    private int minX = Integer.MIN_VALUE, maxX = Integer.MAX_VALUE;
    private int minY = Integer.MIN_VALUE, maxY = Integer.MAX_VALUE;
    private OnLimitsListener limitsListener;
    private OnTouchListener touchListener;
    private boolean outOfLimits;
    /**
     * Distance from the view's X/Y to the finger at touch-down, kept so the grab point stays under
     * the finger.
     */
    private float offsetX, offsetY;

    public TouchView(Context context) {
        super(context);
    }

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLimitsX(int min, int max) {
        minX = min;
        maxX = max;
    }

    public void setLimitsY(int min, int max) {
        minY = min;
        maxY = max;
    }

    public void setOnLimitsListener(OnLimitsListener listener) {
        limitsListener = listener;
    }

    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    public boolean isOutOfLimits() {
        return outOfLimits;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Example: a finger at raw x 300 on a view at x 100 gives an offset of 200; a move
                // to 350 then sets x to 150.
                offsetX = rawX - getX();
                offsetY = rawY - getY();
                // Each drag starts as inside, so leaving the limits on the first move fires
                // onOutOfLimits.
                outOfLimits = false;
                if (touchListener != null) {
                    touchListener.onDown(this, event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setX(rawX - offsetX);
                setY(rawY - offsetY);
                // The bounds apply to the finger's screen coordinates, not the view's position,
                // and they are inclusive: rawX equal to maxX is still inside.
                boolean out = rawX < minX || rawX > maxX || rawY < minY || rawY > maxY;
                // Fires only when the finger changes side, not on every move.
                if (limitsListener != null && out != outOfLimits) {
                    if (out) {
                        limitsListener.onOutOfLimits(rawX, rawY);
                    } else {
                        limitsListener.onInsideLimits(rawX, rawY);
                    }
                }
                outOfLimits = out;
                if (touchListener != null) {
                    touchListener.onMove(this, event);
                }
                return true;
            case MotionEvent.ACTION_UP:
            // Up and cancel leave outOfLimits as the last move set it, which is what isOutOfLimits
            // reports after the drag.
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) {
                    touchListener.onUp(this, event);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
