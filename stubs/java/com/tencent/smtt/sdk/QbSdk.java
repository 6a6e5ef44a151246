// Stand-in for Tencent X5 / TBS (com.tencent.smtt.sdk.QbSdk). There is no X5 core to download:
// initX5Environment answers at once (on the main looper) that the core is ready and that the X5
// view is not used (false), so com.tencent.smtt.sdk.WebView runs on the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public final class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private QbSdk() {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }

    /** The settings are for the X5 core, which is not here. */
    public static void initTbsSettings(Map<String, Object> settings) {
    }
}
