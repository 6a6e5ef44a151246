package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.elbemex.ky.BaseApplicaton;

/**
 * The app's store of user state in one SharedPreferences file: session (userToken, id, nickName,
 * identity ...), start-up flags, ad counters and the local JSON lists. init must run first (the
 * Application does it).
 */
public class PayStateHolder {

    private static final String PREFS_NAME = "user_state";
    private static final String KEY_LOGGED_IN = "isLogin";
    private static final String KEY_PAY_SUCCESS = "paySuccess";
    private static final String KEY_FIRST_LAUNCH = "firstLaunch";
    private static final String KEY_AUDIT_PASSED = "auditPassed";

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        if (prefs == null && BaseApplicaton.getInstance() != null) {
            init(BaseApplicaton.getInstance());
        }
        return prefs;
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static String getValue(String key, String defValue) {
        return getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void save(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void put(String key, int value) {
        putInt(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean isLoggedIn() {
        return getBoolean(KEY_LOGGED_IN, false);
    }

    public static void setLoggedIn(boolean loggedIn) {
        putBoolean(KEY_LOGGED_IN, loggedIn);
    }

    public static void setLogin(boolean loggedIn) {
        setLoggedIn(loggedIn);
    }

    /** Logout clears the login through this name. */
    public static void setVerified(boolean verified) {
        setLoggedIn(verified);
    }

    /** Set only from a payment result (VipActivity on a successful payment). */
    public static void setPaySuccess(boolean success) {
        putBoolean(KEY_PAY_SUCCESS, success);
    }

    public static boolean isPaySuccess() {
        return getBoolean(KEY_PAY_SUCCESS, false);
    }

    /** VIP and paid are the state left by a successful payment. */
    public static boolean isVip() {
        return isPaySuccess();
    }

    public static boolean isPaid() {
        return isPaySuccess();
    }

    public static boolean isFirstLaunch() {
        return getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public static void setFirstLaunch(boolean firstLaunch) {
        putBoolean(KEY_FIRST_LAUNCH, firstLaunch);
    }

    public static void setFirstRun(boolean firstRun) {
        setFirstLaunch(firstRun);
    }

    public static boolean isEnabled() {
        return isFirstLaunch();
    }

    public static void setEnabled(boolean enabled) {
        setFirstLaunch(enabled);
    }

    /**
     * Stored flag; while it is false the splash screen asks the server's review list
     * (checkingState) whether a splash ad may show.
     */
    public static boolean isAuditPassed() {
        return getBoolean(KEY_AUDIT_PASSED, false);
    }
}
