/*
 * Static helpers with no shared state: status bar colouring, JPEG saving, byte-for-byte file
 * copying, rendering a view to a bitmap and emptying folders. The file helpers create missing
 * parent folders first. They report I/O errors only by printing the stack trace.
 */
package com.lanrazo.weixinrecorded.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Status bar, bitmap and file helpers of the video/GIF editor.
 */
public class AppUtils {

    public static void setStatusBarColor(Activity activity, int color) {
        // Window.setStatusBarColor exists from API 21; on older devices this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag must be cleared and the draws-system-bar-backgrounds flag set,
            // or the status bar colour is not drawn.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Writes the bitmap as JPEG to {@code <dir>/<name>.jpeg}, creating dir if needed.
     */
    public static void saveBitmap(String dir, Bitmap bitmap, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // FileOutputStream truncates an existing file, so saving under the same name replaces it.
        try (OutputStream out = new FileOutputStream(new File(folder, name + ".jpeg"))) {
            // Quality 100 is JPEG's highest setting. Any transparency is lost because JPEG has no
            // alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void copyFile(String src, String dst) {
        File target = new File(dst);
        if (target.getParentFile() != null && !target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            // Copies in 8 KB chunks until read returns -1 at end of file. Only the n bytes
            // actually read are written from the last chunk.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the view, as currently laid out, into a new ARGB_8888 bitmap of its size.
     */
    public static Bitmap getViewBitmap(View view) {
        // Before the first layout, getWidth is 0, so the measured size is used instead.
        int width = view.getWidth() > 0 ? view.getWidth() : view.getMeasuredWidth();
        int height = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
        // createBitmap throws on a zero width or height, so the bitmap is at least 1 × 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Deletes a file; for a folder, deletes everything inside it and keeps the (now empty) folder.
     */
    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                    // The recursive call has already emptied the child folder, so delete can now
                    // remove it. The folder passed in is itself never deleted.
                    child.delete();
                }
            }
        } else {
            file.delete();
        }
    }
}
