/*
 * Contract for a text view that animates a number rising to an end value; the setters chain and
 * `start` runs the animation.
 */
package com.veltarel.baseframe.widgets.risenumbertextview;

/**
 *  数字增长接口
 */
public interface RiseNumberBase {
    /**设置结束的数字**/
    RiseNumberTextView setFloatNumber(float endNumber);

    /** 设置结束的数字 **/
    RiseNumberTextView setIntNumber(int endNumber);

    /**设置持续时间 **/
    RiseNumberTextView setDuration(long duration);

    void start();

    void setOnEnd(RiseNumberTextView.EndListener callback);
}
