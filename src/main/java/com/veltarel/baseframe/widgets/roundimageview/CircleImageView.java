/*
 * Circular variant of the hover image view: both paths become circles centred in the view with
 * radius half the shorter side.
 */
package com.veltarel.baseframe.widgets.roundimageview;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

public class CircleImageView extends HoverImageView {

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CircleImageView(Context context) {
		super(context);
		init();
	}

	protected void init() {
		// no-op
	}

	@Override
	public void buildClipPath(Path clipPath) {
		clipPath.reset();
		final int w = getWidth(), h = getHeight();
		clipPath.addCircle(w * 0.5f, h * 0.5f, Math.min(w, h) * 0.5f,
				Path.Direction.CW);
	}

	@Override
	public void buildBorderPath(Path borderPath) {
		borderPath.reset();
		final float hbw = getBorderWidth() * 0.5f;
		final int w = getWidth(), h = getHeight();
		// The border radius shrinks by half the stroke width so the stroke stays inside the clip
		// circle. For example, a 100×80 view with a 2px border gets radius 39.
		borderPath.addCircle(w * 0.5f, h * 0.5f,
				Math.min(w, h) * 0.5f - hbw, Path.Direction.CW);
	}

}
