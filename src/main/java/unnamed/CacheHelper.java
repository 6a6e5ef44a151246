package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Keeps a copy of each source picture in the app's cache folder, so later steps work on files the
 * app owns. The copy is named after the source path, size and date, and made once.
 */
public class CacheHelper {

    private static volatile CacheHelper instance;
    private final File cacheDir;

    private CacheHelper(Context context) {
        cacheDir = new File(context.getApplicationContext().getCacheDir(), "frames");
    }

    public static CacheHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheHelper.class) {
                if (instance == null) {
                    instance = new CacheHelper(context);
                }
            }
        }
        return instance;
    }

    /** The cached copy of source; the source itself when it cannot be copied. */
    public File getCachedFile(File source) {
        String key = Integer.toHexString((source.getAbsolutePath() + source.length() + source.lastModified()).hashCode());
        File cached = new File(cacheDir, key + FileUtil.getFileSuffix(source.getName()));
        if (!cached.exists()) {
            try {
                FileUtil.copyFile(source, cached);
            } catch (IOException e) {
                cached.delete();
                return source;
            }
        }
        return cached;
    }
}
