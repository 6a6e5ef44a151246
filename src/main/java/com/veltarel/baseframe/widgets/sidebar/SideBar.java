/*
 * Vertical index bar that draws its letters in equal-height slots from top to bottom. A touch maps
 * its y position to a slot, notifies the listener, shows the letter in an optional hint TextView
 * and redraws it highlighted. Lifting or cancelling clears the highlight, background and hint. The
 * setters chain and ignore empty values.
 */
package com.veltarel.baseframe.widgets.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SideBar extends View
{
	// 触摸事件
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	// 26个字母
	private String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	//手指按下时选中的index,默认没有
	private int touchIndex = -1;
	//要弹出的textview
	private TextView hintView;
	private Paint paint;

	/**
	 * Runs before the constructor body, converting 14dp to pixels with the screen density.
	 */
	private int textSize = (int) (14 * getContext().getResources().getDisplayMetrics().density);
	private int textColor;
	private int selectedColor;
	private int touchBackgroundColor;

	public SideBar(Context context, AttributeSet attrs)
	{
		// The one-argument constructor passes null attrs here, and defStyle defaults to 0.
		this(context, attrs, 0);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		textColor = Color.BLACK;
		selectedColor = Color.BLUE;
		touchBackgroundColor = Color.TRANSPARENT;
		initPaint();
	}

	//弹出的提示框
	public SideBar setHintView(TextView hintView){
		this.hintView = hintView;
		return this;
	}
	public SideBar setLetters(String[] letters){
		// Null or empty arrays leave the current letters, so the bar never has zero slots.
		if(letters != null && letters.length != 0) {
			this.letters = letters;
		}
		return this;
	}
	public SideBar setSelectedColor(int selectedColor) {
		// Transparent, and zero size below, are treated as "keep current", so these setters cannot
		// choose them.
		if(selectedColor != Color.TRANSPARENT) {
			this.selectedColor = selectedColor;
		}
		return this;
	}
	public SideBar setTextColor(int textColor) {
		if(textColor != Color.TRANSPARENT) {
			this.textColor = textColor;
		}
		return this;
	}
	public SideBar setTextSize(int textSize) {
		if(textSize != 0) {
			this.textSize = textSize;
		}
		return this;
	}
	public SideBar setTouchBackgroundColor(int touchBackgroundColor) {
		if(touchBackgroundColor != Color.TRANSPARENT) {
			this.touchBackgroundColor = touchBackgroundColor;
		}
		return this;
	}
	private void initPaint(){
		paint = new Paint();
		paint.setAntiAlias(true);
	}
	public SideBar(Context context)
	{
		this(context, null);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int height = getHeight();// 获取对应高度
		int width = getWidth(); // 获取对应宽度
		// Integer division leaves any remainder blank at the bottom. For example, height 545 with
		// 27 letters gives 20px slots and 5 spare pixels.
		int singleHeight = height / letters.length;// 获取每一个字母的高度

		for (int i = 0; i < letters.length; i++)
		{
			// In the editor the colour is not set, so the reset paint's default is used.
			if(!isInEditMode()) {
				paint.setColor(textColor);
			}
			paint.setTextSize(textSize);
			// 选中的状态
			if (i == touchIndex)
			{
				paint.setColor(selectedColor);
				paint.setFakeBoldText(true);
			}
			// x坐标等于中间-字符串宽度的一半.
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			// Baseline at the bottom of slot i, so slot 0 is drawn between 0 and `singleHeight`.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// Reset drops the selected colour and bold so the next letter starts plain.
			// Anti-aliasing must then be re-enabled.
			paint.reset();
			paint.setAntiAlias(true);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		final int action = event.getAction();
		final float y = event.getY();
		int oldTouchIndex = this.touchIndex;
		OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
		// Example: height 540, 27 letters and y = 100 give 5.0, which is index 5, "F". Small
		// negative y truncates toward zero to index 0, and y at or beyond the height is rejected
		// below.
		final int touchIndex = (int) (y / getHeight() * letters.length);

		switch (action)
		{
			// ACTION_UP and ACTION_CANCEL reset the bar and hide the hint.
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
			setBackgroundColor(Color.TRANSPARENT);
			this.touchIndex = -1;
			invalidate();
			if (hintView != null) {
				hintView.setVisibility(INVISIBLE);
			}
			break;

			default:
			// Applies the touch background on down and every move, not only when the letter
			// changes.
			setBackgroundColor(touchBackgroundColor);
			// Firing only on a change avoids repeat callbacks while the finger stays within one
			// slot.
			if (oldTouchIndex != touchIndex && touchIndex >= 0 && touchIndex < letters.length)
			{
				if (listener != null) {
					listener.onTouchingLetterChanged(letters[touchIndex]);
				}
				//提示字母
				if (hintView != null)
				{
					hintView.setText(letters[touchIndex]);
					hintView.setVisibility(VISIBLE);
				}
				this.touchIndex = touchIndex;
				//更新view
				invalidate();
			}
			break;
		}
		// Consuming every event, including the down, keeps later moves and the up coming to this
		// view.
		return true;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener)
	{
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	//接口
	public interface OnTouchingLetterChangedListener
	{
		public void onTouchingLetterChanged(String s);
	}
}
