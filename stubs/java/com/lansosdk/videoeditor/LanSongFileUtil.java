// Stand-in for the LanSong video SDK (com.lansosdk.videoeditor.LanSongFileUtil): the SDK's
// working folder and file names in it. Obfuscated names as the app uses them: static field b =
// DEFAULT_DIR (ends with '/'), b(String) = setFileDir, a(String) = getCreateFileDir (makes and
// returns a sub folder). A folder under "/sdcard/", the default one too, is taken as on the device:
// under the external storage root (where /sdcard points on a phone; under Robolectric a temp folder).
package com.lansosdk.videoeditor;

import android.os.Environment;

import java.io.File;

public final class LanSongFileUtil {
    public static String DEFAULT_DIR = "/sdcard/lansongBox/";
    /** Obfuscated name of DEFAULT_DIR. */
    public static String b = DEFAULT_DIR;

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
        b = DEFAULT_DIR;
        new File(DEFAULT_DIR).mkdirs();
    }

    public static void b(String dir) {
        setFileDir(dir);
    }

    /** Makes DEFAULT_DIR/name and returns its path. */
    public static String getCreateFileDir(String name) {
        setFileDir(DEFAULT_DIR);
        File dir = new File(DEFAULT_DIR, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String a(String name) {
        return getCreateFileDir(name);
    }

    /** A new file name in DEFAULT_DIR with the given suffix (".mp4", ".png"...). */
    public static String createFileInBox(String suffix) {
        setFileDir(DEFAULT_DIR);
        return DEFAULT_DIR + System.currentTimeMillis() + (suffix.startsWith(".") ? suffix : "." + suffix);
    }
}
