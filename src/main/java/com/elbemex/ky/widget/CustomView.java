/*
 * Draws a red filled circle behind the TextView's text, inside a square box. onMeasure forces
 * equal width and height, and onDraw centres the circle in that box.
 */
package com.elbemex.ky.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomView extends TextView {

    private Paint paint;
    private Rect bounds;

    public CustomView(Context context) {
        super(context);
        init();
    }

    /**
     * XML inflation uses this constructor.
     */
    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * One Paint is built once and reused by every onDraw; anti-aliasing and dithering smooth the
     * circle's edge.
     */
    private void init() {
        this.bounds = new Rect();
        // 获取画笔
        this.paint = new Paint();
        this.paint.setColor(Color.RED);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
    }

    public CustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取宽度测量规格中的mode
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // 获取宽度测量规格中的size
        int widthByte = MeasureSpec.getSize(widthMeasureSpec);
        // 获取高度测量规格中的mode
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 获取高度测量规格中的size
        int heightByte = MeasureSpec.getSize(heightMeasureSpec);

        // If either side is EXACTLY, both take the larger size: width EXACTLY 100 and height
        // AT_MOST 300 give 300 by 300. Otherwise a fixed 48 by 48 pixels is used, and the text's
        // size plays no part.
        if (widthMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.EXACTLY) {
            // 取最大的
            widthByte = heightByte = Math.max(widthByte, heightByte);
        } else {
            widthByte = heightByte = 48;
        }

        // 设置控件的宽度和高度
        setMeasuredDimension(widthByte, heightByte);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // 画圆的圆心x坐标为空间的宽度的一半
        int x = getWidth() / 2;
        // 画圆的圆心y坐标为空间的高度的一半
        int y = getHeight() / 2;
        // 圆形半径为宽度和高度中较大的值的一半
        int r = Math.max(getWidth(), getHeight()) /2;

        // Painted before super.onDraw so the text lands on top of the circle; in the square box
        // the radius reaches each edge.
        canvas.drawCircle(x, y, r, paint);

        super.onDraw(canvas);
    }
}
