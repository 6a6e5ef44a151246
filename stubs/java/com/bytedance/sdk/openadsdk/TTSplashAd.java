// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk).
// A loaded splash ad. Its view is a plain countdown label; when the view is attached the ad
// calls onAdShow, then onAdTimeOver after COUNTDOWN_MILLIS; tapping the label calls onAdSkip.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    public static final long COUNTDOWN_MILLIS = 3000;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final TextView view;
    private AdInteractionListener listener;
    private boolean done;
    private final Runnable timeOver = this::timeOver;

    TTSplashAd(Context context) {
        view = new TextView(context);
        view.setGravity(Gravity.TOP | Gravity.END);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setText("跳过");
        view.setOnClickListener(v -> {
            if (!done) {
                done = true;
                TTAdNative.MAIN.removeCallbacks(timeOver);
                if (listener != null) {
                    listener.onAdSkip();
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, getInteractionType());
                }
                TTAdNative.MAIN.postDelayed(timeOver, COUNTDOWN_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                TTAdNative.MAIN.removeCallbacks(timeOver);
            }
        });
    }

    private void timeOver() {
        if (!done) {
            done = true;
            if (listener != null) {
                listener.onAdTimeOver();
            }
        }
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The stand-in's ads download nothing, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
