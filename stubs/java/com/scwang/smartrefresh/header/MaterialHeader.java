// Stand-in for SmartRefreshLayout 1.x's MaterialHeader (com.scwang.smartrefresh.header).
// A round badge with a progress arc: the arc grows with the pull, spins while refreshing and
// turns into a full ring when the refresh has finished. Colour = the layout's primary colour [0].
package com.scwang.smartrefresh.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MaterialHeader extends View implements RefreshHeader {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float percent;
    private float rotation;
    private boolean finished;
    private ValueAnimator spin;

    public MaterialHeader(Context context) {
        super(context);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setShadowLayer(4, 0, 2, 0x40000000);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        arcPaint.setColor(0xff0099cc);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            arcPaint.setColor(colors[0]);
            invalidate();
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height) {
        if (spin == null) {
            this.percent = Math.min(1f, percent);
            finished = false;
            invalidate();
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        finished = false;
        percent = 0.75f;
        spin = ValueAnimator.ofFloat(0, 360);
        spin.setDuration(1000);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        spin.addUpdateListener(a -> {
            rotation = (Float) a.getAnimatedValue();
            invalidate();
        });
        spin.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (spin != null) {
            spin.cancel();
            spin = null;
        }
        finished = success;
        percent = 1f;
        invalidate();
        return 300;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (spin != null) {
            spin.cancel();
            spin = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float radius = 20 * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        float r = radius * 0.55f;
        arcBounds.set(cx - r, cy - r, cx + r, cy + r);
        float sweep = finished ? 360 : 300 * percent;
        canvas.drawArc(arcBounds, rotation - 90, sweep, false, arcPaint);
    }
}
