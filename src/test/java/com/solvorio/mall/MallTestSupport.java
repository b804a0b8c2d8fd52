package com.solvorio.mall;

import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import mallserver.MallServer;

/**
 * Test helpers: starts the mall server stand-in on the port of the app's settings, and waits for
 * answers while running the main looper.
 */
public final class MallTestSupport {

    private MallTestSupport() {
    }

    public static void startServer() {
        String base = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        // The server listens on the port of api_base_url, so the app reaches it without any
        // change.
        MallServer.start(Uri.parse(base).getPort());
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs queued main-thread work, such as response callbacks, before each check.
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in time");
            // A short pause lets background request threads progress between looper runs.
            Thread.sleep(20);
        }
    }
}
