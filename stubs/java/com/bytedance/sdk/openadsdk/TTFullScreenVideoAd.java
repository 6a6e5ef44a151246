// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk).
// A loaded full-screen video ad. showFullScreenVideoAd "plays" it: onAdShow at once, then after
// PLAY_MILLIS onVideoComplete and onAdClose, all on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    /** How long the stand-in video "plays". */
    public static final long PLAY_MILLIS = 1000;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The stand-in's ads download nothing, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** An ad is shown once; later calls do nothing. */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneTag) {
        if (shown) {
            return;
        }
        shown = true;
        TTAdNative.MAIN.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        TTAdNative.MAIN.postDelayed(() -> {
            if (listener != null) {
                listener.onVideoComplete();
                listener.onAdClose();
            }
        }, PLAY_MILLIS);
    }
}
