/*
 * Runs on the UI thread and posts DismissRunnable 4000 ms later on a Handler tied to that thread's
 * looper.
 */
package com.elbemex.ky.module.activity;

import android.os.Handler;

class ShowToastRunnable implements Runnable {
    final SaveImagesRunnable owner;

    ShowToastRunnable(SaveImagesRunnable saveImagesRunnable) {
        owner = saveImagesRunnable;
    }

    @Override
    public void run() {
        new Handler().postDelayed(new DismissRunnable(this), 4000);
    }
}
