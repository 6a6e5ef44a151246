package com.elbemex.ky;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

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
}
