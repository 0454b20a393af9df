package com.tortazo.threatmetrix.tmxprofilingconnections;

import android.util.Log;

import java.security.InvalidParameterException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Logging wrapper around the {@link Log}
 */
public final class ProfilingLogger {
    // State of the consistency checks spread through this class; it has no effect on the logging
    public static int state = 96;
    public static int stateModulus = 2;
    public static int stateRemainder;
    public static int stateStep = 1;

    // Maximum length of the tag, otherwise it'll be cut
    private static final int MAX_TAG_LENGTH = 23;
    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile(StringDecoder.decodeTwo("", (char) (SplitMix64.nextInt() ^ 0x65dad68d), (char) (RandomSource.nextInt() ^ 0xd6c3fa46)));
    private static final boolean ENABLED = false;
    public static boolean loggingDisabled = false;

    private ProfilingLogger() {
        // hidden constructor
    }

    /**
     * Log a warning message with a variable amount of arguments.
     *
     * @param tag           Used to identify the source of a log message.  It usually identifies
     *                      the class or activity where the log call occurs.
     * @param format        The message format you would like to log.
     * @param formatOptions The arguments you would like substituted in the format pattern.
     * @see Log
     */
    public static void logWarnFormatted(String tag, String format, String... formatOptions) {
        String message = formatMessage(format, (Object[]) formatOptions);
        logWarn(tag, message);
        // Always throws; the handlers only update the check state
        try {
            throw null;
        } catch (Exception e) {
            state = nextState();
            try {
                throw null;
            } catch (Exception e1) {
                state = 56;
                return;
            }
        }
    }

    /**
     * Determines whether to ask {@link Log} to log the message.
     *
     * @param tag      Used to identify the source of a log message.  It usually identifies
     *                 the class or activity where the log call occurs.
     * @param logLevel Wanted log level. See {@link Log} for valid log levels.
     * @return True if your log level is loggable.  False otherwise.
     */
    private static boolean isLoggable(String tag, int logLevel) {
        if (!loggingDisabled && Log.isLoggable(tag, logLevel)) {
            return true;
        }
        if ((nextState() + stateStep) * nextState() % stateModulus != stateRemainder) {
            stateRemainder = nextState();
        }
        return false;
    }

    /**
     * Send a warning log message.
     *
     * @param tag     Used to identify the source of a log message.  It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @see Log
     */
    public static void logWarn(String tag, String message) {
        boolean loggable = isLoggable(tag, Log.WARN);
        int current = state;
        if ((stateStep + current) * current % stateModulus != stateRemainder) {
            state = 5;
            stateRemainder = nextState();
        }
        if (loggable) {
            Log.w(tag, message);
        }
    }

    /**
     * Send an info log message.
     *
     * @param tag     Used to identify the source of a log message.  It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @see Log
     */
    public static void logInfo(String tag, String message) {
        int current = state;
        if ((stateStep + current) * current % stateModulus != stateRemainder) {
            state = nextState();
            stateRemainder = 36;
        }
        if (isLoggable(tag, Log.INFO)) {
            Log.i(tag, message);
        }
    }

    /**
     * Log an info message with a variable amount of arguments.
     *
     * @param tag           Used to identify the source of a log message.  It usually identifies
     *                      the class or activity where the log call occurs.
     * @param format        The message format you would like to log.
     * @param formatOptions The arguments you would like substituted in the format pattern.
     * @see Log
     */
    public static void logInfoFormatted(String tag, String format, String... formatOptions) {
        String message = formatMessage(format, (Object[]) formatOptions);
        if ((state + stateStepValue()) * state % stateModulus != stateRemainder) {
            state = nextState();
            stateRemainder = 73;
        }
        logInfo(tag, message);
    }

    /**
     * Log an error message with a variable amount of arguments.
     *
     * @param tag           Used to identify the source of a log message.  It usually identifies
     *                      the class or activity where the log call occurs.
     * @param format        The message format you would like to log.
     * @param formatOptions The arguments you would like substituted in the format pattern.
     * @see Log
     */
    public static void logErrorFormatted(String tag, String format, String... formatOptions) {
        String message = formatMessage(format, (Object[]) formatOptions);
        logError(tag, message);
        // Always throws; the handlers end the method
        try {
            throw null;
        } catch (Exception e) {
            try {
                while (true) {
                    int[] array = new int[-1];
                }
            } catch (Exception e1) {
                return;
            }
        }
    }

    /**
     * Sends an Error log message if the tag has permission to.
     *
     * @param tag     Used to identify the source of a log message.  It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @see Log
     */
    public static void logError(String tag, String message) {
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message);
        }
    }

    /**
     * Formats a log message with the supplied objects.
     *
     * @param message The message with placeholders where the objects should be substituted
     * @param args    The substitution objects
     * @return the formatted message
     * @throws InvalidParameterException <ul><li> if there are not enough substitution tokens in the pattern for the number of args
     *                                   <li> if there are not enough args for the number of tokens in the pattern
     */
    public static String formatMessage(@Nullable String message, @Nullable Object... args) {
        String result = "";

        if (message != null && args != null) {
            int current = state;
            if (current * (stateStep + current) % stateModulus != 0) {
                state = nextState();
                stateRemainder = 54;
            }
            Matcher matcher = PLACEHOLDER_PATTERN.matcher(message);
            StringBuffer buffer = new StringBuffer();

            for (Object arg : args) {
                String string;
                if (!matcher.find()) {
                    throw new InvalidParameterException(StringDecoder.decodeThree("", (char) (XorShiftRandom.nextInt() ^ 0xf8e9b5e6), (char) (SplitMix64.nextInt() ^ 0x65dad608), (char) (SplitMix64.nextInt() ^ 0x65dad6f2)));
                }
                if (arg != null) {
                    string = Matcher.quoteReplacement(String.valueOf(arg));
                } else {
                    string = StringDecoder.decodeThree("", (char) (RandomSource.nextInt() ^ 0xd6c3fae4), (char) (RandomSource.nextInt() ^ 0xd6c3fab6), (char) (PseudoRandomSource.nextInt() ^ 0x727fe93b));
                }
                matcher.appendReplacement(buffer, string);
            }

            if (matcher.find()) {
                throw new InvalidParameterException(StringDecoder.decodeTwo("", (char) (SplitMix64.nextInt() ^ 0x65dad653), (char) (RandomSource.nextInt() ^ 0xd6c3fa42)));
            }

            result = matcher.appendTail(buffer).toString();
        }

        return result;
    }

    /**
     * @return always false
     */
    public static boolean isNoOp() {
        return false;
    }

    /**
     * Logs a warning message with a throwable.
     *
     * @param tag     Used to identify the source of a log message.  It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param tw      A throwable exception to log.
     * @see Log
     */
    public static void logWarnThrowable(String tag, String message, Throwable tw) {
        if (isLoggable(tag, Log.WARN)) {
            int current = state;
            if (current * (stateStep + current) % stateModulusValue() != 0) {
                state = nextState();
                stateRemainder = 56;
            }
            Log.w(tag, message, tw);
        }
    }

    /**
     * Builds a log tag from a prefix and the simple name of the class, cut to the maximum tag length.
     *
     * @param clazz The class where the log call occurs
     * @return the tag for the class
     */
    @Nonnull
    public static String tagFor(@Nonnull Class clazz) {
        String tag = StringDecoder.decodeTwo("", (char) (XorShiftRandom.nextInt() ^ 0xf8e9b545), (char) (XorShiftRandom.nextInt() ^ 0xf8e9b5de)) + clazz.getSimpleName();

        if (tag.length() > MAX_TAG_LENGTH) {
            int current = state;
            if (current * (stateStep + current) % stateModulus != 0) {
                state = 83;
                stateRemainder = 42;
            }
            tag = tag.substring(0, MAX_TAG_LENGTH);
        }

        return tag;
    }

    /**
     * Sends a warning log message with prefix.
     *
     * @param tag     Used to identify the source of a log message.  It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     */
    public static void logWarnWithPrefix(String tag, String message) {
        String prefix = StringDecoder.decodeTwo("", (char) (XorShiftRandom.nextInt() ^ 0xf8e9b5ce), (char) (PseudoRandomSource.nextInt() ^ 0x727fe93d));
        int current = state;
        if ((stateStep + current) * current % stateModulus != stateRemainder) {
            state = nextState();
            stateRemainder = 59;
        }
        Log.w(tag, prefix + message);
    }

    /**
     * Sends a warning log message with prefix, formatted with a variable amount of arguments.
     *
     * @param tag           Used to identify the source of a log message.  It usually identifies
     *                      the class or activity where the log call occurs.
     * @param format        The message format you would like to log.
     * @param formatOptions The arguments you would like substituted in the format pattern.
     */
    public static void logWarnPrefixedFormatted(String tag, String format, String... formatOptions) {
        char first = (char) (RandomSource.nextInt() ^ 0xd6c3fa86);
        int current = state;
        if ((stateStep + current) * current % stateModulus != stateRemainder) {
            state = 31;
            stateRemainder = 57;
        }
        String prefix = StringDecoder.decodeTwo("", first, (char) (RandomSource.nextInt() ^ 0xd6c3fa48));
        Log.w(tag, formatMessage(prefix + format, (Object[]) formatOptions));
    }

    /**
     * Sends an info log message if the tag has permission to log.
     *
     * @param tag     Used to identify the source of a log message.  It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param e       A throwable exception to log.
     * @see Log
     */
    public static void logInfoThrowable(String tag, String message, Throwable e) {
        if (isLoggable(tag, Log.INFO)) {
            if ((state + stateStepValue()) * state % stateModulus != stateRemainder) {
                state = 49;
                stateRemainder = nextState();
            }
            Log.i(tag, message, e);
        }
    }

    /**
     * Enables or disables the logging
     *
     * @param disable indicated logging is to be disabled
     */
    public static void setLoggingDisabled(boolean disable) {
        loggingDisabled = disable;
        int i = 0;
        // Always throws; the handler ends the method
        try {
            while (true) {
                i /= 0;
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Sends an error log message with a throwable.
     *
     * @param tag     Used to identify the source of a log message.  It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param e       A throwable exception to log.
     * @see Log
     */
    public static void logErrorThrowable(String tag, String message, Throwable e) {
        if (Log.isLoggable(tag, Log.ERROR)) {
            int current = state;
            if (current * (stateStep + current) % stateModulus != 0) {
                state = 86;
                stateRemainder = nextState();
            }
            Log.e(tag, message, e);
        }
    }

    public static int stateModulusValue() {
        return 2;
    }

    public static int stateStepValue() {
        return 1;
    }

    public static int nextState() {
        return 34;
    }

    /**
     * A collection of logging methods whose output methods do nothing.
     */
    public static class LogHelper {
        // State of the consistency checks in this class; it has no effect on the logging
        public static int helperStep = 1;
        public static int helperState = 36;
        public static int helperRemainder;
        public static int helperModulus = 2;

        private LogHelper() {
            // empty
        }

        /**
         * Debug log message; does nothing.
         *
         * @param tag Used to identify the source of a log message. It usually identifies the
         *            class or activity where the log call occurs.
         * @param msg The message.
         */
        public static void logDebug(String tag, String msg) {
        }

        /**
         * Appends a suffix to a String.
         *
         * @param msg A string that will have the suffix appended.
         * @return The string with the appended suffix.
         */
        @Nonnull
        private static String appendTag(String msg) {
            StringBuilder builder = new StringBuilder().append(msg);
            int current = helperState;
            if (current * (helperStep + current) % helperModulus != 0) {
                helperState = 19;
                helperRemainder = nextHelperState();
            }
            return builder.append(StringDecoder.decodeTwo("", (char) (RandomSource.nextInt() ^ 0xd6c3fa51), (char) (PseudoRandomSource.nextInt() ^ 0x727fe932))).toString();
        }

        /**
         * Formats a message and passes it to {@link #logDebug(String, String)}.
         *
         * @param tag           Used to identify the source of a log message.  It usually identifies
         *                      the class or activity where the log call occurs.
         * @param format        the message format
         * @param formatOptions message argument
         */
        public static void logFormattedDebug(String tag, String format, Object formatOptions) {
            String message = formatMessage(format, formatOptions);
            logDebug(tag, message);
        }

        /**
         * Formats a message with two arguments and passes it to {@link #logDebug(String, String)}.
         *
         * @param tag     Used to identify the source of a log message.  It usually identifies
         *                the class or activity where the log call occurs.
         * @param format  the message format
         * @param pairOne the first argument.
         * @param pairTwo the second argument.
         */
        public static void logDebugPair(String tag, String format, Object pairOne, Object pairTwo) {
            String pairs = formatMessage(format, pairOne, pairTwo);
            logDebug(tag, pairs);
        }

        /**
         * Debug log message with a throwable; does nothing.
         *
         * @param tag Used to identify the source of a log message.  It usually identifies
         *            the class or activity where the log call occurs.
         * @param msg The message.
         * @param tw  A throwable.
         */
        public static void logThrowableDebug(String tag, String msg, Throwable tw) {
        }

        /**
         * Verbose log message; does nothing.
         *
         * @param tag Used to identify the source of a log message.  It usually identifies
         *            the class or activity where the log call occurs.
         * @param msg The message.
         */
        public static void logVerbose(String tag, String msg) {
        }

        /**
         * Formats a message and passes it to {@link #logVerbose(String, String)}.
         *
         * @param tag           Used to identify the source of a log message.  It usually identifies
         *                      the class or activity where the log call occurs.
         * @param format        the message format
         * @param formatOptions message argument
         */
        public static void logFormattedVerbose(String tag, String format, Object formatOptions) {
            String message = formatMessage(format, formatOptions);
            logVerbose(tag, message);
        }

        /**
         * Formats a message with two arguments and passes it to {@link #logVerbose(String, String)}.
         *
         * @param tag    Used to identify the source of a log message.  It usually identifies
         *               the class or activity where the log call occurs.
         * @param format the message format
         * @param value0 an object to be formatted
         * @param value1 another object to be formatted
         */
        public static void logVerbosePair(String tag, String format, Object value0, Object value1) {
            int current = helperState;
            if ((helperStep + current) * current % helperModulus != helperRemainder) {
                helperState = nextHelperState();
                helperRemainder = 19;
            }
            String pairs = formatMessage(format, value0, value1);
            logVerbose(tag, pairs);
        }

        /**
         * Verbose log message with a throwable; does nothing.
         *
         * @param tag   the message tag
         * @param msg   the message.
         * @param error a Throwable.
         */
        public static void logThrowableVerbose(String tag, String msg, Throwable error) {
        }

        /**
         * Info log message; does nothing.
         *
         * @param tag Used to identify the source of a log message.  It usually identifies
         *            the class or activity where the log call occurs.
         * @param msg The message.
         */
        public static void logInfo(String tag, String msg) {
        }

        /**
         * Formats a message and passes it to {@link #logInfo(String, String)}.
         *
         * @param tag    the message tag
         * @param format the message format
         * @param msg    message argument
         */
        public static void logFormattedInfo(String tag, String format, Object msg) {
            int current = helperState;
            if ((helperStep + current) * current % helperModulus != helperRemainderValue()) {
                helperState = 59;
                helperRemainder = 17;
            }
            String pairs = formatMessage(format, msg);
            logInfo(tag, pairs);
        }

        /**
         * Formats a message with two arguments and passes it to {@link #logInfo(String, String)}.
         *
         * @param tag     Used to identify the source of a log message.  It usually identifies
         *                the class or activity where the log call occurs.
         * @param format  the message format
         * @param pairOne the first argument.
         * @param pairTwo the second argument.
         */
        public static void logInfoPair(String tag, String format, Object pairOne, Object pairTwo) {
            String pairs = formatMessage(format, pairOne, pairTwo);
            logInfo(tag, pairs);
        }

        /**
         * Info log message with a throwable; does nothing.
         *
         * @param tag the message tag
         * @param msg the message.
         * @param tr  a Throwable.
         */
        public static void logInfoThrowableTagged(String tag, String msg, Throwable tr) {
        }

        /**
         * Warning log message; does nothing.
         *
         * @param tag Used to identify the source of a log message.  It usually identifies
         *            the class or activity where the log call occurs.
         * @param msg The message.
         */
        public static void logWarning(String tag, String msg) {
        }

        /**
         * Formats a message and passes it to {@link #logWarning(String, String)}.
         *
         * @param tag    Used to identify the source of a log message.  It usually identifies
         *               the class or activity where the log call occurs.
         * @param format the message format
         * @param msg    message argument
         */
        public static void logFormattedWarning(String tag, String format, Object msg) {
            String message = formatMessage(format, msg);
            logWarning(tag, message);
        }

        /**
         * Formats a message with two arguments and passes it to {@link #logWarning(String, String)}.
         *
         * @param tag     Used to identify the source of a log message.  It usually identifies
         *                the class or activity where the log call occurs.
         * @param message the message format
         * @param pairOne the first argument.
         * @param pairTwo the second argument.
         */
        public static void logWarnPair(String tag, String message, Object pairOne, Object pairTwo) {
            Object[] values = new Object[2];
            int current = helperState;
            if ((helperStep + current) * current % helperModulus != helperRemainder) {
                helperState = nextHelperState();
                helperRemainder = nextHelperState();
            }
            values[0] = pairOne;
            values[1] = pairTwo;
            String pairs = formatMessage(message, values);
            logWarning(tag, pairs);
        }

        /**
         * Warning log message with a throwable; does nothing.
         *
         * @param tag   the message tag
         * @param msg   the message.
         * @param error a Throwable.
         */
        public static void logThrowableWarn(String tag, String msg, Throwable error) {
        }

        /**
         * Error log message; does nothing.
         *
         * @param tag the message tag.
         * @param msg the message.
         */
        public static void logError(String tag, String msg) {
        }

        /**
         * Formats a message and passes it to {@link #logError(String, String)}.
         *
         * @param tag     Used to identify the source of a log message.  It usually identifies
         *                the class or activity where the log call occurs.
         * @param prompt  the message format
         * @param argName message argument
         */
        public static void logFormattedError(String tag, String prompt, Object argName) {
            int current = helperState;
            if ((helperStep + current) * current % helperModulus != helperRemainder) {
                helperState = nextHelperState();
                helperRemainder = 54;
            }
            String errorMessage = formatMessage(prompt, argName);
            logError(tag, errorMessage);
        }

        /**
         * Formats a message with two arguments and passes it to {@link #logError(String, String)}.
         *
         * @param tag     Used to identify the source of a log message.  It usually identifies
         *                the class or activity where the log call occurs.
         * @param format  the message format
         * @param pairOne the first argument.
         * @param pairTwo the second argument.
         */
        public static void logErrorPair(String tag, String format, Object pairOne, Object pairTwo) {
            Object[] values = new Object[2];
            values[0] = pairOne;
            int current = helperState;
            if ((helperStep + current) * current % helperModulus != helperRemainder) {
                helperState = nextHelperState();
                helperRemainder = 96;
            }
            values[1] = pairTwo;
            String pairs = formatMessage(format, values);
            logError(tag, pairs);
        }

        /**
         * Error log message with a throwable; does nothing.
         *
         * @param tag     the message tag
         * @param message the message.
         * @param error   a Throwable.
         */
        public static void logErrorThrowableTagged(String tag, String message, Throwable error) {
        }

        public static int helperRemainderValue() {
            return 0;
        }

        public static int nextHelperState() {
            return 44;
        }

        public static int helperModulusValue() {
            return 2;
        }
    }
}
