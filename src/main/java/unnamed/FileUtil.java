package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files saved for the user: name parts of a path, the public save folder and a plain copy.
 */
public class FileUtil {

    /**
     * The extension with its dot (".gif", ".jpg"), or "" when the name has none. The callers pass
     * Glide's cache files, whose names end in ".0": for an existing file whose name has no image
     * extension, the image type is read from the file's first bytes.
     */
    public static String getFileSuffix(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        String suffix = dot < 0 ? "" : name.substring(dot);
        if (!suffix.toLowerCase().matches("\\.(gif|png|jpe?g|webp|bmp)") && new File(path).isFile()) {
            byte[] head = new byte[12];
            try (InputStream in = new FileInputStream(path)) {
                int n = in.read(head);
                String sig = n < 12 ? "" : new String(head, 0, 12, java.nio.charset.StandardCharsets.ISO_8859_1);
                if (sig.startsWith("GIF8")) return ".gif";
                if (sig.startsWith("\u0089PNG")) return ".png";
                if (sig.startsWith("\u00ff\u00d8")) return ".jpg";
                if (sig.startsWith("RIFF") && sig.endsWith("WEBP")) return ".webp";
                if (sig.startsWith("BM")) return ".bmp";
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return suffix;
    }

    public static String getSuffix(String path) {
        return getFileSuffix(path);
    }

    /** The last segment of a path. */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int slash = path.lastIndexOf(File.separatorChar);
        return slash < 0 ? path : path.substring(slash + 1);
    }

    /** The public pictures folder, or its sub-folder sub; created when missing. */
    public static File getSaveDir(String sub) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!TextUtils.isEmpty(sub)) {
            dir = new File(dir, sub);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getDir(String sub) {
        return getSaveDir(sub);
    }

    public static void copyFile(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        }
    }

    public static void copy(File source, File target) throws IOException {
        copyFile(source, target);
    }
}
