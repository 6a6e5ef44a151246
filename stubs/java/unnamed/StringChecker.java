// Stand-in for an Alipay SDK internal helper (used only by com.alipay.apmobilesecuritysdk.f.a): blank-string checks.
package unnamed;

public final class StringChecker {
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }
}
