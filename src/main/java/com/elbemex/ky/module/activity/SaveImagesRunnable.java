/*
 * Runs on the thread SaveImagesCallback starts and saves each image path in turn. Each image is
 * downloaded through Glide, copied into the save directory and announced to the media scanner.
 * When the loop ends it posts ShowToastRunnable to the UI thread, but only if the activity's
 * progress dialog is still showing. That runnable, through DismissRunnable, shows the result and
 * hides the dialog.
 */
package com.elbemex.ky.module.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.io.File;

import unnamed.FileUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

class SaveImagesRunnable implements Runnable {
    /**
     * Holds the cache file of the most recent download.
     */
    public File file;
    public Bitmap bitmap;
    public String filePath;
    final SaveImagesCallback owner;

    SaveImagesRunnable(SaveImagesCallback saveImagesCallback) {
        owner = saveImagesCallback;
    }

    @Override
    public void run() {
        // The cached copy is encoded as WEBP and decoded as ARGB_8888.
        RequestOptions options = new RequestOptions()
                .encodeFormat(Bitmap.CompressFormat.WEBP)
                .format(DecodeFormat.PREFER_ARGB_8888);

        for (int i = 0; i < owner.paths.size(); i++) {
            FutureTarget<File> future = Glide.with(owner.activity)
                    .download(owner.paths.get(i))
                    .apply(options)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
            // Each item has its own try, so one failed download or copy is logged and the loop
            // goes on to the next path.
            try {
                file = future.get();
                // 获取原路径
                String imgPath = file.getAbsolutePath();
                // 重命名
                String oldName = System.currentTimeMillis() + "_" + i + FileUtil.getSuffix(imgPath);
                // 在新目录下创建文件对象
                // 文件夹下面的名字是命名好的
                String newName = "";
                // The name is the timestamp, an underscore, the loop index and the suffix. The
                // index keeps names distinct when several files are saved in the same millisecond.
                File dirFile = new File(FileUtil.getSaveDir(newName), oldName);
                // 复制文件到新目录下
                FileUtil.copyFile(file, dirFile);
                Log.d(owner.activity.tag, "run: -----" + oldName);
                Log.d(owner.activity.tag, "run: -----" + dirFile);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(dirFile.getPath()));
                intent.setData(uri);
                owner.activity.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // If the dialog is no longer showing, no toast or dismissal is scheduled.
        if(owner.activity.progressDialog.isShowing()){
            owner.activity.runOnUiThread(new ShowToastRunnable(this));
        }
    }
}
