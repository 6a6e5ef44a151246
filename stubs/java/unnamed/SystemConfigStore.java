// Stand-in for an Alipay SDK internal helper (used only by com.alipay.apmobilesecuritysdk.f.a): reads a value from a
// system property or, failing that, from the file .SystemConfig/<key> on external storage (the file the caller writes).
package unnamed;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class SystemConfigStore {
    public static String read(String key) {
        String value = System.getProperty(key);
        if (StringChecker.isNotBlank(value) || !ExternalStorage.isAvailable()) {
            return value;
        }
        try {
            File file = new File(Environment.getExternalStorageDirectory(), ".SystemConfig" + File.separator + key);
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
