/*
 * Rounded-rectangle variant of the hover image view. It reads a corner radius attribute, 10px by
 * default, and both paths use that radius clamped to half the view's shorter side.
 */
package com.veltarel.baseframe.widgets.roundimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.veltarel.baseframe.R;

public class RoundImageView extends HoverImageView {
	private float	cornerRadius	= 10f;

	public RoundImageView(Context context) {
		// Without attrs the default 10px radius is kept.
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(attrs);
	}

	/**
	 * Runs after the superclass constructor, whose own private setup has already read colours and
	 * border width. This one adds only the radius.
	 */
	protected void setup(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundImageView);
			cornerRadius = a.getDimension(R.styleable.RoundImageView_edgeRadius, cornerRadius);
		a.recycle();
	}

	@Override
	public void buildClipPath(Path clipPath) {
		clipPath.reset();
		final int w = getWidth(), h = getHeight();
		// The radius is clamped to half the shorter side for this layout only, so a later larger
		// layout uses the full configured radius again.
		final float r = Math.min(cornerRadius, Math.min(w, h) * 0.5f);
		clipPath.addRoundRect(new RectF(0, 0, w, h), r,    r, Path.Direction.CW);
	}

	@Override
	public void buildBorderPath(Path borderPath) {
		borderPath.reset();
		final float hbw = getBorderWidth() * 0.5f;
		final int w = getWidth(), h = getHeight();
		// Same clamp as the clip path. For example, a 40×20 view with radius 30 uses 10.
		final float r = Math.min(cornerRadius, Math.min(w, h) * 0.5f);
		// The radius is not reduced by the half stroke, so the border corners use the same radius
		// as the clip corners.
		borderPath.addRoundRect(new RectF(hbw, hbw, w - hbw, h - hbw), r,     r, Path.Direction.CW);
	}
}
