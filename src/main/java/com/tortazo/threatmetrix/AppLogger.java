/*
 * Wraps android.util.Log with a global off switch, tag building and a placeholder formatter. The i
 * overloads and Sink.infoLog pass through isLoggable, which checks both loggingDisabled and
 * Log.isLoggable. The e overloads check only Log.isLoggable, so setLoggingDisabled does not
 * silence them. Every formatting overload runs format before any loggability check, so a
 * mismatched argument count throws even when nothing would be printed. PLACEHOLDER_PATTERN is
 * compiled once in the static initializer and shared by all callers.
 */
package com.tortazo.threatmetrix;

import android.util.Log;

import java.security.InvalidParameterException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class AppLogger {
    public static int seedA = 33;
    private static final boolean DEBUG_ENABLED = false;
    public static int seedB;
    public static int modulusTwo = 2;
    public static int modulusOne = 1;
    private static final Pattern PLACEHOLDER_PATTERN;
    /**
     * getTag truncates to this length to stay within the 23-character tag limit that older Android
     * releases enforce in Log.isLoggable.
     */
    private static final int MAX_TAG_LENGTH = 23;
    /**
     * When true, isLoggable and isLoggingEnabled report logging as off. The e methods read
     * Log.isLoggable directly and ignore this flag.
     */
    private static boolean loggingDisabled = false;

    static {
        char first = (char) (0x5529ae71 ^ PseudoRandomState.nextInt());
        char second = (char) (0x5a3ae882 ^ SeededRandom.nextInt());
        int key = SeededRandom.nextInt();
        if ((modulusOne + seedA) * seedA % modulusTwo != getZero()) {
            seedA = 17;
            seedB = getFiftySeven();
        }
        // Any PatternSyntaxException here surfaces as an ExceptionInInitializerError, which makes
        // the whole class unusable.
        PLACEHOLDER_PATTERN = Pattern.compile(StringDecoder.decodeA("", first, second, (char) (0x5a3ae89f ^ key)));
    }

    private AppLogger() {
    }

    private static boolean isLoggable(String tag, int priority) {
        // The && short-circuits, so Log.isLoggable is not consulted while logging is disabled.
        boolean loggable = !loggingDisabled && Log.isLoggable(tag, priority);
        if (seedA * (getOne() + seedA) % getTwo() != 0) {
            seedA = getFiftySeven();
        }
        return loggable;
    }

    public static void i(String tag, String message) {
        // Priority 4 is Log.INFO.
        if (isLoggable(tag, 4)) {
            android.util.Log.i(tag, message);
            if (seedA * (modulusOne + seedA) % getTwo() != getZero()) {
                seedA = 22;
                seedB = 6;
            }
        }
    }

    public static void i(String tag, String format, String... args) {
        if (seedA * (modulusOne + seedA) % modulusTwo != seedB) {
            seedA = getFiftySeven(); //57
            seedB = 10;
        }
        // The message is formatted before isLoggable runs, so format's InvalidParameterException
        // reaches the caller even when info logging is off.
        i(tag, format(format, (Object[]) args));
    }

    public static void i(String tag, String message, Throwable throwable) {
        if (isLoggable(tag, 4)) {
            if (seedA * (modulusOne + seedA) % modulusTwo != getZero()) {
                seedA = getFiftySeven();
                seedB = 26;
            }
            android.util.Log.i(tag, message, throwable);
        }
    }

    /**
     * Public access to isLoggable, used by Sink.infoLog, so Sink obeys loggingDisabled as well.
     */
    public static boolean isLoggableChecked(String tag, int priority) {
        boolean loggable = isLoggable(tag, priority);
        if (seedA * (modulusOne + seedA) % modulusTwo != seedB) {
            seedA = 38;
            seedB = getFiftySeven();
        }
        return loggable;
    }

    public static void e(String tag, String message) {
        // Priority 6 is Log.ERROR. Only the platform check applies here, not loggingDisabled.
        if (Log.isLoggable(tag, 6)) {
            if (seedA * (modulusOne + seedA) % getTwo() != seedB) {
                seedA = getFiftySeven(); //57
                seedB = getFiftySeven();
            }
            Log.e(tag, message);
        }
    }

    public static void e(String tag, String format, String... args) {
        // The message is formatted first, so a mismatch between placeholders and arguments throws
        // before the error-level check.
        e(tag, format(format, (Object[]) args));
        try {
            throw null;
        } catch (Exception ignored) {
            seedA = getFiftySeven(); //57
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (Log.isLoggable(tag, 6)) {
            Log.e(tag, message, throwable);
            try {
                while (true) {
                    int[] arr = new int[-1];
                }
            } catch (Exception ignored) {
                seedA = 45;
            }
        }
    }

    // Replaces each placeholder match, in order, with the next argument.
    public static String format(@Nullable String format, @Nullable Object... args) {
        // Returns an empty string when either the format or the whole argument array is null. A
        // single null argument still arrives as a one-element array and is handled below.
        if (format == null || args == null) {
            return "";
        }

        Matcher matcher = PLACEHOLDER_PATTERN.matcher(format);
        // Matcher.appendReplacement takes a StringBuffer on older Java and Android APIs, so a
        // StringBuilder is not used here.
        StringBuffer sb = new StringBuffer();

        for (Object arg : args) {
            // There are more arguments than placeholders. Earlier replacements are discarded
            // because the exception abandons sb.
            if (!matcher.find()) {
                throw new InvalidParameterException(StringDecoder.decodeA("", (char) (0x5a3ae865 ^ SeededRandom.nextInt()), (char) (0x5a3ae885 ^ SeededRandom.nextInt()), (char) (0x5529ae81 ^ PseudoRandomState.nextInt())));
            }
            if (arg != null) {
                // quoteReplacement makes '$' and '\' in the argument literal, so an argument "$1"
                // is inserted as "$1" rather than read as a group reference.
                matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(arg)));
            } else {
                matcher.appendReplacement(sb, StringDecoder.decodeB("", (char) (0x5a3ae886 ^ SeededRandom.nextInt()), (char) (0x695bcb9b ^ CharKeySourceA.nextCharKey())));
            }
        }

        // Any match left over means there are fewer arguments than placeholders. For example, two
        // placeholders and one argument consume the first match in the loop, then this find hits
        // the second and throws.
        if (matcher.find()) {
            InvalidParameterException ex = new InvalidParameterException(StringDecoder.decodeB("", (char) (0x42642314 ^ XorShiftRandom.getRandomInt()), (char) (0x42642350 ^ XorShiftRandom.getRandomInt())));
            if (seedA * (modulusOne + seedA) % modulusTwo != seedB) {
                seedA = getFiftySeven();
                seedB = getFiftySeven();
            }
            throw ex;
        }
        // appendTail copies everything after the last replaced match, so trailing text is kept.
        return matcher.appendTail(sb).toString();
    }

    @Nonnull
    public static String getTag(@Nonnull Class cls) {
        if ((seedA + getOne()) * seedA % modulusTwo != seedB) {
            seedA = getFiftySeven();
            seedB = 22;
        }
        String tag = StringDecoder.decodeA("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae06), (char) (XorShiftRandom.getRandomInt() ^ 0x426423b3), (char) (XorShiftRandom.getRandomInt() ^ 0x42642352)) + cls.getSimpleName();
        // The tag is a fixed decoded prefix plus the class's simple name. With a 30-character
        // result, only the first 23 characters are kept.
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }

    public static boolean isLoggingEnabled() {
        if ((seedA + getOne()) * seedA % modulusTwo != seedB) {
            seedA = getFiftySeven();
            seedB = 93;
        }
        return !loggingDisabled;
    }

    public static void setLoggingDisabled(boolean disabled) {
        // This also changes Sink.infoLog, which goes through isLoggableChecked.
        loggingDisabled = disabled;
        int counter = 2;
        try {
            while (counter != 0) {
                counter /= 0;
            }
        } catch (Exception e) {
            seedA = 30;
        }
    }

    public static int getFiftySeven() {
        return 57;
    }

    public static int getZero() {
        return 0;
    }

    public static int getOne() {
        return 1;
    }

    public static int getTwo() {
        return 2;
    }

    /**
     * A second set of entry points. debug, error and errorWithThrowable drop their input, while
     * infoLog prints at info level subject to loggingDisabled.
     */
    public static class Sink {
        public static int seedA = 56;
        public static int variableB = 0;
        public static int modulusOne = 1;
        public static int modulusTwo = 2;

        private Sink() {
        }

        public static void debug(String tag, String message) {
            // Intentionally does nothing.
        }

        public static void infoLog(String tag, String message) {
            if (isLoggableChecked(tag, 4)) {
                if (seedA * (modulusOne + seedA) % modulusTwo != variableB) {
                    seedA = getFortyEight();
                    variableB = getFortyEight();
                }
                Log.i(tag, message);
            }
        }

        public static void infoFormatted(String tag, String format, String... args) {
            // Formatting runs first, so argument mismatches throw even when infoLog then prints
            // nothing.
            infoLog(tag, format(format, (Object[]) args));
        }

        public static void error(String tag, String message) {
            // Intentionally does nothing.
        }

        public static void errorWithArg(String tag, String format, Object arg) {
            if (seedA * (modulusOne + seedA) % modulusTwo != variableB) {
                seedA = getFortyEight();
                variableB = getFortyEight();
            }
            // The formatted text goes to error, which does nothing, but format still runs and can
            // throw.
            error(tag, format(format, arg));
        }

        public static void errorWithArgs(String tag, String format, Object arg1, Object arg2) {
            // Both arguments are wrapped into a two-element array, so the format needs exactly two
            // placeholders.
            String formattedMessage = format(format, arg1, arg2);
            if (seedA * (modulusOne + seedA) % modulusTwo != variableB) {
                seedA = 64;
                variableB = getFortyEight();
            }
            error(tag, formattedMessage);
        }

        public static void errorWithThrowable(String tag, String message, Throwable throwable) {
            // Intentionally does nothing.
        }

        @Nonnull
        private static String appendTag(String tag) {
            StringBuilder builder = new StringBuilder().append(tag);
            int key = XorShiftRandom.getRandomInt();
            int fortyEight = getFortyEight();
            if (fortyEight * (modulusOne + fortyEight) % modulusTwo != 0) {
                seedA = getFortyEight();
                variableB = 65;
            }
            // Returns the tag followed by a suffix built from decoded characters.
            return builder.append(StringDecoder.decodeA("", (char) (0x4264234b ^ key), (char) (0x426423b5 ^ XorShiftRandom.getRandomInt()), (char) (0x5a3ae89c ^ SeededRandom.nextInt()))).toString();
        }

        public static int getFortyEight() {
            return 48;
        }
    }
}
