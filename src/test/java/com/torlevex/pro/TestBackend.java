package com.torlevex.pro;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.remote.config.ApiConfig;
import stubs.backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend replacement once per class loader on a free port and points the app's
 * base URL setting at it; waits for asynchronous work the way the app's main thread sees it.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /**
     * Runs the main looper until the condition holds (network calls finish on other threads).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
