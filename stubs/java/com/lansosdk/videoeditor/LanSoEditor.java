// Stand-in for the LanSong video SDK (com.lansosdk.videoeditor.LanSoEditor): SDK start-up.
// There is nothing to start, so initSDK does nothing.
package com.lansosdk.videoeditor;

import android.content.Context;

public final class LanSoEditor {
    private LanSoEditor() {
    }

    public static void initSDK(Context context, String key) {
    }
}
