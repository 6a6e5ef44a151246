/*
 * Stores and reads encrypted string values in two places: a preference table addressed by table
 * name and key, and one JSON object per name kept through SystemConfigStore, a system property and
 * a file on external storage. Each value is encrypted with CipherUtil.getKey() before it is stored
 * and decrypted with the same key when read. Blank arguments, missing entries and any thrown error
 * make the reads return null and the writes do nothing, so callers cannot tell a miss from a
 * failure. The two JSON methods lock on the class, so a read cannot interleave with a
 * read-modify-write.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringChecker;
import unnamed.CipherUtil;
import unnamed.SystemConfigStore;
import unnamed.ExternalStorage;
import unnamed.PreferenceStore;

public class a {
    /**
     * Reads the encrypted text under key from the preference table and decrypts it. The default ""
     * for an absent key counts as blank, so a missing entry returns null without calling decrypt.
     */
    public static String a(Context context, String tableName, String key) {
        if (context == null || StringChecker.isBlank(tableName) || StringChecker.isBlank(key)) {
            return null;
        }
        try {
            String encrypt = PreferenceStore.read(context, tableName, key, "");
            return StringChecker.isBlank(encrypt) ? null : CipherUtil.decrypt(CipherUtil.getKey(), encrypt);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Parses the JSON stored for tableName and decrypts the entry under key. getString throws when
     * the key is absent, and the catch turns that into null.
     */
    public static String a(String tableName, String key) {
        synchronized (a.class) {
            if (StringChecker.isBlank(tableName) || StringChecker.isBlank(key)) {
                return null;
            }
            try {
                String decrypt = SystemConfigStore.read(tableName);
                if (StringChecker.isBlank(decrypt)) {
                    return null;
                }
                JSONObject jSONObject = new JSONObject(decrypt);
                String str = jSONObject.getString(key);
                if (StringChecker.isBlank(str)) {
                    return null;
                }
                return CipherUtil.decrypt(CipherUtil.getKey(), str);
            } catch (Throwable th) {
                return null;
            }
        }
    }

    /**
     * Wraps the encrypted content in a one-entry map and hands it to PreferenceStore.write. An
     * exception from encryption or the write is swallowed.
     */
    public static void a(Context context, String tableName, String key, String content) {
        if (StringChecker.isBlank(tableName) || StringChecker.isBlank(key) || context == null) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put(key, CipherUtil.encrypt(CipherUtil.getKey(), content));
            PreferenceStore.write(context, tableName, map);
        } catch (Throwable th) {
        }
    }

    /**
     * Holds the same class lock as the read above. Stored JSON that cannot be parsed is replaced
     * by an empty object instead of aborting the call. The updated JSON is saved as the system
     * property and, when external storage is mounted, as the file that the read falls back to.
     */
    public static void a(String key1, String key2, String content) {
        synchronized (a.class) {
            if (StringChecker.isBlank(key1) || StringChecker.isBlank(key2)) {
                return;
            }
            try {
                String stored = SystemConfigStore.read(key1);
                // Starts from an empty object, so with nothing stored the saved JSON holds only
                // key2.
                JSONObject jSONObject = new JSONObject();
                if (StringChecker.isNotBlank(stored)) {
                    try {
                        jSONObject = new JSONObject(stored);
                    } catch (Exception e) {
                        jSONObject = new JSONObject();
                    }
                }
                // Other keys already in the object are kept and an existing key2 is overwritten.
                // For example, stored {"a":"x"} with key2 "b" becomes {"a":"x","b":<encrypted
                // content>}.
                jSONObject.put(key2, CipherUtil.encrypt(CipherUtil.getKey(), content));
                String json = jSONObject.toString();
                try {
                    // setProperty can throw a SecurityException. It is ignored so the file step
                    // below still runs.
                    System.setProperty(key1, json);
                } catch (Throwable th) {
                }
                if (ExternalStorage.isAvailable()) {
                    String str = ".SystemConfig" + File.separator + key1;
                    try {
                        if (ExternalStorage.isAvailable()) {
                            File file = new File(Environment.getExternalStorageDirectory(), str);
                            // A directory with this name is left in place.
                            if (!file.isDirectory()) {
                                // Creates the .SystemConfig folder when needed. The result of
                                // mkdirs is ignored, so a folder that cannot be made surfaces as
                                // an exception from FileWriter, which the catch below absorbs.
                                file.getParentFile().mkdirs();
                                // FileWriter truncates an existing file, so the file ends up
                                // holding only the newest full JSON text.
                                FileWriter writer = new FileWriter(file);
                                writer.write(json);
                                writer.close();
                            }
                        }
                    } catch (Exception e2) {
                    }
                }
            } catch (Throwable th3) {
            }
        }
    }
}
