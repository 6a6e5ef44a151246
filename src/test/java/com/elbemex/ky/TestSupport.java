package com.elbemex.ky;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import com.elbemex.ky.module.activity.LoginActivity;

import stubserver.StubServer;
import unnamed.ApiUrls;
import unnamed.PayStateHolder;

/** What the job tests share: the stub server on the port unnamed.ApiUrls reads, and waiting for the app's work. */
public final class TestSupport {
    private static StubServer server;

    private TestSupport() {
    }

    /** The stub server, started once per test run on {@link ApiUrls#port}; call it at the start of each test. */
    public static synchronized StubServer server() throws Exception {
        enableClicks();
        if (server == null) {
            server = StubServer.start(ApiUrls.port);
        }
        return server;
    }

    /**
     * Runs the main looper (requests answer on a worker thread, then on the main thread; delays in the
     * code pass as the looper's clock moves) until the condition holds, at most about ten seconds.
     */
    public static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /**
     * Static state that outlives a test: ButterKnife's click listeners take one tap until a post on the main
     * looper enables them again, and a test that ends before the looper runs leaves them off for the next test
     * (the looper is reset between tests); FileProvider remembers the first test's data directory.
     */
    public static void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // FileProvider keeps its roots per authority in a static map; each test has another data directory.
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** A stand-in's own field, for what the tests read that no app code does (the stand-ins keep no getters for tests). */
    public static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets a stand-in's static field that only the tests change (the ShareSDK stand-in's answer and account). */
    public static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Logs in as a guest through the app's own LoginActivity (rl_youke), as a user would. */
    public static void guestLogin() throws Exception {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper(); // ButterKnife takes one tap per main-loop turn
        login.findViewById(R.id.rl_youke).performClick();
        if (!waitUntil(PayStateHolder::isLoggedIn)) {
            throw new AssertionError("guest login did not land");
        }
    }

    /** The latest toast's text, for plain toasts and for the app's own toast view (BaseApplicaton.ToastHelper). */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null ? text : t.getView() instanceof android.widget.TextView
                ? ((android.widget.TextView) t.getView()).getText().toString() : null;
    }

    public static String text(android.view.View root, int id) {
        return String.valueOf(((android.widget.TextView) root.findViewById(id)).getText());
    }

    /** The first TextView under v showing exactly this text. */
    public static android.widget.TextView findText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return (android.widget.TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.TextView t = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The device's pictures as MediaStore lists them to the pickers: the files {@link #files} gives at query time. */
    public static class Gallery extends ContentProvider {
        public static Supplier<List<File>> files = ArrayList::new;

        /** Lists these files from now on (MediaStore's authority answers from this provider). */
        public static void install(Supplier<List<File>> pictures) {
            files = pictures;
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            for (File f : files.get()) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = MediaStore.MediaColumns.DATA.equals(projection[i]) ? f.getAbsolutePath() : 1;
                }
                c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
