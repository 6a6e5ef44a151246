package com.elbemex.ky.module.activity;

import java.util.List;

import unnamed.PermissionCallback;
import unnamed.ToastUtils2;

/**
 * Handles the permission result for a bulk save. On grant it saves paths on a new thread; on
 * denial it shows a toast and dismisses the download dialog.
 */
class SaveImagesCallback implements PermissionCallback {
    final List paths;
    final Other_BiaoqingbaoDownloadActivity activity;

    SaveImagesCallback(Other_BiaoqingbaoDownloadActivity activity, List list) {
        this.activity = activity;
        paths = list;
    }

    @Override
    public void onGranted() {
        new Thread(new SaveImagesRunnable(this)).start();
    }

    @Override
    public void onDenied(List<String> list) {
        ToastUtils2.show("保存失败，SD卡写入权限被拒绝");
        activity.progressDialog.dismiss();
    }
}
