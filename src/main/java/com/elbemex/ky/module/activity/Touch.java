/*
 * Lets the user drag and pinch-zoom one resource bitmap inside an ImageView by rewriting the
 * view's image matrix. onCreate reads the display metrics, scales the bitmap down to fit them and
 * centers it. onTouch then switches between none, drag and zoom modes and rebuilds mMatrix from
 * savedMatrix, the snapshot taken when the gesture began. After each event limitScale bounds the
 * zoom, alignImage shifts the picture to be centered or to leave no gap at the screen edges, and
 * the result is pushed to the view.
 */
package com.elbemex.ky.module.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.elbemex.ky.R;

public class Touch extends Activity implements View.OnTouchListener {
    Matrix mMatrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    //这三个变量标识当前状态，也就是三个状态机
    static final int MODE_NONE = 0;
    static final int MODE_DRAG = 1;
    static final int MODE_ZOOM = 2;
    int mode = MODE_NONE;
    static final float MAX_SCALE = 4;
    PointF mPrev = new PointF();
    PointF mMid = new PointF();
    float oldDist = 1.f;
    ImageView mImgV;
    Bitmap mBitmap;
    float mMinScale;
    DisplayMetrics metrics;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scale);
        mImgV = (ImageView) findViewById(R.id.imag);
        mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_p_custom);
        mImgV.setImageBitmap(mBitmap);
        mImgV.setOnTouchListener(this);
//适应屏幕计算
        metrics = new DisplayMetrics();
        // The metrics must be read before fitToScreen and centerImage, which divide by and align
        // against the full display size rather than the view's size.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        fitToScreen();
        centerImage();
        mImgV.setImageMatrix(mMatrix);
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer index bits, so a second finger going down or up matches
        // ACTION_POINTER_DOWN or ACTION_POINTER_UP whichever pointer it is.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {//多点触摸
            case MotionEvent.ACTION_DOWN:

                savedMatrix.set(mMatrix);
                mPrev.set(event.getX(), event.getY());
                mode = MODE_DRAG;
                break;
            // Lifting any finger ends the gesture; a finger still on screen does not drag again
            // until all fingers lift and a new ACTION_DOWN arrives.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:

                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                oldDist = spacing(event);
                // Fingers closer than 10 pixels do not start a zoom, which also keeps oldDist from
                // being near zero when it later divides newDist.
                if (spacing(event) > 10f) {
                    savedMatrix.set(mMatrix);
                    midpoint(mMid, event);
                    mode = MODE_ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:

                if (mode == MODE_DRAG) {
                    // Restoring the snapshot first makes the offset relative to the gesture start:
                    // down at (100, 200) and a move to (130, 180) translate the snapshot by (30,
                    // -20).
                    mMatrix.set(savedMatrix);
                    mMatrix.postTranslate(event.getX() - mPrev.x, event.getY() - mPrev.y);

                } else if (mode == MODE_ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        mMatrix.set(savedMatrix);
                        // For example, fingers 100 px apart at pointer down and 150 px apart now
                        // give 1.5, scaled about the midpoint fixed at pointer down.
                        float tScale = newDist / oldDist;
                        mMatrix.postScale(tScale, tScale, mMid.x, mMid.y);
                    }
                }
                break;
        }
        limitScale();
        mImgV.setImageMatrix(mMatrix);

        // Returning true keeps the event stream, so later ACTION_MOVE events reach this listener.
        return true;
    }
    private void limitScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        if (mode == MODE_ZOOM) {
            // Both checks read the scale from before either change. Below the minimum the matrix
            // becomes a pure scale with its offset dropped, and centerImage places it again; above
            // 4 it reverts to the scale the gesture started from.
            if (values[Matrix.MSCALE_X] < mMinScale) {
                mMatrix.setScale(mMinScale, mMinScale);
            } if (values[Matrix.MSCALE_X] > MAX_SCALE) {
                mMatrix.set(savedMatrix);
            }
        }
        centerImage();
    }

    private void fitToScreen() {
        float scale;
        // The smaller ratio makes the whole bitmap fit: a 2160x1920 bitmap on a 1080x1920 display
        // gives min(0.5, 1.0) = 0.5.
        scale = Math.min((float) metrics.widthPixels / mBitmap.getWidth(),
                (float) metrics.heightPixels / mBitmap.getHeight());
//最小缩放
        mMinScale = scale;
        // A bitmap that already fits stays at scale 1, while mMinScale still records the larger
        // ratio that limitScale compares against.
        if (mMinScale < 1.0)
            mMatrix.postScale(mMinScale, mMinScale);
    }

    private void centerImage() {
        alignImage(true, true);
    }

    protected void alignImage(boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        matrix.set(mMatrix);
        float dw = 0;
        float dh = 0;

        // Mapping the bitmap bounds through a copy gives where the picture lands on screen without
        // touching mMatrix.
        RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        matrix.mapRect(rect);
        float height = rect.height();
        float width = rect.width();

        if (vertical) {
// Align vertical
            int screenHeight = metrics.heightPixels;
            if (height < screenHeight) {
                // A picture shorter than the screen is centered: height 960 with top 100 on a 1920
                // display gives dh = 480 - 100 = 380. A taller one is only shifted to close a gap
                // at the top or bottom.
                dh = (screenHeight - height) / 2 - rect.top;
            } else if (rect.top > 0) {
                dh = -rect.top;
            } else if (rect.bottom < screenHeight) {
                dh = screenHeight - rect.bottom;
            }
        }

        if (horizontal) {
            int screenWidth = metrics.widthPixels;
            if (width < screenWidth) {
                // Same rule as the vertical case, applied to the width.
                dw = (screenWidth - width) / 2 - rect.left;
            } else if (rect.left > 0) {
                dw = -rect.left;
            } else if (rect.right < screenWidth) {
                dw = screenWidth - rect.right;
            }
        }
        // Post-translating applies the shift after the existing scale, so dw and dh are in screen
        // pixels.
        mMatrix.postTranslate(dw, dh);
    }

    /**
     * @return 两点之间的距离
     */
    private float spacing(MotionEvent event) {
        // Reads pointers 0 and 1, so it is only called while at least two fingers are down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算两点的中点，结果写入 point
     */
    private void midpoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
}
