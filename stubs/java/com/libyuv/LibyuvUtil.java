// Stand-in for the app's libyuv JNI wrapper (com.libyuv.LibyuvUtil). There is no native library
// here, so loadLibrary() loads nothing.
package com.libyuv;

public final class LibyuvUtil {
    private LibyuvUtil() {
    }

    public static void loadLibrary() {
    }
}
