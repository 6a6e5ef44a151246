// Stand-in for the LanSong video SDK (com.lansosdk.videoeditor.LanSoEditor): SDK start-up.
// a(Context, String) is the obfuscated initSDK; there is nothing to start, so it does nothing.
package com.lansosdk.videoeditor;

import android.content.Context;

public final class LanSoEditor {
    private LanSoEditor() {
    }

    public static void initSDK(Context context, String key) {
    }

    public static void a(Context context, String key) {
        initSDK(context, key);
    }
}
