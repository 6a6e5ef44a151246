// Stand-in for the Umeng SDK (com.umeng.commonsdk.UMConfigure): analytics start-up. Nothing is sent anywhere; the
// settings are only kept.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    private static boolean initialized;
    private static boolean logEnabled;
    private static boolean encryptEnabled;
    private static boolean processEvent;
    private static String appKey;
    private static String channel;

    private UMConfigure() {
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initialized = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }
}
