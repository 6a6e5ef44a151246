/*
 * A single sticker drawn on a canvas. setBitmap fits the bitmap into the middle of a container
 * view, then translate and scaleAndRotate edit one Matrix that draws the bitmap, along with
 * several axis-aligned rects that follow it. displayRect, frameRect and the two drawn icon rects
 * stay unrotated, and draw turns the canvas by the accumulated rotation. The two hit rects are
 * instead moved to the rotated on-screen handle positions for touch tests. setBitmap must run
 * before the other methods, because it creates the matrix and the rects.
 */
package com.lanrazo.ky;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public class StickerItem {

	// 按钮大小定义
	private static final int HANDLE_OFFSET_X = 25;
	private static final int HANDLE_OFFSET_Y = 25;

	/**
	 * Smallest allowed width as a fraction of initialWidth; a gesture that would shrink the
	 * sticker below it is dropped entirely.
	 */
	private static final float MIN_SCALE_RATIO = 0.15f;

	public Bitmap bitmap;
	public Matrix matrix;

	public RectF displayRect; // sticker bounds on screen
	RectF frameRect;
	public Rect srcRect; // bounds of the source bitmap

	public RectF rotateHitRect;
	public RectF deleteHitRect;
	/**
	 * Shared by all instances and decoded once, so the first constructor call fixes the icon size
	 * for every sticker.
	 */
	private static Bitmap deleteIcon, rotateIcon;

	public RectF deleteRect, rotateRect;
	private Rect iconSrcRect;
	private float initialWidth; // width at creation, used to limit scaling
	private float rotation = 0; // accumulated rotation in degrees
	boolean selected = false;

	private Paint redPaint=new Paint();
	private Paint extraPaint=new Paint();
	private Paint borderPaint2=new Paint();
	private Paint greenPaint=new Paint();

	public StickerItem(Context context) {
		borderPaint2.setColor(Color.BLACK);
		borderPaint2.setStyle(Paint.Style.STROKE);
		borderPaint2.setAntiAlias(true);
		borderPaint2.setStrokeWidth(4);
		redPaint = new Paint();
		redPaint.setColor(Color.RED);
		redPaint.setAlpha(120);
		greenPaint = new Paint();
		greenPaint.setColor(Color.GREEN);
		greenPaint.setAlpha(120);
		if (deleteIcon == null) {
			int iconSizePx = dpToPx(context, 20);
			deleteIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_delete);
			deleteIcon = Bitmap.createScaledBitmap(deleteIcon, iconSizePx, iconSizePx, true);
		}
		if (rotateIcon == null) {
			int iconSizePx = dpToPx(context, 20);
			rotateIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_rotate2);
			rotateIcon = Bitmap.createScaledBitmap(rotateIcon, iconSizePx, iconSizePx, true);
		}

	}

	public void setBitmap(Bitmap bmp, View container) {
		this.bitmap = bmp;
		srcRect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());

		// The width is the bitmap width capped at half the container width, and the height keeps
		// the aspect ratio: an 800x600 bitmap in a 1080x1920 view gives 540x405 with its top-left
		// at (270, 758). The container must already be laid out, because a zero width gives a
		// zero-size sticker.
		int initWidth = Math.min(bmp.getWidth(), container.getWidth() >> 1);
		int initHeight = initWidth * bmp.getHeight() / bmp.getWidth();
		int centeredLeft = (container.getWidth() >> 1) - (initWidth >> 1);
		int centeredTop = (container.getHeight() >> 1) - (initHeight >> 1);
		displayRect = new RectF(centeredLeft, centeredTop, centeredLeft + initWidth, centeredTop + initHeight);

		matrix = new android.graphics.Matrix();

		// Translating first and then scaling about the translated top-left keeps that corner
		// fixed, so the bitmap lands exactly on displayRect.
		matrix.postTranslate(displayRect.left, displayRect.top);
		matrix.postScale((float) initWidth / bmp.getWidth(), (float) initHeight / bmp.getHeight(), displayRect.left, displayRect.top);

		initialWidth= displayRect.width();

		selected = true;
		frameRect = new RectF(displayRect);
		expandFrame();
		iconSrcRect=new Rect(0,0,deleteIcon.getWidth(), deleteIcon.getHeight());
		// Each handle is a 50-pixel square centred on a frame corner, with delete at the top-left
		// and rotate at the bottom-right.
		deleteRect = new RectF(frameRect.left - HANDLE_OFFSET_X, frameRect.top - HANDLE_OFFSET_Y,
				frameRect.left + HANDLE_OFFSET_X, frameRect.top + HANDLE_OFFSET_Y);
		rotateRect = new RectF(frameRect.right - HANDLE_OFFSET_X, frameRect.bottom - HANDLE_OFFSET_Y,
				frameRect.right + HANDLE_OFFSET_X, frameRect.bottom + HANDLE_OFFSET_Y);
		// The hit rects start as copies; only they are rotated later, while the drawn rects stay
		// in unrotated frame coordinates.
		rotateHitRect = new RectF(rotateRect);
		deleteHitRect = new RectF(deleteRect);
	}

	private void expandFrame() {
		frameRect.left -= HANDLE_OFFSET_X;
		frameRect.right += HANDLE_OFFSET_X;
		frameRect.top -= HANDLE_OFFSET_Y;
		frameRect.bottom += HANDLE_OFFSET_Y;
	}

	public void translate(float dx, float dy) {
		matrix.postTranslate(dx, dy);
		displayRect.offset(dx,dy);

		this.frameRect.offset(dx,dy);

		this.deleteRect.offset(dx,dy);
		this.rotateRect.offset(dx,dy);
		this.rotateHitRect.offset(dx,dy);
		this.deleteHitRect.offset(dx,dy);

	}

	/**
	 * lastX and lastY are not read; x and y are the finger movement since the previous event. The
	 * vector from the sticker centre to the rotate handle is compared with that same vector plus
	 * the movement. Their length ratio gives the scale (100 px growing to 120 px scales by 1.2),
	 * and the angle between them gives the rotation.
	 */
	public void scaleAndRotate(float lastX, float lastY, float x, float y) {
		float displayRectCenterX = displayRect.centerX();
		float displayRectCenterY = displayRect.centerY();
		float l2c_x = rotateHitRect.centerX() - displayRectCenterX;
		float l2c_y = rotateHitRect.centerY() - displayRectCenterY;
		float r2c_x = x + rotateHitRect.centerX() - displayRectCenterX;
		float r2c_y = y + rotateHitRect.centerY() - displayRectCenterY;
		float lLenOfVector = (float) Math.sqrt(l2c_x * l2c_x + l2c_y * l2c_y);
		float rLenOfVector = (float) Math.sqrt(r2c_x * r2c_x + r2c_y * r2c_y);
		float dScale = rLenOfVector / lLenOfVector;

       // Check minimum scaling limit
		float scaledWidth = displayRect.width() * dScale;

		if (scaledWidth / initialWidth < MIN_SCALE_RATIO) {
			return;
		}
		// Apply scaling
		matrix.postScale(dScale, dScale, displayRect.centerX(), displayRect.centerY());
		scaleRectAroundCenter(displayRect, dScale);
		// Update frame rect
		frameRect.set(displayRect);
		expandFrame();

		// Update icons positions
		rotateRect.offsetTo(frameRect.right - HANDLE_OFFSET_X, frameRect.bottom - HANDLE_OFFSET_Y);
		deleteRect.offsetTo(frameRect.left - HANDLE_OFFSET_X, frameRect.top - HANDLE_OFFSET_Y);
		rotateHitRect.offsetTo(frameRect.right - HANDLE_OFFSET_X, frameRect.bottom - HANDLE_OFFSET_Y);
		deleteHitRect.offsetTo(frameRect.left - HANDLE_OFFSET_X, frameRect.top - HANDLE_OFFSET_Y);

		// Check angle validity
		double cosAngle = (l2c_x * r2c_x + l2c_y * r2c_y) / (lLenOfVector * rLenOfVector);
		// Float rounding can push the cosine slightly outside [-1, 1], where acos gives NaN; the
		// scale is already applied at this point, and only the rotation is skipped.
		if (cosAngle > 1.0 || cosAngle < -1.0) {
			return;
		}

		// Calculate cross product to determine direction
		float crossProduct = l2c_x * r2c_y - r2c_x * l2c_y;
		// With y pointing down, a positive cross product means the finger moved clockwise on
		// screen, which is the positive direction of postRotate and canvas.rotate.
		int sign = (crossProduct > 0) ? 1 : -1;
		float angle = sign * (float) Math.toDegrees(Math.acos(cosAngle));

		// Accumulate rotation angle
		rotation += angle;
		// Apply rotation
		matrix.postRotate(angle, displayRect.centerX(), displayRect.centerY());

		rotateRectAround(rotateHitRect, displayRect.centerX(), displayRect.centerY(), rotation);
		rotateRectAround(deleteHitRect, displayRect.centerX(), displayRect.centerY(), rotation);
	}



	public void draw(Canvas canvas) {
		canvas.drawBitmap(bitmap, matrix, null);
		if (selected) {
			canvas.save();
			// The frame centre equals the bitmap centre because expandFrame pads all sides
			// equally, so the outline turns with the bitmap.
			canvas.rotate(rotation, frameRect.centerX(), frameRect.centerY());
			canvas.drawRoundRect(frameRect, 10, 10, borderPaint2);
			canvas.drawBitmap(deleteIcon, iconSrcRect, deleteRect, null);
			canvas.drawBitmap(rotateIcon, iconSrcRect, rotateRect, null);
			canvas.restore();
		}

	}
	public int dpToPx(Context ctx, float dp) {
		float density = ctx.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f); // +0.5f 四舍五入
	}

	private static void scaleRectAroundCenter(RectF rect, float scale) {
		float width = rect.width();
		float height = rect.height();
		float newWidth = width * scale;
		float newHeight = height * scale;
		// Half of the size change goes to each side, so the centre stays put: a width of 100
		// scaled by 1.2 moves left and right out by 10.
		float dx = (newWidth - width) / 2;
		float dy = (newHeight - height) / 2;
		rect.left -= dx;
		rect.top -= dy;
		rect.right += dx;
		rect.bottom += dy;
	}

	private static void rotateRectAround(RectF rect, float centerX, float centerY, float degrees) {
		float rectCenterX = rect.centerX();
		float rectCenterY = rect.centerY();
		float sin = (float) Math.sin(Math.toRadians(degrees));
		float cos = (float) Math.cos(Math.toRadians(degrees));
		float translatedX = rectCenterX - centerX;
		float translatedY = rectCenterY - centerY;
		// Rotates the rect's centre about the pivot and applies the result as an offset; the rect
		// keeps its size and stays axis-aligned.
		float offsetX = centerX + translatedX * cos - translatedY * sin - rectCenterX;
		float offsetY = centerY + translatedY * cos + translatedX * sin - rectCenterY;
		rect.offset(offsetX, offsetY);
	}

}
