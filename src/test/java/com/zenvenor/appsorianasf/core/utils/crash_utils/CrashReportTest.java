/*
 * Launches the app, then lets an exception escape a plain thread so that the default
 * uncaught-exception handler in place after launch deals with it. The test then searches the crash
 * log that ConfigRoutes.state keeps in the backend store for the entry that carries the message.
 */
package com.zenvenor.appsorianasf.core.utils.crash_utils;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.backend.ConfigRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

/** An exception nobody catches reaches the backend's crash log with its stack trace. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CrashReportTest {

    @Test
    public void anUncaughtExceptionIsReported() throws Exception {
        AppDriver app = new AppDriver().launch();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("sin conexion al lector");
        });
        worker.start();
        // The join makes sure the exception has already been thrown before settle gives the report
        // time to reach the backend.
        worker.join();
        app.settle(1000);

        JsonObject crash = ConfigRoutes.state(AppDriver.backend().store()).crashes.stream()
                .filter(c -> c.toString().contains("sin conexion al lector")).findFirst().orElse(null);
        // If no crash matched, String.valueOf turns the null into the text "null" for the failure
        // message.
        assertTrue(String.valueOf(crash), crash != null && crash.toString().contains("IllegalStateException") && crash.toString().contains("Android"));
    }
}
