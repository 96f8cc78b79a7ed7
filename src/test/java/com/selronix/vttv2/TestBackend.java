package com.selronix.vttv2;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.selronix.vttv2.api.ApiFactory;
import com.selronix.vttv2.api.AppRetrofitManager;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.backend.StandInBackend;

import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in backend in-process once and points the app's settings at it. */
public final class TestBackend {

    private static StandInBackend backend;

    private TestBackend() {
    }

    public static synchronized StandInBackend start() {
        try {
            if (backend == null) {
                backend = StandInBackend.start(0);
            }
            backend.reset();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("vttv2.api.server", backend.baseUrl());
        System.setProperty("vttv2.oss.endpoint", backend.baseUrl() + "oss");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        AppContext.API_SERVER = backend.baseUrl();
        AppRetrofitManager.reset();
        ApiFactory.reset();
        return backend;
    }

    /** Runs the main looper until the condition holds, as network answers arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void tearDown() {
        Glide.tearDown();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
