package com.elbemex.ky;

import java.util.function.BooleanSupplier;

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
        // ButterKnife's clicks re-arm through a runnable on the main looper; Robolectric drops pending
        // runnables between tests, so a test ending right after a click would leave later clicks dead.
        java.lang.reflect.Field armed = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        armed.setAccessible(true);
        armed.setBoolean(null, true);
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

    /** Logs in as a guest through LoginActivity's own button (rl_youke), as a user would. */
    public static void guestLogin() throws Exception {
        server();
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.rl_youke).performClick();
        if (!waitUntil(PayStateHolder::isLoggedIn)) {
            throw new AssertionError("guest login did not finish");
        }
    }
}
