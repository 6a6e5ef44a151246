/*
 * Turns a file's byte length into short text using 1024-based units, with two decimals in US
 * locale so the separator is always a dot.
 */
package com.zenbetro.filepicker.util;

import java.io.File;
import java.util.Locale;

public class FileSizeUtil {

    /** The file's length as e.g. "512B", "12.30KB", "1.05MB", "2.00GB". */
    public static String formatFileSize(File file) {
        long size = file.length();
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // For example, 12595 bytes / 1024 = 12.2998, which prints as "12.30KB".
            return String.format(Locale.US, "%.2fKB", size / 1024d);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024d * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024d * 1024 * 1024));
    }
}
