package com.uxcam.internals;

public final class EnvironmentNames {

    public static final String toEnvironmentName(int i) {
        return resolveName(i);
    }

    /**
     * Only 1 and 2 have names; any other value throws NullPointerException.
     */
    public static String resolveName(int i) {
        if (i == 1) {
            return "production";
        }
        if (i == 2) {
            return "staging";
        }
        throw null;
    }
}
