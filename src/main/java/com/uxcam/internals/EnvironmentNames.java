/*
 * Maps environment code 1 to "production" and code 2 to "staging"; any other code throws a
 * NullPointerException through throw null.
 */
package com.uxcam.internals;

public final class EnvironmentNames {

    public static final String toEnvironmentName(int environment) {
        return resolveName(environment);
    }

    public static String resolveName(int environment) {
        if (environment == 1) {
            return "production";
        }
        if (environment == 2) {
            return "staging";
        }
        throw null;
    }
}
