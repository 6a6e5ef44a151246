// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk).
// Loads ads. There is no ad network: each load answers asynchronously on the main looper with a
// local ad object (a full-screen video ad, or a splash ad whose view counts down), so the app's
// ad flows run to their end; with no code id the load answers onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        MAIN.post(() -> {
            if (adSlot == null || adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty()) {
                listener.onError(40004, "code id is empty");
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    /** The ad answers at once, so the timeout the app passes is not waited for and onTimeout never comes. */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        MAIN.post(() -> {
            if (adSlot == null || adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty()) {
                listener.onError(40004, "code id is empty");
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }
}
