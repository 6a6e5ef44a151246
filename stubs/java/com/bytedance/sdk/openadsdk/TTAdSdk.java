// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk). SDK start-up; hands out the ad manager (the config is not kept).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager manager;

    private TTAdSdk() {
    }

    public static synchronized TTAdManager init(Context context, TTAdConfig adConfig) {
        if (manager == null) {
            manager = new TTAdManager();
        }
        return manager;
    }

    public static synchronized TTAdManager getAdManager() {
        return manager;
    }
}
