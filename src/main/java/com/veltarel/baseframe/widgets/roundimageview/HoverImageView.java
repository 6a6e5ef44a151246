/*
 * ImageView forced to CENTER_CROP that draws a bitmap only inside a clip shape, then overlays a
 * pressed-state fill and a stroked border. `onLayout` rebuilds both shapes through the overridable
 * `buildClipPath` and `buildBorderPath`, which subclasses replace to change the outline. `onDraw`
 * composites the bitmap through the clip shape in an offscreen layer and then draws the overlays.
 * `onTouchEvent` keeps the pressed flag that the fill depends on.
 */
package com.veltarel.baseframe.widgets.roundimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.veltarel.baseframe.R;

public class HoverImageView extends ImageView {
	private static final ScaleType	scaleType		= ScaleType.CENTER_CROP;
	/**
	 * SRC_IN keeps source pixels only where the destination already has coverage, which here is
	 * the clip shape.
	 */
	private static final PorterDuffXfermode	srcInXfermode	= new PorterDuffXfermode(
																	PorterDuff.Mode.SRC_IN);

	private Path	borderPath;
	private Path	clipPath;
	private Paint	paint;

	private int	borderColor	= 0x44000000;
	private int	hoverColor	= 0x22000000;
	private RectF	bounds		= new RectF();

	private boolean	pressed;

	private float	borderWidth	= 1f;

	public HoverImageView(Context context) {
		super(context);
		setup(null);
	}

	public HoverImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(attrs);
	}

	public HoverImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(attrs);
	}

	private void setup(AttributeSet attrs) {
		if (attrs != null) {
			// Without attrs the field defaults stay in effect.
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundImageView);
				borderColor = a.getColor(R.styleable.RoundImageView_edgeColor, borderColor);
				hoverColor = a.getColor(R.styleable.RoundImageView_hoverColor, hoverColor);
				borderWidth = a.getDimension(R.styleable.RoundImageView_edgeWidth,	borderWidth);
			a.recycle();
		}

		borderPath = new Path();
		clipPath = new Path();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(borderWidth);

		// Calls the superclass setter directly so any override of `setScaleType` is bypassed.
		super.setScaleType(scaleType);

	}

	@Override
	protected void onDetachedFromWindow() {
		// Clears the drawable on detach, so a reattached view draws nothing until an image is set
		// again.
		setImageDrawable(null);
		super.onDetachedFromWindow();
	}

	protected void drawBorder(Canvas canvas) {
		// Style and colour are set on every call because `drawHoverFill` reuses the same paint.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(borderColor);
		canvas.drawPath(borderPath, paint);
	}

	protected void drawHoverFill(Canvas canvas) {
		// The fill needs both a clickable view and a press that `onTouchEvent` recorded.
		if ((isClickable()) && pressed) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(hoverColor);
			canvas.drawPath(clipPath, paint);
		}
	}

	public void buildBorderPath(Path borderPath) {
		borderPath.reset();
		final float hbw = borderWidth * 0.5f;
		// Insets by half the stroke so the stroke lies entirely inside the view. For example,
		// width 2 gives a rect from 1 to w−1.
		borderPath.addRect(hbw, hbw, getWidth() - hbw, getHeight() - hbw, Path.Direction.CW);
	}

	public void buildClipPath(Path clipPath) {
		clipPath.reset();
		clipPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Paths stay empty until the first layout that reports a change, and are not rebuilt
		// otherwise.
		if (changed) {
			buildClipPath(clipPath);
			buildBorderPath(borderPath);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final Drawable drawable = getDrawable();
		// In the layout editor, or with non-bitmap drawables, plain ImageView drawing is used with
		// no clip, hover fill or border.
		if (isInEditMode() || !(drawable instanceof BitmapDrawable)) {
			super.onDraw(canvas);
			return;
		}
		// This is the drawable's own paint, not the field: `super.onDraw` draws with it, so the
		// xfermode set below applies to the bitmap.
		final Paint paint = ((BitmapDrawable) drawable).getPaint();

		final Rect tb = drawable.getBounds();
		bounds.set(tb);
		// Maps the drawable bounds into view coordinates so the layer covers exactly where the
		// image lands.
		getImageMatrix().mapRect(bounds);
		final int saveCount = canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);

		paint.setAntiAlias(true);

		// Clears the layer, then paints the clip shape opaque white as the destination for SRC_IN.
		canvas.drawARGB(0, 0, 0, 0);

		paint.setColor(0xFFFFFFFF);
		canvas.drawPath(clipPath, paint);

		final Xfermode old = paint.getXfermode();
		paint.setXfermode(srcInXfermode);
		super.onDraw(canvas);
		// Restores the drawable paint's xfermode so later draws of this drawable composite
		// normally.
		paint.setXfermode(old);
		// Merges the layer first so the hover fill and border are drawn on top, outside the SRC_IN
		// step.
		canvas.restoreToCount(saveCount);
		drawHoverFill(canvas);
		drawBorder(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		final boolean handled = super.onTouchEvent(evt);

		// The pressed flag only changes when the superclass reports the event as handled.
		if (handled) {
			switch (evt.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					pressed = false;
					postInvalidate();
					break;

				case MotionEvent.ACTION_DOWN:
					pressed = true;
					postInvalidate();
					break;
			}
		}

		return handled;
	}

	public float getBorderWidth() {
		return borderWidth;
	}
}
