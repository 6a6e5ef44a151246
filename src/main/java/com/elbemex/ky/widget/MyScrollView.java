/*
 * Vertical container that creates its own inner list of 50 text rows, measures that list at full
 * height, and scrolls it two ways. A finger drag scrolls it by the distance moved between touch
 * events. smoothScrollTo and smoothScrollBy start an OverScroller run that computeScroll turns
 * into scrollTo calls frame by frame.
 */
package com.elbemex.ky.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

/**
 * 功能: 自定义滚动视图
 */
public class MyScrollView extends LinearLayout {

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        content = new LinearLayout(context);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        content.setOrientation(VERTICAL);


        for (int i = 0; i < 50; i++) {
            TextView tv = new TextView(context);
            tv.setText("你好" + i);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup
                    .LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            content.addView(tv);
        }
        addView(content);

    }

    private int scrollDistance;
    private LinearLayout content;
    private OverScroller scroller;
    /**
     * Y position of the previous touch event, in view coordinates; each move scrolls by the
     * difference from it.
     */
    private float lastTouchY;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The list gets this view's width exactly but an unspecified height, so it measures to the
        // full height of its rows, which can exceed the visible area.
        int w = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec
                .EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        content.measure(w, h);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        float rawY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch halts a running smooth scroll so the finger takes control at once.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }

                lastTouchY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Previous minus current: dragging up 30 pixels gives dy 30, moving the content up
                // with the finger.
                int dy = (int) (lastTouchY - rawY);
                scrollBy(0, dy);
                lastTouchY = rawY;
                break;

        }


        return true;
    }

    public void smoothScrollTo(int destX, int destY) {
        // Offsets are measured from the scroller's final position, not the current scroll
        // position.
        smoothScrollBy(destX - scroller.getFinalX(), destY - scroller.getFinalY());
    }

    public void smoothScrollBy(int dx, int dy) {
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // While the scroller is running, each frame applies its current offset and requests
            // another frame.
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
