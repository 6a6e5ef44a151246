/*
 * Builds a video from a folder of frames off the main thread and reports success to one static
 * listener. createVideo reads the frame rate and hands the encoding to an io thread through
 * RxJavaUtil.run. The result comes back on the main thread, where the listener is called only on
 * success.
 */
package com.lanrazo.ky;

import android.util.Log;

import com.lanrazo.weixinrecorded.util.MyVideoEditor;
import com.lanrazo.weixinrecorded.util.RxJavaUtil;
import com.lanrazo.weixinrecorded.util.SharePreferenceUtil;

/**
 * Turns the numbered frames of a folder into {@code <folder>/test.mp4}, at the frame rate of the
 * "zhenNum" setting, and then tells the finish listener on the main thread.
 */
public class VideoCapture {

    private static final String TAG = "VideoCapture";
    /**
     * Shared by all calls. The listener told is whichever one is set when a job finishes, so set
     * it before createVideo.
     */
    private static OnFinishListener finishListener;

    public static void setFinishListener(OnFinishListener listener) {
        finishListener = listener;
    }

    public static void createVideo(final String dir, final int width, final int height) {
        // If the preferences were never opened, the setting can't be read and 5 frames a second is
        // used.
        final int frameRate = SharePreferenceUtil.preferences == null ? 5 : SharePreferenceUtil.getIntValue("zhenNum", 5);
        RxJavaUtil.run(new RxJavaUtil.OnRxAndroidListener<Boolean>() {
            @Override
            public Boolean doInBackground() {
                return new MyVideoEditor().framesToVideo(dir, frameRate, width, height, dir + "/test.mp4");
            }

            @Override
            public void onFinish(Boolean success) {
                // On false, or on an exception (onError below), the failure is only logged and the
                // listener hears nothing.
                if (!success) {
                    Log.e(TAG, "createVideo failed for " + dir);
                    return;
                }
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "createVideo failed for " + dir, e);
            }
        });
    }
}
