/*
 * Sorts the requested permissions into already granted and missing, answers at once when nothing
 * is missing, and otherwise asks for the missing ones through a PermissionFragment added to a
 * FragmentActivity. The fragment holds the listener and both lists between the ask and the result,
 * then reports to a ResultListener and removes itself. Both public forms route into request and
 * differ only in how they turn the granted and denied lists into callbacks: requestPermissions
 * gives a plain yes or no, while the Request builder hands over the lists themselves.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions with a callback. Permissions already granted are answered at once; the
 * others are asked through a small headless fragment added to the activity, so the calling screen
 * needs no onRequestPermissionsResult of its own. Two forms: requestPermissions(..., callback) and
 * the builder with(activity).permission(...).onGranted(..).onDenied(..).start().
 */
public class PermissionHelper {

    /**
     * Each fragment's tag is this plus the request code, so requests with different codes get
     * different tags.
     */
    private static final String FRAGMENT_TAG = "unnamed.PermissionHelper";
    /**
     * Every builder request uses this code; the builder has no way to choose another.
     */
    private static final int BUILDER_REQUEST_CODE = 0x2A;

    /**
     * Yes-or-no form: onGranted only when no permission was denied, otherwise onDenied without
     * saying which.
     */
    public interface PermissionResultCallback {
        void onGranted();

        void onDenied();
    }

    /** Callback of the builder form; gets the permissions concerned. */
    public interface Action {
        void onResult(List<String> permissions);
    }

    /**
     * Internal result of request; an empty denied list means every requested permission is
     * granted.
     */
    interface ResultListener {
        void onResult(List<String> granted, List<String> denied);
    }

    /**
     * A null callback is accepted: the permissions are still asked, but the result is dropped.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode,
                                          final PermissionResultCallback callback) {
        request(activity, permissions, requestCode, new ResultListener() {
            @Override
            public void onResult(List<String> granted, List<String> denied) {
                if (callback == null) {
                    return;
                }
                if (denied.isEmpty()) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
        });
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    /**
     * Collects permissions and the two actions in any order before start; an action left null
     * makes that outcome silent.
     */
    public static class Request {
        private final Activity activity;
        private final List<String> permissions = new ArrayList<>();
        private Action grantedAction;
        private Action deniedAction;

        Request(Activity activity) {
            this.activity = activity;
        }

        /**
         * Appends, so several calls add up; duplicates are kept and checked again.
         */
        public Request permission(String... permissions) {
            this.permissions.addAll(Arrays.asList(permissions));
            return this;
        }

        public Request onGranted(Action action) {
            this.grantedAction = action;
            return this;
        }

        public Request onDenied(Action action) {
            this.deniedAction = action;
            return this;
        }

        /**
         * Exactly one outcome runs: grantedAction with the granted list when nothing is denied,
         * otherwise deniedAction with only the denied list. With no permissions added nothing is
         * missing, so grantedAction runs at once with an empty list.
         */
        public void start() {
            request(activity, permissions.toArray(new String[0]), BUILDER_REQUEST_CODE, new ResultListener() {
                @Override
                public void onResult(List<String> granted, List<String> denied) {
                    if (denied.isEmpty()) {
                        if (grantedAction != null) {
                            grantedAction.onResult(granted);
                        }
                    } else if (deniedAction != null) {
                        deniedAction.onResult(denied);
                    }
                }
            });
        }
    }

    /**
     * Example: asking CAMERA and RECORD_AUDIO with CAMERA already granted puts only RECORD_AUDIO
     * in missing, so the user sees only it, and if allowed the fragment reports granted [CAMERA,
     * RECORD_AUDIO] and denied [].
     */
    static void request(Activity activity, String[] permissions, int requestCode, ResultListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                missing.add(permission);
            }
        }
        // Below Android M there is no runtime prompt, so every permission is reported granted
        // without asking; in this branch the listener runs synchronously inside this call.
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.onResult(Arrays.asList(permissions), new ArrayList<String>());
            return;
        }
        String[] toAsk = missing.toArray(new String[0]);
        if (!(activity instanceof FragmentActivity)) {
            // No place for a result hook: the activity's own onRequestPermissionsResult gets it.
            ActivityCompat.requestPermissions(activity, toAsk, requestCode);
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionFragment fragment = new PermissionFragment();
        fragment.listener = listener;
        fragment.alreadyGranted = granted;
        fragment.asked = missing;
        // commitNow attaches the fragment before the next line, since a fragment can request
        // permissions only while attached to its host.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG + requestCode).commitNowAllowingStateLoss();
        fragment.requestPermissions(toAsk, requestCode);
    }

    /** Headless fragment that receives the permission result and removes itself. */
    public static class PermissionFragment extends Fragment {
        /**
         * Set by request before the fragment is added; when it is null at result time, no result
         * is delivered.
         */
        ResultListener listener;
        List<String> alreadyGranted = new ArrayList<>();
        List<String> asked = new ArrayList<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Starts from the permissions granted before asking, so the listener sees the whole
            // requested set split into granted and denied.
            List<String> granted = new ArrayList<>(alreadyGranted);
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // A permission without a matching grant entry counts as denied.
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                }
            }
            if (permissions.length == 0) {
                // The request was interrupted: none of the asked permissions was granted.
                denied.addAll(asked);
            }
            // Cleared before the call, so a second result arriving at this fragment cannot report
            // twice.
            ResultListener callback = listener;
            listener = null;
            // Skips removal once the fragment is no longer attached, where
            // getParentFragmentManager would throw.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callback != null) {
                callback.onResult(granted, denied);
            }
        }
    }
}
