package com.lanrazo.ky;

/** Told when {@link VideoCapture} has written its video. */
public interface OnFinishListener {
    void onFinish();
}
