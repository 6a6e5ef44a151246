/*
 * Draws two circles of the same radius plus a ring marker. The lower circle is a sweep gradient of
 * hues, and over it lies a radial gradient that fades from opaque white at the centre to clear at
 * the rim. onSizeChanged must run before drawing or picking, because it sets the centre, the
 * radius and both shaders. Each touch goes to pick(), which clamps the point to the wheel, turns
 * its angle and distance into hue and saturation, stores the colour, redraws and notifies the
 * listener.
 */
package com.elbemex.ky.qrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * Colour wheel of EditColorActivity (R.id.colorPicker). The angle around the centre picks the hue
 * and the distance from it the saturation (white in the middle, full colour at the rim). Touching
 * or dragging moves the marker and reports the colour to the OnColorChangedListener;
 * getColorStr() gives the current colour as "#RRGGBB".
 */
public class ColorPickView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int a, int r, int g, int b);
    }

    /**
     * Red sits at both ends so the sweep joins at 0° and 360° without a seam.
     */
    private static final int[] HUE_COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangedListener listener;
    private float centerX;
    private float centerY;
    private float radius;
    private float markerX;
    private float markerY;
    /**
     * Starts as white, the colour under the centre where the marker first sits.
     */
    private int color = Color.WHITE;

    public ColorPickView(Context context) {
        this(context, null);
    }

    public ColorPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        markerPaint.setColor(Color.BLACK);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public String getColorStr() {
        return String.format(Locale.US, "#%02X%02X%02X", Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // Leaves room at the rim for the marker ring, whose radius is three stroke widths. For
        // example, density 2 gives a stroke of 6, so a 300×400 view gets a radius of 150 − 18 =
        // 132. The radius never drops below 1, so the divisions in pick() stay defined.
        radius = Math.max(1f, Math.min(w, h) / 2f - markerPaint.getStrokeWidth() * 3);
        wheelPaint.setShader(new SweepGradient(centerX, centerY, HUE_COLORS, null));
        centerPaint.setShader(new RadialGradient(centerX, centerY, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
        markerX = centerX;
        markerY = centerY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, wheelPaint);
        canvas.drawCircle(centerX, centerY, radius, centerPaint);
        canvas.drawCircle(markerX, markerY, markerPaint.getStrokeWidth() * 3, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // While the finger is down or dragging, the parent may not take over the gesture
                // (for example to scroll); lifting the finger hands it back.
                getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
                pick(event.getX(), event.getY());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void pick(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        float distance = (float) Math.hypot(dx, dy);
        if (distance > radius) {
            // Outside the wheel: keep the direction, stop at the rim.
            dx = dx * radius / distance;
            dy = dy * radius / distance;
            distance = radius;
        }
        markerX = centerX + dx;
        markerY = centerY + dy;
        // SweepGradient starts at 3 o'clock and runs clockwise, as does this angle on screen.
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (hue < 0) {
            hue += 360f;
        }
        // Value is fixed at 1, so only hue and saturation vary: the rim at 3 o'clock gives hue 0
        // and saturation 1, red, shown as "#FF0000", while the centre gives saturation 0, white.
        // HSVToColor returns an opaque colour, so the listener always gets alpha 255.
        color = Color.HSVToColor(new float[]{hue, distance / radius, 1f});
        invalidate();
        if (listener != null) {
            listener.onColorChanged(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
        }
    }
}
