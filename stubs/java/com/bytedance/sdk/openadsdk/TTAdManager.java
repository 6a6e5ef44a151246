// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk). Makes the ad loaders. No ad network: permissions are not asked for.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The real SDK asks for phone-state/location permissions here; the stand-in needs none. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
