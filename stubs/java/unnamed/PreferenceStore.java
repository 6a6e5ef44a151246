// Stand-in for an Alipay SDK internal helper (used only by com.alipay.apmobilesecuritysdk.f.a): a table of strings in SharedPreferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class PreferenceStore {
    public static String read(Context context, String table, String key, String def) {
        return context.getSharedPreferences(table, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void write(Context context, String table, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(table, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> e : values.entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        editor.apply();
    }
}
