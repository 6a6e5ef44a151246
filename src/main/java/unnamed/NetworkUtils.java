package unnamed;

import android.content.Context;

import com.lanrazo.ky.Utils;

/**
 * The two checks made before a request: a proxy is set (the request is skipped with a hint), or
 * there is no usable network (the request is skipped). Both come from com.lanrazo.ky.Utils.
 */
public class NetworkUtils {

    public static boolean isConnected(Context context) {
        return Utils.isNetworkAvailable(context);
    }

    public static boolean isNetworkUnavailable(Context context) {
        return !isConnected(context);
    }

    public static boolean isNotConnected(Context context) {
        return !isConnected(context);
    }

    public static boolean isOffline(Context context) {
        return !isConnected(context);
    }

    public static boolean isNotAvailable(Context context) {
        return !isConnected(context);
    }

    public static boolean isDisconnected(Context context) {
        return !isConnected(context);
    }

    public static boolean isNetworkError(Context context) {
        return !isConnected(context);
    }

    public static boolean isProxyEnabled(Context context) {
        return Utils.isProxyEnabled(context);
    }

    public static boolean isUsingProxy(Context context) {
        return isProxyEnabled(context);
    }

    public static boolean isProxySet(Context context) {
        return isProxyEnabled(context);
    }
}
