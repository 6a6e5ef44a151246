/*
 * Animates a TextView's text from a derived start value to a chosen end value using ValueAnimator.
 * `setIntNumber` or `setFloatNumber` sets the end value, the start value and the integer or float
 * mode. `setDuration` sets the length, and `start` launches the matching animator unless one is
 * already running. Each frame writes the text. On the frame whose fraction reaches 1, the state
 * goes back to stopped and the end listener fires, so the number must be set before `start`.
 */
package com.veltarel.baseframe.widgets.risenumbertextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 自定义数字增长类
 */
public class RiseNumberTextView extends TextView implements RiseNumberBase {

    private static final int STATE_STOPPED = 0;
    private static final int STATE_RUNNING = 1;
    private int state = STATE_STOPPED;

    /**
     * Ascending limits used by `countDigits`. The final `Integer.MAX_VALUE` guarantees the loop
     * stops for any int.
     */
    static final int[] DIGIT_THRESHOLDS = {9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};
    private float startValue;
    private float endValue;
    private long duration = 1500;
    /**
     * Float frames print with exactly two decimals, so 3.5 shows as "3.50" and 0 as "0.00".
     */
    private DecimalFormat format = new DecimalFormat("##0.00");
    /**
     * 1 selects the integer animator and 2 the float one. The default 2 means calling `start` with
     * no setter animates 0.00 to 0.00.
     */
    private int numberType = 2;
    private EndListener endListener = null;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //表示动画是否正在执行
    public boolean isRunning() {
        return (this.state == 1);
    }

    /**
     * 浮点数动画
     */
    private void startFloatAnimation() {
        ValueAnimator va = ValueAnimator.ofFloat(startValue, endValue);
        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Depends on format, which is assigned when the view is created.
                String tsf = format.format(Float.parseFloat(animation.getAnimatedValue().toString()));
                RiseNumberTextView.this.setText(tsf);
                // Only the final frame reaches fraction 1, so the listener fires once per run and
                // `start` becomes usable again.
                if (animation.getAnimatedFraction() >= 1.0f) {
                    state = STATE_STOPPED;
                    if (endListener != null) {
                        endListener.onEnd();
                    }
                }
            }
        });
        va.start();
    }

    /**
     * 整型动画
     */
    private void startIntAnimation() {
        // Casting truncates both ends; integer mode always sets integral values, so nothing is
        // lost there.
        ValueAnimator va = ValueAnimator.ofInt((int) startValue, (int) endValue);
        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RiseNumberTextView.this.setText(animation.getAnimatedValue().toString());
                if (animation.getAnimatedFraction() >= 1.0f) {
                    state = STATE_STOPPED;
                    if (endListener != null) {
                        endListener.onEnd();
                    }
                }
            }
        });
        va.start();
    }

    /**
     * 求数字范围区间,参照DIGIT_THRESHOLDS = new int[] {9, 99, 999, ...}
     * 9? or 99 ？or 99 ....
     * @param number 结束位置
     * @return 数字范围区间
     */
    static int countDigits(int number) {
        int i = 0;
        // Returns the decimal digit count for non-negative numbers. Zero and negatives stop at
        // index 0 and give 1.
        while (number > DIGIT_THRESHOLDS[i]) {
            ++i;
        }
        // Example: 12345 exceeds 9999 but not 99999, so the loop stops at index 4 and returns 5.
        return i + 1;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Resets the formatter to the same two-decimal pattern after inflation from XML.
        format = new DecimalFormat("##0.00");
    }

    @Override
    public void start() {
        // A call made while running is ignored. A number set mid-run only applies to the next
        // `start`.
        if (!isRunning()) {
            state = STATE_RUNNING;
            if (numberType == 1) {
                startIntAnimation();
            } else {
                startFloatAnimation();
            }
        }
    }

    @Override
    public RiseNumberTextView setFloatNumber(float number) {
        endValue = number;
        numberType = 2;

        // Above 1000 the animation covers only the last two digit places. For example, 12345 has 5
        // digits, so it starts at 12345 − 1000 = 11345, and 1500 starts at 1400. At or below 1000
        // it starts from half, so 800 starts at 400.
        if (number > 1000) {
            int digit = countDigits((int) number);
            // Floats beyond the int range cast to `Integer.MAX_VALUE`, giving 10 digits and a
            // start 10^8 below the end.
            startValue = number - (float) Math.pow(10.0, digit - 2);
        } else {
            startValue = number / 2;
        }

        return this;
    }

    @Override
    public RiseNumberTextView setIntNumber(int number) {
        endValue = number;
        numberType = 1;

        if (number > 1000) {
            int digit = countDigits(number);
            startValue = number - (float) Math.pow(10.0, digit - 2);
        } else {
            // Integer division happens before storing, so 7 starts at 3. Negative ends start at
            // half and count down, for example −10 runs from −5 to −10.
            startValue = number / 2;
        }

        return this;
    }

    @Override
    public RiseNumberTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void setOnEnd(EndListener callback) {
        // Replaces any earlier listener. Passing null silences the end callback.
        endListener = callback;
    }

    public interface EndListener {
        /**
         * 动画结束的时候执行
         */
        void onEnd();
    }

}
