// Stand-in for the device-profiling SDK's log helper (not served here), as ScreenInfo calls it:
// warnings and errors go to Android's log; "{}" in a warning takes the next argument.
package com.tortazo.threatmetrix;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    public static String getTag(Class<?> type) {
        return "TMX." + type.getSimpleName();
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static final class Warnings {
        private Warnings() {
        }

        public static void warnFormatted(String tag, String format, Object... arguments) {
            StringBuilder message = new StringBuilder(format);
            for (Object argument : arguments) {
                int at = message.indexOf("{}");
                if (at < 0) break;
                message.replace(at, at + 2, String.valueOf(argument));
            }
            Log.w(tag, message.toString());
        }
    }
}
