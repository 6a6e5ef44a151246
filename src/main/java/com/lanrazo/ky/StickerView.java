/*
 * Holds stickers in an insertion-ordered map keyed by increasing ids and draws them in that order,
 * so later stickers cover earlier ones. A touch-down picks a mode by testing each sticker's delete
 * handle, rotate handle and body, in that order. Move events then pass the deltas from lastX/lastY
 * to translate or scaleAndRotate on selectedItem, and up or cancel returns the mode to MODE_NONE.
 */
package com.lanrazo.ky;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;

public class StickerView extends View {

	public StickerItem selectedItem;
	private static int MODE_NONE = 0, MODE_DRAG = 1, MODE_DELETE = 2, MODE_ROTATE = 3;

	private Paint paint;
	private int mode;
	public float lastX, lastY;
	private LinkedHashMap<Integer, StickerItem> stickers;
	private int nextId;

	private Context context;


	public StickerView(Context context) {
		super(context);
		init(context);
	}

	public StickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {

		paint = new Paint();
		stickers = new LinkedHashMap<Integer, StickerItem>();
		this.context = context;
		mode = MODE_NONE;

		paint.setColor(Color.RED);
		paint.setAlpha(100);

	}

	public void addSticker(Bitmap bmp) {
		StickerItem sticker = new StickerItem(getContext());
		sticker.setBitmap(bmp,this);
		if (selectedItem != null) {
			selectedItem.selected = false;
		}
		selectedItem = sticker;
		// The pre-increment makes the first id 1, so the -1 sentinel used for deleteKey never
		// matches a real id.
		stickers.put(++nextId, sticker);
		invalidate();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for(Integer stickerKey:stickers.keySet()){
			stickers.get(stickerKey).draw(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = super.onTouchEvent(event);
		int action = event.getAction();
		float eventX = event.getX();
		float eventY = event.getY();
		int deleteKey=-1;
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// The loop does not stop at a hit, so when stickers overlap, the last match in
				// iteration order (the one drawn on top) decides the mode and the selection.
				for (Integer id : stickers.keySet()) {

					StickerItem sticker = stickers.get(id);
					// Action Down on Delete
					if (sticker.deleteHitRect.contains(eventX,
							eventY)) {
						// Removal waits until after the loop, because removing from the map while
						// iterating its key set would throw ConcurrentModificationException.
						deleteKey=id;
						mode = MODE_DELETE;

						// Action Down on Rotate
					} else if (sticker.rotateHitRect.contains(eventX,
							eventY)) {
						if (selectedItem != null) {
							selectedItem.selected = false;
						}
						selectedItem = sticker;
						selectedItem.selected = true;
						mode = MODE_ROTATE;
						lastX = eventX;
						lastY = eventY;
						handled = true;

						// Action Down on bitmap
					} else if (sticker.displayRect.contains(eventX,
							eventY)) {
						if (selectedItem != null) {
							selectedItem.selected = false;
						}

						selectedItem = sticker;
						sticker.selected = true;
						mode = MODE_DRAG;
						lastX = eventX;
						lastY = eventY;
						handled = true;
					}

				}
				// Touch outside every sticker clears the selection
				if (!handled && selectedItem != null && mode == MODE_NONE) {
					selectedItem.selected = false;
					selectedItem = null;

					invalidate();
				}
				// The delete goes through only if no later sticker claimed the same touch and
				// changed the mode.
				if(deleteKey>0&&mode==MODE_DELETE){
					stickers.remove(deleteKey);
					mode=MODE_NONE;
					invalidate();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == MODE_DRAG) {
					float dx = eventX - lastX;
					float dy = eventY - lastY;

					if (selectedItem != null) {
						selectedItem.translate(dx, dy);
						invalidate();
					}
					// lastX/lastY advance after each move, so each event contributes only its own
					// delta.
					lastX = eventX;
					lastY = eventY;
				} else if (mode == MODE_ROTATE) {
					float dx = eventX - lastX;
					float dy = eventY - lastY;
					if (selectedItem != null) {
						selectedItem.scaleAndRotate(lastX, lastY, dx, dy);
						invalidate();
					}
					lastX = eventX;
					lastY = eventY;
				}
				handled = true;
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mode = MODE_NONE;
				handled = false;
				break;
		}
		return handled;
	}

	/**
	 * Returns the same map the view draws from, so changes made through it appear on the next
	 * redraw.
	 */
	public LinkedHashMap<Integer, StickerItem> getBank() {
		return stickers;

	}

	public void clearStickers() {
		stickers.clear();
		invalidate();
	}

	/**
	 * Only clears the flags; selectedItem keeps its reference.
	 */
	public void deselectAll() {
		if (stickers != null) {
			for (Integer id : stickers.keySet()) {
				StickerItem sticker = stickers.get(id);
				sticker.selected = false;
			}

			invalidate();
		}
	}


}
