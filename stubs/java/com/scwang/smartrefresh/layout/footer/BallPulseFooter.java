// Stand-in for SmartRefreshLayout 1.x's BallPulseFooter (com.scwang.smartrefresh.layout.footer).
// Three balls: drawn still in the normal colour while pulled, pulsing in the animating colour
// while loading; when the layout has no more data the footer shows a "no more data" line.
package com.scwang.smartrefresh.layout.footer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Draws three balls centred in the view, each 4 dp in radius with 12 dp gaps. onStartAnimator
 * starts an endless 750 ms animator whose phase scales each ball between 0.6 and 1.0 of its
 * radius; onFinish, setNoMoreData(true) or detaching cancels it. While no-more-data is set, onDraw
 * shows only the text and onStartAnimator starts nothing. setNoMoreData always returns true,
 * onMoving ignores the pull, and setPrimaryColors uses only the second colour, as background.
 */
public class BallPulseFooter extends View implements RefreshFooter {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = 0xffeeeeee;
    private int animatingColor = 0xffe75946;
    private boolean loading;
    private boolean noMoreData;
    private float phase;
    private ValueAnimator pulse;

    public BallPulseFooter(Context context) {
        super(context);
        textPaint.setColor(0xff666666);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public BallPulseFooter setAnimatingColor(int color) {
        animatingColor = color;
        invalidate();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 1) {
            setBackgroundColor(colors[1]);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            stopPulse();
        }
        invalidate();
        return true;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        if (noMoreData) {
            return;
        }
        loading = true;
        pulse = ValueAnimator.ofFloat(0, 1);
        pulse.setDuration(750);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setInterpolator(new LinearInterpolator());
        pulse.addUpdateListener(a -> {
            phase = (Float) a.getAnimatedValue();
            invalidate();
        });
        pulse.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        stopPulse();
        return 0;
    }

    private void stopPulse() {
        loading = false;
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPulse();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        if (noMoreData) {
            canvas.drawText("没有更多数据了", getWidth() / 2f, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 4 * density;
        float gap = 12 * density;
        paint.setColor(loading ? animatingColor : normalColor);
        for (int i = 0; i < 3; i++) {
            float scale = 1f;
            if (loading) {
                // Each ball pulses a third of a period after the one before it.
                double t = (phase + i / 3f) * 2 * Math.PI;
                scale = 0.6f + 0.4f * (float) (0.5 + 0.5 * Math.sin(t));
            }
            canvas.drawCircle(getWidth() / 2f + (i - 1) * (2 * radius + gap), cy, radius * scale, paint);
        }
    }
}
