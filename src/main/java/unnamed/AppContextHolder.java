package unnamed;

import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own.
 */
public class AppContextHolder {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
