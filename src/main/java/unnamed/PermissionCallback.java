package unnamed;

import java.util.List;

/**
 * Outcome of a runtime permission request made by a screen: all granted, or the list of the
 * permissions refused.
 */
public interface PermissionCallback {

    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
