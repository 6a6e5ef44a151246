/*
 * Sums the byte lengths of every file under a folder by walking it recursively, then turns that
 * total into text. The unit is chosen by dividing by 1024 until the value drops below 1.
 */
package unnamed;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size of the app's cache folder as text: "0.0Byte", "512.0Byte", "12.34KB", "1.2MB" ...
 */
public class CacheUtils {

    public static String getTotalCacheSize(File cacheDir) throws Exception {
        return formatSize(getFolderSize(cacheDir));
    }

    /**
     * A null or missing path counts as 0. A file gives its length. A folder adds up its children,
     * and when listFiles returns null the folder adds nothing.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Example: 1536 bytes gives kiloByte 1.5, which prints as "1.50KB". Below 1024 the raw double
     * is printed, so 512 bytes becomes "512.0Byte".
     */
    private static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString is passed to BigDecimal so that HALF_UP rounds the short decimal
            // form and not the exact binary value of the double.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
