// Stand-in for an Alipay SDK internal helper (used only by com.alipay.apmobilesecuritysdk.f.a): is external storage mounted.
package unnamed;

import android.os.Environment;

public final class ExternalStorage {
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
