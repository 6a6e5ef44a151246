// Stand-in for the app's libyuv JNI wrapper (com.libyuv.LibyuvUtil). There is no native library
// here; a() (= loadLibrary) only records that loading was asked for.
package com.libyuv;

public final class LibyuvUtil {
    private static boolean loaded;

    private LibyuvUtil() {
    }

    public static void loadLibrary() {
        loaded = true;
    }

    public static void a() {
        loadLibrary();
    }
}
