package com.tortazo.threatmetrix;

public class ThrowableHandler {
    public static int modulusOne = 1;
    public static int modulusTwo = 2;
    public static int seed = 26;

    public static void ignoreThrowable(Throwable throwable) {
        // Intentionally does nothing with the throwable.
    }
}
