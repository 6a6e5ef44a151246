// Stand-in for the Umeng SDK (com.umeng.socialize.PlatformConfig): the app keys of the share platforms. No share
// reaches a platform, so the keys are not kept.
package com.umeng.socialize;

public final class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
