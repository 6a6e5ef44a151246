/*
 * Ends a bulk save: after the delay it shows the success toast and dismisses the download dialog,
 * unless the activity is already destroyed.
 */
package com.elbemex.ky.module.activity;

import unnamed.ToastUtils2;

class DismissRunnable implements Runnable {
    final ShowToastRunnable owner;

    DismissRunnable(ShowToastRunnable showToastRunnable) {
        owner = showToastRunnable;
    }

    @Override
    public void run() {
        // Reaches the activity through ShowToastRunnable, then SaveImagesRunnable, then
        // SaveImagesCallback.
        if (owner.owner.owner.activity.isDestroyed()) {
            return;
        }
        ToastUtils2.show("下载成功!");
        owner.owner.owner.activity.progressDialog.dismiss();
    }
}
