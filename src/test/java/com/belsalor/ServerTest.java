package com.belsalor;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stubserver.BrokerApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the server in stubs/ runs in this JVM and the app is pointed at it through the
 * setting MainApplication reads at start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static BrokerApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = BrokerApiServer.start(0);
        }
        System.setProperty(MainApplication.AUTHOR_URL_PROPERTY, server.getBaseUrl());
    }

    /** Runs the main looper until the condition holds (the answers arrive from okhttp's threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }
}
