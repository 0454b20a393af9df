/*
 * Wraps android.util.Log with static logging helpers, a per-instance timer that logs elapsed
 * milliseconds after a prefix, and a CRC32-to-hex helper. Each log tag and message separator is
 * built at run time by StringDecoder from chars made by XORing a value from CharKeySourceA,
 * XorShiftRandom, SeededRandom or PseudoRandomState with a constant. Most methods also run an
 * arithmetic check over the shared static fields counter, offset, modulus and threshold, sometimes
 * using integers returned by static no-argument methods found by reflection, and reassign those
 * fields when the check fails. Instance use runs create or the constructor, then restartTimer to
 * stamp startTime, then logElapsed. Failures are rethrown unchanged, unwrapping
 * InvocationTargetException first and routing them through sneakyThrow where a method declares no
 * checked exceptions.
 */
package com.tortazo.threatmetrix;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.zip.CRC32;

/**
 * Each instance holds only a prefix and a start time; all static methods share the four check
 * fields below, so a call to one method can change the outcome of the checks in any other.
 */
public class TimingLogger {
    // State for the integrity checks spread over the methods below
    public static int modulus = 2;
    /**
     * Set to 1 by the static initializer and added to counter (or to a reflected value) in every
     * product check.
     */
    public static int offset;
    /**
     * Starts at 98 from the static initializer and is then overwritten by constants or reflected
     * values in many methods.
     */
    public static int counter;
    /**
     * Expected remainder of the checks; it holds the default 0 unless the static initializer's
     * branch or a later method assigns it.
     */
    public static int threshold;
    /**
     * Final, so the static initializer must assign it on every path that completes normally.
     */
    private static final String logTag;
    /**
     * Written only by restartTimer; it stays at the default 0 until then, so logElapsed called
     * before restartTimer reports the raw current epoch milliseconds.
     */
    private long startTime;
    /**
     * Set once by the constructor and prepended to every message that the instance log methods
     * write.
     */
    private final String prefix;

    static {
        // Any Throwable raised here, including a class or method lookup that fails, goes out
        // through sneakyThrow, so class initialization fails and the class can't be used.
        try {
            // Counter and offset must be set before the check below reads them; modulus already
            // holds 2 from its field initializer.
            counter = 98;
            offset = 1;
            // Read before the check and kept in a local, then used only at the end to build the
            // first char of logTag.
            int value = PseudoRandomState.nextInt();
            int currentCounter = counter;
            // With counter 98, offset 1 and modulus 2 this is 98 * 99 = 9702 and 9702 % 2 = 0, so
            // on this path the branch is skipped, threshold keeps the default 0, and only the
            // logTag assignment runs.
            if (currentCounter * (offset + currentCounter) % modulus != 0) {
                // The class name and the method name both come from StringDecoder; getMethod with
                // no parameter types finds a public no-argument method, and invoke with a null
                // target works only if that method is static.
                Method addendMethod = Class.forName(
                        StringDecoder.decodeString("", (char) (SeededRandom.nextInt() ^ 0x5a3ae849),
                                (char) (CharKeySourceA.nextKey() ^ 0x695bcbe9),
                                (char) (CharKeySourceA.nextKey() ^ 0x695bcb9f))).getMethod(
                        StringDecoder.decodeChars("", (char) (XorShiftRandom.getRandomInt() ^ 0x426423fe),
                                (char) (PseudoRandomState.nextInt() ^ 0x5529ae86)), new Class[0]);
                Object addend;
                try {
                    addend = addendMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    // Rethrows the exception the invoked method actually threw instead of the
                    // reflection wrapper; the outer catch then passes it to sneakyThrow.
                    throw e.getCause();
                }
                // The reflected result is cast to Integer, so a non-Integer return fails with
                // ClassCastException and a null return fails with NullPointerException on
                // intValue.
                int sum = ((Integer) addend).intValue() + offset;
                Method factorMethod = Class.forName(
                        StringDecoder.decodeChars("", (char) (PseudoRandomState.nextInt() ^ 0x5529aeba),
                                (char) (CharKeySourceA.nextKey() ^ 0x695bcb9c))).getMethod(
                        StringDecoder.decodeString("", (char) (CharKeySourceA.nextKey() ^ 0x695bcb87),
                                (char) (XorShiftRandom.getRandomInt() ^ 0x426423e4),
                                (char) (CharKeySourceA.nextKey() ^ 0x695bcb98)), new Class[0]);
                Object factor;
                try {
                    factor = factorMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Checks (reflected addend + offset) * reflected factor modulo modulus against
                // threshold; on a mismatch a third reflected value replaces counter and threshold
                // becomes 99.
                if (sum * ((Integer) factor).intValue() % modulus != threshold) {
                    Method counterMethod = Class.forName(
                            StringDecoder.decodeString("", (char) (CharKeySourceA.nextKey() ^ 0x695bcb87),
                                    (char) (CharKeySourceA.nextKey() ^ 0x695bcb2a),
                                    (char) (XorShiftRandom.getRandomInt() ^ 0x42642352))).getMethod(
                            StringDecoder.decodeChars("", (char) (XorShiftRandom.getRandomInt() ^ 0x4264235d),
                                    (char) (PseudoRandomState.nextInt() ^ 0x5529ae8e)), new Class[0]);
                    Object counterVal;
                    try {
                        counterVal = counterMethod.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    counter = (Integer) counterVal;
                    threshold = 99;
                }
                // Runs whenever the outer branch is taken, whatever the inner check found, and
                // replaces both counter and threshold with reflected values.
                Method counterMethod = Class.forName(
                        StringDecoder.decodeChars("", (char) (CharKeySourceA.nextKey() ^ 0x695bcbd4),
                                (char) (SeededRandom.nextInt() ^ 0x5a3ae891))).getMethod(
                        StringDecoder.decodeString("", (char) (XorShiftRandom.getRandomInt() ^ 0x426423e5),
                                (char) (SeededRandom.nextInt() ^ 0x5a3ae82c),
                                (char) (CharKeySourceA.nextKey() ^ 0x695bcb9e)), new Class[0]);
                Object counterVal;
                try {
                    counterVal = counterMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                counter = (Integer) counterVal;
                Method thresholdMethod = Class.forName(
                        StringDecoder.decodeString("", (char) (XorShiftRandom.getRandomInt() ^ 0x426423f7),
                                (char) (PseudoRandomState.nextInt() ^ 0x5529aed7),
                                (char) (XorShiftRandom.getRandomInt() ^ 0x42642350))).getMethod(
                        StringDecoder.decodeChars("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae8b),
                                (char) (CharKeySourceA.nextKey() ^ 0x695bcb97)), new Class[0]);
                Object thresholdVal;
                try {
                    thresholdVal = thresholdMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                threshold = (Integer) thresholdVal;
            }
            // Placed outside the conditional so that the final field is assigned whether or not
            // the branch ran; its first char comes from the value read at the start of the block.
            logTag = StringDecoder.decodeChars("", (char) (value ^ 0x5529ae89),
                    (char) (XorShiftRandom.getRandomInt() ^ 0x42642357));
        } catch (Throwable t) {
            // sneakyThrow never returns; declaring a RuntimeException return type lets it appear
            // after throw, so the compiler treats this path as ended.
            throw sneakyThrow(t);
        }
    }

    /**
     * Only stores the prefix; startTime keeps 0 until restartTimer is called.
     */
    public TimingLogger(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Public static no-argument methods that return fixed ints and touch no state.
     */
    public static int getZero() {
        return 0;
    }

    public static int getFive() {
        return 5;
    }

    public static int getOne() {
        return 1;
    }

    public static int getTwo() {
        return 2;
    }

    /**
     * Builds both tag chars before the check and decodes them into the tag only at the Log.i call,
     * so the check runs between reading the key sources and logging.
     */
    public static void logInfo(String message) {
        try {
            char c = (char) (CharKeySourceA.nextKey() ^ 0x695bcbf4);
            char c2 = (char) (XorShiftRandom.getRandomInt() ^ 0x42642354);
            int currentCounter = counter;
            // Using the initial counter 98 and offset 1 this is 98 * 99 = 9702; the divisor comes
            // from a reflected static method, not from modulus.
            int result = (offset + currentCounter) * currentCounter;
            // A missing class or method here surfaces as a reflection exception that reaches the
            // outer catch unchanged and is rethrown through sneakyThrow.
            Method divisorMethod = Class.forName(
                    StringDecoder.decodeChars("", (char) (XorShiftRandom.getRandomInt() ^ 0x426423f9),
                            (char) (XorShiftRandom.getRandomInt() ^ 0x42642357))).getMethod(
                    StringDecoder.decodeString("", (char) (SeededRandom.nextInt() ^ 0x5a3ae85e),
                            (char) (XorShiftRandom.getRandomInt() ^ 0x4264237a),
                            (char) (0x42642354 ^ XorShiftRandom.getRandomInt())), new Class[0]);
            Object divisor;
            try {
                divisor = divisorMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
            // If the reflected divisor is 0 the % throws ArithmeticException, which is rethrown
            // through sneakyThrow and skips the log call; on a mismatch counter becomes 97 and
            // threshold 71.
            if (result % ((Integer) divisor).intValue() != threshold) {
                counter = 97;
                threshold = 71;
            }
            // The message reaches Log.i only if every earlier step succeeded.
            Log.i(StringDecoder.decodeChars("", c, c2), message);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Declares throws Throwable, so failures leave as they are without sneakyThrow; the message is
     * logged first, so it is written even if the check after it throws.
     */
    public static void logDebug(String message) throws Throwable {
        Log.d(StringDecoder.decodeString("", (char) (PseudoRandomState.nextInt() ^ 0x5529aeff),
                (char) (SeededRandom.nextInt() ^ 0x5a3ae84b), (char) (CharKeySourceA.nextKey() ^ 0x695bcb9d)),
                message);
        int currentCounter = counter;
        // Using counter 98 and offset 1 gives 9702 % 2 = 0, so the branch runs only when threshold
        // is not 0 or the shared fields have been changed.
        if ((offset + currentCounter) * currentCounter % modulus != threshold) {
            Method checkMethod = Class.forName(
                    StringDecoder.decodeString("", (char) (XorShiftRandom.getRandomInt() ^ 0x42642375),
                            (char) (SeededRandom.nextInt() ^ 0x5a3ae805),
                            (char) (PseudoRandomState.nextInt() ^ 0x5529ae83))).getMethod(
                    StringDecoder.decodeChars("", (char) (XorShiftRandom.getRandomInt() ^ 0x42642310),
                            (char) (PseudoRandomState.nextInt() ^ 0x5529ae85)), new Class[0]);
            Object check;
            try {
                check = checkMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int checkVal = (Integer) check;
            // Tests the reflected value v by v * (offset + v) % modulus; on a nonzero result
            // counter and threshold are first replaced with reflected values.
            if (checkVal * (offset + checkVal) % modulus != 0) {
                Method counterMethod = Class.forName(
                        StringDecoder.decodeChars("", (char) (SeededRandom.nextInt() ^ 0x5a3ae8f9),
                                (char) (PseudoRandomState.nextInt() ^ 0x5529ae84))).getMethod(
                        StringDecoder.decodeChars("", (char) (SeededRandom.nextInt() ^ 0x5a3ae83f),
                                (char) (SeededRandom.nextInt() ^ 0x5a3ae89b)), new Class[0]);
                Object counterVal;
                try {
                    counterVal = counterMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                counter = (Integer) counterVal;
                Method thresholdMethod = Class.forName(
                        StringDecoder.decodeString("", (char) (XorShiftRandom.getRandomInt() ^ 0x42642384),
                                (char) (XorShiftRandom.getRandomInt() ^ 0x426423ab),
                                (char) (SeededRandom.nextInt() ^ 0x5a3ae89e))).getMethod(
                        StringDecoder.decodeString("", (char) (PseudoRandomState.nextInt() ^ 0x5529aef5),
                                (char) (PseudoRandomState.nextInt() ^ 0x5529ae5a),
                                (char) (SeededRandom.nextInt() ^ 0x5a3ae899)), new Class[0]);
                Object thresholdVal;
                try {
                    thresholdVal = thresholdMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                threshold = (Integer) thresholdVal;
            }
            // The branch always ends with counter 23 and threshold 0; with offset 1 and modulus 2
            // the next product check gives 24 * 23 = 552, and 552 % 2 = 0 matches threshold 0.
            counter = 23;
            threshold = 0;
        }
    }

    /**
     * The tag is decoded first, but Log.e runs only after both checks, so an exception from either
     * check means nothing is logged.
     */
    public static void logError(String message) throws Throwable {
        String tag = StringDecoder.decodeString("", (char) (SeededRandom.nextInt() ^ 0x5a3ae854),
                (char) (XorShiftRandom.getRandomInt() ^ 0x426423b8), (char) (CharKeySourceA.nextKey() ^ 0x695bcb9b));
        // Captured once and used again by the second check even after counter may have been
        // reassigned by the first.
        int currentCounter = counter;
        Method addendMethod = Class.forName(
                StringDecoder.decodeChars("", (char) (SeededRandom.nextInt() ^ 0x5a3ae89a),
                        (char) (PseudoRandomState.nextInt() ^ 0x5529ae84))).getMethod(
                StringDecoder.decodeString("", (char) (SeededRandom.nextInt() ^ 0x5a3ae8ff),
                        (char) (SeededRandom.nextInt() ^ 0x5a3ae80d), (char) (CharKeySourceA.nextKey() ^ 0x695bcb98)),
                new Class[0]);
        Object addend;
        try {
            addend = addendMethod.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Multiplies (reflected addend + captured counter) by the current counter field; both are
        // the same value unless the reflective call changed counter.
        int check = (((Integer) addend).intValue() + currentCounter) * counter;
        Method divisorMethod = Class.forName(
                StringDecoder.decodeString("", (char) (XorShiftRandom.getRandomInt() ^ 0x426423ff),
                        (char) (SeededRandom.nextInt() ^ 0x5a3ae86e),
                        (char) (XorShiftRandom.getRandomInt() ^ 0x42642354))).getMethod(
                StringDecoder.decodeString("", (char) (CharKeySourceA.nextKey() ^ 0x695bcb1d),
                        (char) (SeededRandom.nextInt() ^ 0x5a3ae85c),
                        (char) (CharKeySourceA.nextKey() ^ 0x695bcb9e)), new Class[0]);
        Object divisor;
        try {
            divisor = divisorMethod.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A reflected divisor of 0 throws ArithmeticException straight to the caller; on a
        // mismatch counter and threshold are both replaced with reflected values.
        if (check % ((Integer) divisor).intValue() != threshold) {
            Method counterMethod = Class.forName(
                    StringDecoder.decodeChars("", (char) (SeededRandom.nextInt() ^ 0x5a3ae830),
                            (char) (SeededRandom.nextInt() ^ 0x5a3ae898))).getMethod(
                    StringDecoder.decodeChars("", (char) (SeededRandom.nextInt() ^ 0x5a3ae8fa),
                            (char) (0x5a3ae898 ^ SeededRandom.nextInt())), new Class[0]);
            Object counterVal;
            try {
                counterVal = counterMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            counter = (Integer) counterVal;
            Method thresholdMethod = Class.forName(
                    StringDecoder.decodeChars("", (char) (PseudoRandomState.nextInt() ^ 0x5529aefe),
                            (char) (PseudoRandomState.nextInt() ^ 0x5529ae82))).getMethod(
                    StringDecoder.decodeChars("", (char) (CharKeySourceA.nextKey() ^ 0x695bcbaa),
                            (char) (XorShiftRandom.getRandomInt() ^ 0x42642357)), new Class[0]);
            Object thresholdVal;
            try {
                thresholdVal = thresholdMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            threshold = (Integer) thresholdVal;
        }
        // Mixes the counter captured before the first check with the current field, so if the
        // first branch reassigned counter the two factors differ.
        int check2 = (currentCounter + offset) * counter;
        Method divisorMethod2 = Class.forName(
                StringDecoder.decodeChars("", (char) (PseudoRandomState.nextInt() ^ 0x5529aee5),
                        (char) (XorShiftRandom.getRandomInt() ^ 0x42642356))).getMethod(
                StringDecoder.decodeChars("", (char) (CharKeySourceA.nextKey() ^ 0x695bcbfe),
                        (char) (SeededRandom.nextInt() ^ 0x5a3ae89e)), new Class[0]);
        Object divisor2;
        try {
            divisor2 = divisorMethod2.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // On a mismatch counter comes from a reflected method and threshold is fixed at 3.
        if (check2 % ((Integer) divisor2).intValue() != threshold) {
            Method counterMethod = Class.forName(
                    StringDecoder.decodeString("", (char) (SeededRandom.nextInt() ^ 0x5a3ae8ab),
                            (char) (XorShiftRandom.getRandomInt() ^ 0x426423c3),
                            (char) (CharKeySourceA.nextKey() ^ 0x695bcb9b))).getMethod(
                    StringDecoder.decodeString("", (char) (XorShiftRandom.getRandomInt() ^ 0x426423fb),
                            (char) (PseudoRandomState.nextInt() ^ 0x5529ae47),
                            (char) (CharKeySourceA.nextKey() ^ 0x695bcb9e)), new Class[0]);
            Object counterVal;
            try {
                counterVal = counterMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            counter = (Integer) counterVal;
            threshold = 3;
        }
        // Reached only when both checks and all reflective calls have completed without throwing.
        Log.e(tag, message);
    }

    /**
     * Builds the instance first, runs the shared-field check, then calls a no-argument method on
     * that instance by reflection; the instance is returned only if that call succeeds.
     */
    public static TimingLogger create(String prefix) {
        try {
            TimingLogger instance = new TimingLogger(prefix);
            int currentCounter = counter;
            // Using counter 98 and offset 1 gives 9702 % 2 = 0, so the branch is taken only when
            // threshold is nonzero or the fields have changed.
            if ((offset + currentCounter) * currentCounter % modulus != threshold) {
                Method checkMethod = Class.forName(
                        StringDecoder.decodeChars("", (char) (SeededRandom.nextInt() ^ 0x5a3ae892),
                                (char) (SeededRandom.nextInt() ^ 0x5a3ae899))).getMethod(
                        StringDecoder.decodeChars("", (char) (SeededRandom.nextInt() ^ 0x5a3ae86f),
                                (char) (PseudoRandomState.nextInt() ^ 0x5529ae87)), new Class[0]);
                Object check;
                try {
                    check = checkMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int checkVal = (Integer) check;
                // On a nonzero result counter 57 and threshold 73 are set, but the reflected
                // assignment just below replaces counter and sets threshold to 95 on every pass
                // through this branch.
                if (checkVal * (offset + checkVal) % modulus != 0) {
                    counter = 57;
                    threshold = 73;
                }
                Method counterMethod = Class.forName(
                        StringDecoder.decodeString("", (char) (CharKeySourceA.nextKey() ^ 0x695bcb42),
                                (char) (PseudoRandomState.nextInt() ^ 0x5529aef8),
                                (char) (XorShiftRandom.getRandomInt() ^ 0x42642356))).getMethod(
                        StringDecoder.decodeString("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae1d),
                                (char) (XorShiftRandom.getRandomInt() ^ 0x4264232c),
                                (char) (XorShiftRandom.getRandomInt() ^ 0x42642350)), new Class[0]);
                Object counterVal;
                try {
                    counterVal = counterMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                counter = (Integer) counterVal;
                threshold = 95;
            }
            // Invokes a no-argument method on the new instance by reflection
            Method instanceMethod = Class.forName(
                    StringDecoder.decodeChars("", (char) (CharKeySourceA.nextKey() ^ 0x695bcbb6),
                            (char) (PseudoRandomState.nextInt() ^ 0x5529ae85))).getMethod(
                    StringDecoder.decodeString("", (char) (SeededRandom.nextInt() ^ 0x5a3ae8a3),
                            (char) (PseudoRandomState.nextInt() ^ 0x5529ae1e),
                            (char) (SeededRandom.nextInt() ^ 0x5a3ae89b)), new Class[0]);
            try {
                // invoke with the new instance as target requires an accessible instance method
                // that takes no arguments; any exception it throws is unwrapped and rethrown
                // through sneakyThrow, so the caller gets no instance.
                instanceMethod.invoke(instance, new Object[0]);
                return instance;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
        } catch (Throwable t) {
            // Covers both the constructor and the reflective steps, so callers see the original
            // exception without a throws clause.
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the CRC32 of the input's bytes as lowercase hex without leading zeros, 1 to 8
     * digits; for example the empty string has CRC 0 and yields "0".
     */
    public static String crc32Hex(String input) {
        try {
            CRC32 crc = new CRC32();
            // Uses the platform default charset, so the same text can hash differently on
            // platforms with different defaults; a null input throws NullPointerException through
            // sneakyThrow.
            byte[] bytes = input.getBytes();
            int currentCounter = counter;
            int product = (offset + currentCounter) * currentCounter;
            Method divisorMethod = Class.forName(
                    StringDecoder.decodeString("", (char) (SeededRandom.nextInt() ^ 0x5a3ae830),
                            (char) (PseudoRandomState.nextInt() ^ 0x5529ae05),
                            (char) (CharKeySourceA.nextKey() ^ 0x695bcb98))).getMethod(
                    StringDecoder.decodeChars("", (char) (SeededRandom.nextInt() ^ 0x5a3ae810),
                            (char) (PseudoRandomState.nextInt() ^ 0x5529ae8f)), new Class[0]);
            Object divisor;
            try {
                divisor = divisorMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
            // A reflected divisor of 0 throws ArithmeticException here, before any bytes are
            // hashed.
            int remainder = product % ((Integer) divisor).intValue();
            int currentThreshold = threshold;
            if (remainder != currentThreshold) {
                int latestCounter = counter;
                // Re-reads counter and compares against the threshold saved before the outer
                // check; on a mismatch counter and threshold both come from reflected methods.
                if ((offset + latestCounter) * latestCounter % modulus != currentThreshold) {
                    Method counterMethod = Class.forName(
                            StringDecoder.decodeChars("", (char) (XorShiftRandom.getRandomInt() ^ 0x4264237c),
                                    (char) (CharKeySourceA.nextKey() ^ 0x695bcb9b))).getMethod(
                            StringDecoder.decodeString("", (char) (XorShiftRandom.getRandomInt() ^ 0x4264234f),
                                    (char) (SeededRandom.nextInt() ^ 0x5a3ae880),
                                    (char) (XorShiftRandom.getRandomInt() ^ 0x42642352)), new Class[0]);
                    Object newCounter;
                    try {
                        newCounter = counterMethod.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    counter = (Integer) newCounter;
                    Method thresholdMethod = Class.forName(
                            StringDecoder.decodeString("", (char) (CharKeySourceA.nextKey() ^ 0x695bcb56),
                                    (char) (CharKeySourceA.nextKey() ^ 0x695bcbcd),
                                    (char) (XorShiftRandom.getRandomInt() ^ 0x42642351))).getMethod(
                            StringDecoder.decodeString("", (char) (SeededRandom.nextInt() ^ 0x5a3ae80b),
                                    (char) (XorShiftRandom.getRandomInt() ^ 0x4264236b),
                                    (char) (PseudoRandomState.nextInt() ^ 0x5529ae80)), new Class[0]);
                    Object newThreshold;
                    try {
                        newThreshold = thresholdMethod.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    threshold = (Integer) newThreshold;
                }
                // The outer branch always ends with counter 32 and threshold 60; with offset 1, 33
                // * 32 = 1056.
                counter = 32;
                threshold = 60;
            }
            // Hashing happens only after the check, so a failure in the check means no result is
            // returned.
            crc.update(bytes);
            // The long CRC value is cut to its low 32 bits, and Integer.toHexString prints them as
            // unsigned, so a CRC with the top bit set still gives 8 digits with no sign.
            return Integer.toHexString((int) crc.getValue());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void logWarn(String message) {
        try {
            // Captured before the reflective call and used as both factors' base in the check
            // below.
            int currentCounter = counter;
            Method addendMethod = Class.forName(
                    StringDecoder.decodeChars("", (char) (CharKeySourceA.nextKey() ^ 0x695bcb51),
                            (char) (SeededRandom.nextInt() ^ 0x5a3ae890))).getMethod(
                    StringDecoder.decodeString("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae83),
                            (char) (PseudoRandomState.nextInt() ^ 0x5529ae2c),
                            (char) (SeededRandom.nextInt() ^ 0x5a3ae899)), new Class[0]);
            Object addend;
            try {
                addend = addendMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
            // With the initial counter 98 this is 98 * (a + 98) % 2, where a is the reflected
            // addend.
            if (currentCounter * (((Integer) addend).intValue() + currentCounter) % modulus != 0) {
                // Counter is set to 13 before threshold is replaced, so the nested check below
                // runs against 13.
                counter = 13;
                Method thresholdMethod = Class.forName(
                        StringDecoder.decodeChars("", (char) (SeededRandom.nextInt() ^ 0x5a3ae822),
                                (char) (SeededRandom.nextInt() ^ 0x5a3ae89d))).getMethod(
                        StringDecoder.decodeString("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae98),
                                (char) (XorShiftRandom.getRandomInt() ^ 0x42642340),
                                (char) (CharKeySourceA.nextKey() ^ 0x695bcb9c)), new Class[0]);
                Object parsed;
                try {
                    parsed = thresholdMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                } catch (Exception e) {
                    throw e;
                }
                // Stores the reflected value in threshold and keeps a local copy for the
                // comparison below.
                int newThreshold = threshold = (Integer) parsed;
                int latestCounter = counter;
                // With counter 13 and offset 1 this is 14 * 13 = 182 and 182 % 2 = 0, so the inner
                // branch runs when the reflected threshold is not 0 and then sets threshold to 52.
                if ((offset + latestCounter) * latestCounter % modulus != newThreshold) {
                    Method counterMethod = Class.forName(
                            StringDecoder.decodeChars("", (char) (XorShiftRandom.getRandomInt() ^ 0x42642328),
                                    (char) (CharKeySourceA.nextKey() ^ 0x695bcb9f))).getMethod(
                            StringDecoder.decodeChars("", (char) (SeededRandom.nextInt() ^ 0x5a3ae8e6),
                                    (char) (SeededRandom.nextInt() ^ 0x5a3ae899)), new Class[0]);
                    Object counterVal;
                    try {
                        counterVal = counterMethod.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    counter = (Integer) counterVal;
                    threshold = 52;
                }
            }
            // The warning is logged only after the check completes; any failure goes through
            // sneakyThrow instead.
            Log.w(StringDecoder.decodeChars("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae2d),
                    (char) (XorShiftRandom.getRandomInt() ^ 0x42642357)), message);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Logs the prefix, a separator, the milliseconds since startTime and a suffix under a decoded
     * tag; the message is assembled partly before and partly after the check.
     */
    public void logElapsed() throws Throwable {
        // Measured before any decoding or reflective work, so the time spent on the check is not
        // counted in the logged value.
        long elapsed = System.currentTimeMillis() - startTime;
        String tag = StringDecoder.decodeString("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae22),
                (char) (CharKeySourceA.nextKey() ^ 0x695bcb5b), (char) (CharKeySourceA.nextKey() ^ 0x695bcb9a));
        StringBuilder sb = new StringBuilder().append(prefix)
                .append(StringDecoder.decodeChars("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae04),
                        (char) (PseudoRandomState.nextInt() ^ 0x5529ae8f))).append(elapsed);
        // The first char of the message suffix is taken here from the key source and used only at
        // the final Log.d call.
        int b = XorShiftRandom.getRandomInt() ^ 0x426423c3;
        int currentCounter = counter;
        // Unlike most methods, the remainder is compared to a reflected value rather than to
        // threshold; using counter 98 and offset 1 it is 9702 % 2 = 0.
        int remainder = (offset + currentCounter) * currentCounter % modulus;
        Method checkMethod = Class.forName(
                StringDecoder.decodeChars("", (char) (XorShiftRandom.getRandomInt() ^ 0x42642349),
                        (char) (XorShiftRandom.getRandomInt() ^ 0x42642351))).getMethod(
                StringDecoder.decodeChars("", (char) (CharKeySourceA.nextKey() ^ 0x695bcb88),
                        (char) (PseudoRandomState.nextInt() ^ 0x5529ae84)), new Class[0]);
        Object check;
        try {
            check = checkMethod.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // On a mismatch counter and threshold are both replaced with reflected values before the
        // nested check reads counter again.
        if (remainder != ((Integer) check).intValue()) {
            Method counterMethod = Class.forName(
                    StringDecoder.decodeString("", (char) (PseudoRandomState.nextInt() ^ 0x5529aea7),
                            (char) (CharKeySourceA.nextKey() ^ 0x695bcb67),
                            (char) (XorShiftRandom.getRandomInt() ^ 0x42642357))).getMethod(
                    StringDecoder.decodeString("", (char) (SeededRandom.nextInt() ^ 0x5a3ae84d),
                            (char) (SeededRandom.nextInt() ^ 0x5a3ae825),
                            (char) (PseudoRandomState.nextInt() ^ 0x5529ae87)), new Class[0]);
            Object counterVal;
            try {
                counterVal = counterMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            counter = (Integer) counterVal;
            Method thresholdMethod = Class.forName(
                    StringDecoder.decodeString("", (char) (SeededRandom.nextInt() ^ 0x5a3ae8b1),
                            (char) (CharKeySourceA.nextKey() ^ 0x695bcb73),
                            (char) (XorShiftRandom.getRandomInt() ^ 0x42642356))).getMethod(
                    StringDecoder.decodeChars("", (char) (CharKeySourceA.nextKey() ^ 0x695bcbb9),
                            (char) (SeededRandom.nextInt() ^ 0x5a3ae89d)), new Class[0]);
            Object thresholdVal;
            try {
                thresholdVal = thresholdMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            threshold = (Integer) thresholdVal;
            int latestCounter = counter;
            // On a nonzero result counter becomes 35 (36 * 35 = 1260 with offset 1) and threshold
            // comes from another reflected method.
            if (latestCounter * (offset + latestCounter) % modulus != 0) {
                counter = 35;
                Method thresholdMethod2 = Class.forName(
                        StringDecoder.decodeChars("", (char) (XorShiftRandom.getRandomInt() ^ 0x426423cc),
                                (char) (PseudoRandomState.nextInt() ^ 0x5529ae8f))).getMethod(
                        StringDecoder.decodeChars("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae03),
                                (char) (XorShiftRandom.getRandomInt() ^ 0x42642351)), new Class[0]);
                Object thresholdVal2;
                try {
                    thresholdVal2 = thresholdMethod2.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                threshold = (Integer) thresholdVal2;
            }
        }
        // Appends the decoded suffix to the builder that already holds the prefix, the separator
        // and the elapsed value, then logs it.
        Log.d(tag, sb.append(StringDecoder.decodeChars("", (char) b,
                (char) (SeededRandom.nextInt() ^ 0x5a3ae89c))).toString());
    }

    /**
     * Logs prefix, then a decoded separator, then the message; this path runs no check and touches
     * no static state.
     */
    public void logPrefixedWarn(String message) {
        Log.w(StringDecoder.decodeChars("", (char) (SeededRandom.nextInt() ^ 0x5a3ae81d),
                (char) (XorShiftRandom.getRandomInt() ^ 0x42642354)), prefix
                + StringDecoder.decodeString("", (char) (CharKeySourceA.nextKey() ^ 0x695bcb24),
                        (char) (SeededRandom.nextInt() ^ 0x5a3ae8bf), (char) (SeededRandom.nextInt() ^ 0x5a3ae898))
                + message);
    }

    /**
     * Reads the clock first and runs the check before storing it, so the time spent on the check
     * falls inside the measured interval.
     */
    public void restartTimer() throws Throwable {
        long now = System.currentTimeMillis();
        int currentCounter = counter;
        // Using counter 98 and offset 1 gives 9702 % 2 = 0, so the branch runs only when threshold
        // is nonzero; on a mismatch counter and threshold come from reflected methods.
        if ((offset + currentCounter) * currentCounter % modulus != threshold) {
            Method counterMethod = Class.forName(
                    StringDecoder.decodeChars("", (char) (SeededRandom.nextInt() ^ 0x5a3ae8dc),
                            (char) (XorShiftRandom.getRandomInt() ^ 0x42642359))).getMethod(
                    StringDecoder.decodeChars("", (char) (CharKeySourceA.nextKey() ^ 0x695bcbaf),
                            (char) (XorShiftRandom.getRandomInt() ^ 0x42642357)), new Class[0]);
            Object counterVal;
            try {
                counterVal = counterMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            counter = (Integer) counterVal;
            Method thresholdMethod = Class.forName(
                    StringDecoder.decodeChars("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae87),
                            (char) (SeededRandom.nextInt() ^ 0x5a3ae891))).getMethod(
                    StringDecoder.decodeChars("", (char) (PseudoRandomState.nextInt() ^ 0x5529aea9),
                            (char) (PseudoRandomState.nextInt() ^ 0x5529ae8e)), new Class[0]);
            Object thresholdVal;
            try {
                thresholdVal = thresholdMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            threshold = (Integer) thresholdVal;
        }
        // startTime is updated even if the later check throws, because this assignment comes
        // before it.
        startTime = now;
        String tag = StringDecoder.decodeChars("", (char) (CharKeySourceA.nextKey() ^ 0x695bcb89),
                (char) (SeededRandom.nextInt() ^ 0x5a3ae890));
        StringBuilder sb = new StringBuilder();
        String localPrefix = prefix;
        int latestCounter = counter;
        // Uses the counter left by the first check; for example counter 98 gives 98 * 99 = 9702,
        // divided by a reflected divisor.
        int check = (offset + latestCounter) * latestCounter;
        Method divisorMethod = Class.forName(
                StringDecoder.decodeString("", (char) (XorShiftRandom.getRandomInt() ^ 0x426423c8),
                        (char) (XorShiftRandom.getRandomInt() ^ 0x426423f4),
                        (char) (XorShiftRandom.getRandomInt() ^ 0x42642351))).getMethod(
                StringDecoder.decodeChars("", (char) (XorShiftRandom.getRandomInt() ^ 0x42642304),
                        (char) (0x5a3ae891 ^ SeededRandom.nextInt())), new Class[0]);
        Object divisor;
        try {
            divisor = divisorMethod.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A reflected divisor of 0 throws ArithmeticException before the log line; on a mismatch
        // counter becomes 95 and threshold 0, and with offset 1 and modulus 2, 96 * 95 = 9120
        // gives remainder 0.
        if (check % ((Integer) divisor).intValue() != threshold) {
            counter = 95;
            threshold = 0;
        }
        // Logs the prefix and a decoded suffix; the message never includes the time.
        Log.d(tag, sb.append(localPrefix)
                .append(StringDecoder.decodeChars("", (char) (CharKeySourceA.nextKey() ^ 0x695bcbe4),
                        (char) (PseudoRandomState.nextInt() ^ 0x5529ae83))).toString());
    }

    /**
     * Logs prefix, a decoded separator and the message at error level without running any check.
     */
    public void logPrefixedError(String message) {
        Log.e(StringDecoder.decodeChars("", (char) (CharKeySourceA.nextKey() ^ 0x695bcbcf),
                (char) (CharKeySourceA.nextKey() ^ 0x695bcb99)), prefix
                + StringDecoder.decodeString("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae06),
                        (char) (SeededRandom.nextInt() ^ 0x5a3ae84d), (char) (PseudoRandomState.nextInt() ^ 0x5529ae81))
                + message);
    }

    /**
     * Takes the first tag char before the check and the second key value later, and decodes the
     * tag only at the Log.i call.
     */
    public void logPrefixedInfo(String message) throws Throwable {
        char c = (char) (SeededRandom.nextInt() ^ 0x5a3ae803);
        int currentCounter = counter;
        // With the initial counter 98 and offset 1, 98 * 99 % 2 = 0, so the branch runs only after
        // counter, offset or modulus change; it then replaces counter and threshold with reflected
        // values.
        if (currentCounter * (offset + currentCounter) % modulus != 0) {
            Method counterMethod = Class.forName(
                    StringDecoder.decodeString("", (char) (SeededRandom.nextInt() ^ 0x5a3ae842),
                            (char) (PseudoRandomState.nextInt() ^ 0x5529ae77),
                            (char) (PseudoRandomState.nextInt() ^ 0x5529ae87))).getMethod(
                    StringDecoder.decodeChars("", (char) (PseudoRandomState.nextInt() ^ 0x5529aee7),
                            (char) (PseudoRandomState.nextInt() ^ 0x5529ae86)), new Class[0]);
            Object cnt;
            try {
                cnt = counterMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            counter = (Integer) cnt;
            Method thresholdMethod = Class.forName(
                    StringDecoder.decodeString("", (char) (XorShiftRandom.getRandomInt() ^ 0x42642387),
                            (char) (PseudoRandomState.nextInt() ^ 0x5529ae83),
                            (char) (PseudoRandomState.nextInt() ^ 0x5529ae85))).getMethod(
                    StringDecoder.decodeString("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae77),
                            (char) (CharKeySourceA.nextKey() ^ 0x695bcba1),
                            (char) (PseudoRandomState.nextInt() ^ 0x5529ae84)), new Class[0]);
            Object refVal;
            try {
                refVal = thresholdMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            threshold = (Integer) refVal;
        }
        int code = XorShiftRandom.getRandomInt();
        Method addendMethod = Class.forName(
                StringDecoder.decodeString("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae03),
                        (char) (CharKeySourceA.nextKey() ^ 0x695bcbe2),
                        (char) (CharKeySourceA.nextKey() ^ 0x695bcb9d))).getMethod(
                StringDecoder.decodeString("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae59),
                        (char) (SeededRandom.nextInt() ^ 0x5a3ae8a3), (char) (CharKeySourceA.nextKey() ^ 0x695bcb98)),
                new Class[0]);
        Object addend;
        try {
            addend = addendMethod.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Adds offset to a reflected addend; the product with a reflected factor, modulo modulus,
        // is then compared to threshold.
        int check = ((Integer) addend).intValue() + offset;
        Method factorMethod = Class.forName(
                StringDecoder.decodeChars("", (char) (PseudoRandomState.nextInt() ^ 0x5529aed5),
                        (char) (XorShiftRandom.getRandomInt() ^ 0x42642350))).getMethod(
                StringDecoder.decodeChars("", (char) (XorShiftRandom.getRandomInt() ^ 0x42642330),
                        (char) (PseudoRandomState.nextInt() ^ 0x5529ae8f)), new Class[0]);
        Object factor;
        try {
            factor = factorMethod.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // On a mismatch counter becomes 35 and threshold 81.
        if (check * ((Integer) factor).intValue() % modulus != threshold) {
            counter = 35;
            threshold = 81;
        }
        // The second tag char is the key value read earlier XORed with a constant; the message is
        // prefix, a decoded separator, then the text.
        Log.i(StringDecoder.decodeChars("", c, (char) (code ^ 0x42642359)),
                prefix + StringDecoder.decodeString("", (char) (XorShiftRandom.getRandomInt() ^ 0x42642303),
                        (char) (PseudoRandomState.nextInt() ^ 0x5529ae09),
                        (char) (PseudoRandomState.nextInt() ^ 0x5529ae82)) + message);
    }

    /**
     * Logs prefix, a decoded separator and the message at debug level without running any check.
     */
    public void logPrefixedDebug(String message) {
        Log.d(StringDecoder.decodeString("", (char) (PseudoRandomState.nextInt() ^ 0x5529aefd),
                (char) (XorShiftRandom.getRandomInt() ^ 0x42642360), (char) (CharKeySourceA.nextKey() ^ 0x695bcb9f)),
                prefix + StringDecoder.decodeChars("", (char) (XorShiftRandom.getRandomInt() ^ 0x426423a5),
                        (char) (PseudoRandomState.nextInt() ^ 0x5529ae86)) + message);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased at run time, so t leaves unchanged even when it is checked;
        // callers infer T as RuntimeException and need no throws clause, and the return type lets
        // them write throw so the compiler sees the path end.
        throw (T) t;
    }
}
