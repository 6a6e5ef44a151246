// Stand-in for BounceView (com.bounceviewlib): a full-screen overlay (a RelativeLayout holding
// the menu). startAnim() opens it: the background colour spreads (ROUND: a circle growing
// from the bottom centre; ALPHA: fades in; TRANS: slides up; NONE: at once) and the children
// bounce up into place over the content duration. closeAnim() plays it backwards, hides the
// overlay and calls the OnPubCloseListener.
// Background blur is accepted but not drawn. While open the overlay holds the focus, and back closes it.
package com.bounceviewlib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

public class BounceView extends RelativeLayout {

    /** The overlay has closed. */
    public interface OnPubCloseListener {
        void onPubClose();
    }

    /** Style of the background animation. */
    public enum Style {
        NONE, TRANS, ROUND, ALPHA
    }

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Style style = Style.ROUND;
    private long contentDuration = 300;
    private OnPubCloseListener closeListener;
    private float bgProgress;
    private ValueAnimator bgAnimator;
    private ValueAnimator contentAnimator;
    private boolean open;

    public BounceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0xcc000000);
        setWillNotDraw(false);
        setVisibility(GONE);
    }

    public void setBgAnimStyle(Style style) {
        this.style = style;
    }

    public void setBounceBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setOnPubCloseListener(OnPubCloseListener listener) {
        closeListener = listener;
    }

    public void setContentAnimDuration(long duration) {
        contentDuration = duration;
    }

    public void setBounceBgBlur(boolean blur) {
    }

    /** Shows the overlay. */
    public void startAnim() {
        if (open) {
            return;
        }
        open = true;
        setVisibility(VISIBLE);
        setClickable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        animateBackground(0f, 1f, null);
        animateContent(true);
    }

    /** Hides the overlay, then tells the close listener. */
    public void closeAnim() {
        if (!open) {
            return;
        }
        open = false;
        animateContent(false);
        animateBackground(bgProgress, 0f, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!open) {
                    setVisibility(GONE);
                    if (closeListener != null) {
                        closeListener.onPubClose();
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_BACK && open) || super.onKeyDown(keyCode, event);
    }

    /** Back while open: closes the overlay instead of reaching the activity. */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && open) {
            closeAnim();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void animateBackground(float from, float to, AnimatorListenerAdapter end) {
        if (bgAnimator != null) {
            bgAnimator.removeAllListeners();
            bgAnimator.cancel();
        }
        bgAnimator = ValueAnimator.ofFloat(from, to);
        bgAnimator.setDuration(style == Style.NONE ? 0 : contentDuration + 100);
        bgAnimator.setInterpolator(new DecelerateInterpolator());
        bgAnimator.addUpdateListener(an -> {
            bgProgress = (Float) an.getAnimatedValue();
            invalidate();
        });
        if (end != null) {
            bgAnimator.addListener(end);
        }
        bgAnimator.start();
    }

    private void animateContent(boolean in) {
        if (contentAnimator != null) {
            contentAnimator.cancel();
        }
        final float distance = Math.max(getHeight(), getResources().getDisplayMetrics().heightPixels) / 3f;
        contentAnimator = in ? ValueAnimator.ofFloat(1f, 0f) : ValueAnimator.ofFloat(0f, 1f);
        contentAnimator.setDuration(contentDuration);
        contentAnimator.setInterpolator(in ? new OvershootInterpolator(1.5f) : new DecelerateInterpolator());
        contentAnimator.addUpdateListener(an -> {
            float f = (Float) an.getAnimatedValue();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setTranslationY(f * distance);
                child.setAlpha(1f - Math.min(1f, f));
            }
        });
        contentAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        int alpha = bgPaint.getAlpha();
        switch (style) {
            case ROUND:
                canvas.drawCircle(w / 2f, h, (float) Math.hypot(w / 2f, h) * bgProgress, bgPaint);
                break;
            case ALPHA:
                bgPaint.setAlpha((int) (alpha * bgProgress));
                canvas.drawRect(0, 0, w, h, bgPaint);
                bgPaint.setAlpha(alpha);
                break;
            case TRANS:
                canvas.drawRect(0, h * (1f - bgProgress), w, h, bgPaint);
                break;
            default:
                if (bgProgress > 0) {
                    canvas.drawRect(0, 0, w, h, bgPaint);
                }
                break;
        }
        super.dispatchDraw(canvas);
    }
}
