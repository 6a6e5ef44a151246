// Stand-in for the LanSong video SDK (com.lansosdk.videoeditor.LanSoEditor): SDK start-up.
// a(Context, String) is the obfuscated initSDK; it keeps the application context.
package com.lansosdk.videoeditor;

import android.content.Context;

public final class LanSoEditor {
    static Context appContext;

    private LanSoEditor() {
    }

    public static void initSDK(Context context, String key) {
        appContext = context.getApplicationContext();
    }

    public static void a(Context context, String key) {
        initSDK(context, key);
    }
}
