package com.zenvenor.appsorianasf;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command's main(): runs AppSession (the app under Robolectric) through JUnitCore. */
public final class RunApp {
    public static void main(String[] args) {
        AppTestRunner.asDevice();
        Result result = new JUnitCore().run(AppSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTestHeader() + ": " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
