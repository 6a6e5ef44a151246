/*
 * Slides a panel up from the bottom edge by dragging a handle view, using ViewDragHelper for touch
 * tracking and settling. onFinishInflate finds the handle (dragView) and the panel (contentView),
 * onMeasure records the panel height, and onLayout places the handle at the bottom and the panel
 * just below the visible area. As the handle moves, the callback keeps the panel directly under
 * it, and on release the fling direction picks expand() or collapse(). Both start a settle
 * animation that computeScroll advances frame by frame.
 */
package com.elbemex.ky.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.elbemex.ky.R;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 功能: 拖拽
 */
public class DragLayout extends LinearLayout {
    private ViewDragHelper dragHelper;
    private View contentView;
    private View dragView;
    /**
     * Measured panel height, refreshed on every measure pass; the drag limits, the drag range and
     * the expand target all depend on it.
     */
    private int contentHeight;

    public DragLayout(Context context) {
        super(context);
        initDragHelper();
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDragHelper();
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    /**
     * Runs from every constructor so the helper exists before any touch event arrives.
     */
    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dragView = findViewById(R.id.dragView);
        contentView = findViewById(R.id.contentView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after super.onMeasure so the panel's measured height reflects the current pass.
        contentHeight = contentView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Each layout pass puts the handle back at the bottom edge, the collapsed position, and
        // puts the panel fully below the view where it cannot be seen.
        dragView.layout(0, getHeight() - dragView.getHeight(), getWidth(), getHeight());
        contentView.layout(0, getHeight(), getWidth(), getHeight() + contentHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The helper decides whether a gesture becomes a drag; once it does, this layout takes the
        // event stream away from its children.
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the following move and up events coming here so the helper can
        // track the whole gesture.
        return true;
    }

    private ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == dragView;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Keeps the panel's top edge at the handle's bottom edge, so the two move as one
            // piece.
            contentView.layout(0, dragView.getHeight() + top, getWidth(), top + dragView.getHeight() + contentHeight);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {

            // Example: height 1000, handle 100, panel 300 gives minTop 600 (panel fully shown) and
            // maxTop 900 (handle resting at the bottom).
            final int minTop = getHeight() - contentHeight - dragView.getHeight();
            final int maxTop = getHeight() - dragView.getHeight();
            return Math.min(Math.max(minTop, top), maxTop);
        }


        @Override
        public int getViewVerticalDragRange(View child) {
            // A non-zero vertical range lets the helper treat vertical movement past the touch
            // slop as a drag.
            return contentHeight;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            Log.d("8888", "onViewReleased: ----------" + yvel);
            // A zero vertical velocity matches neither branch, so the handle stays where it was
            // released.
            if (yvel > 0) {     //拖动View的速度大于0  ,即向下拉
                collapse();
            } else if (yvel < 0) {   //拖动View的速度小于0 ,即向上拉
                expand();
            }

        }
    };

    public void expand() {
        // Target top is the minTop from clampViewPositionVertical; smoothSlideViewTo returns true
        // only when movement is needed, and the invalidate then drives computeScroll.
        if (dragHelper.smoothSlideViewTo(dragView, getPaddingLeft(), getHeight() - contentHeight - dragView
                .getHeight()))
            ViewCompat.postInvalidateOnAnimation(this);
    }

    public void collapse() {
        if (dragHelper.smoothSlideViewTo(dragView, getPaddingLeft(), getHeight() - dragView.getHeight()))
            ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        // Passing true defers the helper's idle-state change; the loop repeats each frame until
        // settling ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }


}
