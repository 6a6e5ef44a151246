// Stand-in for the LanSong video SDK (com.lansosdk.videoeditor.LanSongFileUtil): the SDK's
// working folder (DEFAULT_DIR, ends with '/') and file names in it; getCreateFileDir makes and
// returns a sub folder. A folder under "/sdcard/", the default one too, is taken as on the device:
// under the external storage root (where /sdcard points on a phone; under Robolectric a temp folder).
package com.lansosdk.videoeditor;

import android.os.Environment;

import java.io.File;

public final class LanSongFileUtil {
    public static String DEFAULT_DIR = "/sdcard/lansongBox/";

    private LanSongFileUtil() {
    }

    public static void setFileDir(String dir) {
        if (dir == null || dir.isEmpty()) {
            return;
        }
        if (dir.startsWith("/sdcard/")) {
            dir = Environment.getExternalStorageDirectory().getAbsolutePath() + dir.substring("/sdcard".length());
        }
        DEFAULT_DIR = dir.endsWith("/") ? dir : dir + "/";
        new File(DEFAULT_DIR).mkdirs();
    }

    /** Makes DEFAULT_DIR/name and returns its path. */
    public static String getCreateFileDir(String name) {
        setFileDir(DEFAULT_DIR);
        File dir = new File(DEFAULT_DIR, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** A new file name in DEFAULT_DIR with the given suffix (".mp4", ".png"...). */
    public static String createFileInBox(String suffix) {
        setFileDir(DEFAULT_DIR);
        return DEFAULT_DIR + System.currentTimeMillis() + (suffix.startsWith(".") ? suffix : "." + suffix);
    }
}
