// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk). SDK start-up; keeps the config and hands out the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager manager;
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static synchronized TTAdManager init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        if (manager == null) {
            manager = new TTAdManager(context.getApplicationContext());
        }
        return manager;
    }

    public static synchronized TTAdManager getAdManager() {
        return manager;
    }

    static synchronized TTAdConfig getConfig() {
        return config;
    }
}
