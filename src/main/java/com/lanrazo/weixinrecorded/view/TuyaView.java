/*
 * Keeps finger strokes as paths, each with the colour chosen when it started, and repaints them
 * all in order on every draw. Touches are handled only while draw mode is on. A down starts a
 * stroke, moves extend it, and up or cancel closes it; the listener hears the down and the up.
 */
package com.lanrazo.weixinrecorded.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Doodle layer: in draw mode each finger stroke becomes a path in the current colour. Strokes can
 * be undone one at a time; outside draw mode touches pass through.
 */
public class TuyaView extends View {

    public interface OnTouchListener {
        void onTouchDown();

        void onTouchUp();
    }

    /**
     * Pairs a path with its colour, so a later setNewPaintColor doesn't recolour old strokes.
     */
    private static final class Stroke {
        final Path path = new Path();
        final int color;

        Stroke(int color) {
            this.color = color;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * One Paint is shared by all strokes; onDraw sets its colour for each stroke before drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Stroke current;
    /**
     * Strokes are red until setNewPaintColor is called.
     */
    private int paintColor = Color.RED;
    private boolean drawMode;
    private OnTouchListener touchListener;

    public TuyaView(Context context) {
        this(context, null);
    }

    public TuyaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Width is 4 dp converted to pixels, e.g. 8 px at a density of 2.0.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    public void setNewPaintColor(int color) {
        paintColor = color;
    }

    public void setDrawMode(boolean drawMode) {
        this.drawMode = drawMode;
    }

    /** Number of strokes drawn and not undone. */
    public int getPathSum() {
        return strokes.size();
    }

    /** Removes the last stroke. */
    public void undo() {
        if (!strokes.isEmpty()) {
            // The last list entry is the newest stroke, so this takes back the most recent one.
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke stroke : strokes) {
            // Colours differ per stroke, so the shared paint is reset each time.
            paint.setColor(stroke.color);
            canvas.drawPath(stroke.path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawMode) {
            // Returning false lets the touch reach the views below.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(paintColor);
                current.path.moveTo(x, y);
                // Added at touch-down, so even a tap with no move counts in getPathSum, and undo
                // removes it.
                strokes.add(current);
                if (touchListener != null) {
                    touchListener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Guards against moves that arrive with no stroke open, e.g. when draw mode was
                // turned on mid-gesture.
                if (current != null) {
                    current.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                if (touchListener != null) {
                    touchListener.onTouchUp();
                }
                break;
        }
        // Redraws after every handled event, so the stroke grows as the finger moves.
        invalidate();
        return true;
    }
}
