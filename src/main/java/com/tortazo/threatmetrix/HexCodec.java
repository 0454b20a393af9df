/*
 * Converts between byte arrays and hexadecimal text: encodeHex writes two characters per byte from
 * the HEX_DIGITS table built in the static initializer, and decodeHex packs each pair of
 * characters into one byte. Class names, method names and the digit table are decoded by
 * StringDecoder from keys drawn from CharKeySourceA, PseudoRandomState, SeededRandom and
 * XorShiftRandom. Many values are fetched by calling no-argument static methods through
 * invokeStatic. The mutable counter and checkValue fields are shared by all methods and are
 * compared and reassigned between steps, but the bytes and text produced never read them.
 */
package com.tortazo.threatmetrix;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HexCodec {

    public static int STEP = 1;
    public static int DIVISOR = 2;
    public static int counter = 85;
    public static int checkValue;
    /**
     * encodeHex indexes this with 4-bit values 0..15, so the decoded string must hold at least 16
     * characters.
     */
    private static final char[] HEX_DIGITS;

    static {
        try {
            // The final field is assigned inside the try, and the catch always throws, so the
            // field is definitely assigned whenever the initializer completes normally.
            final String digits = StringDecoder.decodeTwo("", (char) (CharKeySourceA.nextKey() ^ 0x695bcbe2), (char) (PseudoRandomState.nextInt() ^ 0x5529ae81));
            // With the defaults, (1 + 85) * 85 = 7310 is even, so the remainder 0 equals
            // checkValue's default 0 and the branch is skipped. A product of consecutive integers
            // keeps its even parity even after int overflow.
            if ((STEP + counter) * counter % DIVISOR != checkValue) {
                counter = 42;
                checkValue = 35;
            }
            HEX_DIGITS = digits.toCharArray();
            if ((STEP + counter) * counter % DIVISOR != checkValue) {
                counter = (int) invokeStatic(Class.forName(StringDecoder.decodeThree("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae4c), (char) (CharKeySourceA.nextKey() ^ 0x695bcbae), (char) (SeededRandom.nextInt() ^ 0x5a3ae89d))).getMethod(StringDecoder.decodeThree("", (char) (SeededRandom.nextInt() ^ 0x5a3ae8fc), (char) (XorShiftRandom.getRandomInt() ^ 0x4264234d), (char) (CharKeySourceA.nextKey() ^ 0x695bcb98)), (Class<?>[]) null), null);
                checkValue = (int) invokeStatic(Class.forName(StringDecoder.decodeTwo("", (char) (CharKeySourceA.nextKey() ^ 0x695bcb67), (char) (CharKeySourceA.nextKey() ^ 0x695bcb98))).getMethod(StringDecoder.decodeThree("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae5e), (char) (XorShiftRandom.getRandomInt() ^ 0x426423e1), (char) (SeededRandom.nextInt() ^ 0x5a3ae89b)), (Class<?>[]) null), null);
            }
        } catch (final Throwable initError) {
            // The JVM turns a thrown exception that is not an Error into
            // ExceptionInInitializerError, and any later use of HexCodec then fails with
            // NoClassDefFoundError.
            throw rethrow(initError);
        }
    }

    public static byte[] decodeHex(final String hex) throws Throwable {
        // A null string throws NullPointerException here. Each pair of characters yields one byte,
        // so the output length is length / 2. With an odd length, the last pass reads
        // charAt(length) and throws StringIndexOutOfBoundsException.
        final int length = hex.length();
        final byte[] data = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            final char leadHigh = hex.charAt(i);
            // The digit value comes from a static method with one char parameter, looked up with
            // getDeclaredMethod on a class named by a decoded string. The char is boxed into the
            // argument array and unboxed by reflection.
            final int high = (int) invokeStatic(Class.forName(StringDecoder.decodeTwo("", (char) (PseudoRandomState.nextInt() ^ 0x5529aebc), (char) (SeededRandom.nextInt() ^ 0x5a3ae891))).getDeclaredMethod(StringDecoder.decodeTwo("", (char) (CharKeySourceA.nextKey() ^ 0x695bcb50), (char) (PseudoRandomState.nextInt() ^ 0x5529ae8f)), char.class), new Object[] {leadHigh});
            final char leadLow = hex.charAt(i + 1);
            final int low = (int) invokeStatic(Class.forName(StringDecoder.decodeTwo("", (char) (PseudoRandomState.nextInt() ^ 0x5529aef3), (char) (PseudoRandomState.nextInt() ^ 0x5529ae87))).getDeclaredMethod(StringDecoder.decodeTwo("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae94), (char) (PseudoRandomState.nextInt() ^ 0x5529ae83)), char.class), new Object[] {leadLow});
            // The high nibble times 16 plus the low nibble is narrowed to a byte: digits 15 and 15
            // give 255, stored as -1.
            data[i / 2] = (byte) ((high * 16) + low);
            // The divisor is the int returned by a reflectively found no-argument method, so this
            // check and its reassignments run several reflective calls for each byte. They change
            // only counter and checkValue, never data.
            if (counter * (STEP + counter) % (int) invokeStatic(Class.forName(StringDecoder.decodeThree("", (char) (PseudoRandomState.nextInt() ^ 0x5529aebf), (char) (CharKeySourceA.nextKey() ^ 0x695bcbe8), (char) (PseudoRandomState.nextInt() ^ 0x5529ae87))).getMethod(StringDecoder.decodeThree("", (char) (CharKeySourceA.nextKey() ^ 0x695bcbfe), (char) (CharKeySourceA.nextKey() ^ 0x695bcb06), (char) (PseudoRandomState.nextInt() ^ 0x5529ae83)), (Class<?>[]) null), null) != checkValue) {
                counter = (int) invokeStatic(Class.forName(StringDecoder.decodeTwo("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae6f), (char) (CharKeySourceA.nextKey() ^ 0x695bcb96))).getMethod(StringDecoder.decodeTwo("", (char) (SeededRandom.nextInt() ^ 0x5a3ae836), (char) (SeededRandom.nextInt() ^ 0x5a3ae89b)), (Class<?>[]) null), null);
                checkValue = (int) invokeStatic(Class.forName(StringDecoder.decodeThree("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae6d), (char) (PseudoRandomState.nextInt() ^ 0x5529ae97), (char) (PseudoRandomState.nextInt() ^ 0x5529ae82))).getMethod(StringDecoder.decodeTwo("", (char) (SeededRandom.nextInt() ^ 0x5a3ae86e), (char) (PseudoRandomState.nextInt() ^ 0x5529ae85)), (Class<?>[]) null), null);
                if ((counter * (STEP + counter)) % (int) invokeStatic(Class.forName(StringDecoder.decodeTwo("", (char) (CharKeySourceA.nextKey() ^ 0x695bcb4a), (char) (PseudoRandomState.nextInt() ^ 0x5529ae8f))).getMethod(StringDecoder.decodeThree("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae98), (char) (XorShiftRandom.getRandomInt() ^ 0x426423c9), (char) (CharKeySourceA.nextKey() ^ 0x695bcb9a)), (Class<?>[]) null), null) != checkValue) {
                    counter = (int) invokeStatic(Class.forName(StringDecoder.decodeThree("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae41), (char) (XorShiftRandom.getRandomInt() ^ 0x426423c3), (char) (SeededRandom.nextInt() ^ 0x5a3ae89a))).getMethod(StringDecoder.decodeThree("", (char) (XorShiftRandom.getRandomInt() ^ 0x426423d1), (char) (PseudoRandomState.nextInt() ^ 0x5529ae3c), (char) (XorShiftRandom.getRandomInt() ^ 0x42642352)), (Class<?>[]) null), null);
                    checkValue = 22;
                }
            }
        }
        return data;
    }

    public static String encodeHex(final byte[] data) throws Throwable {
        // With the default counter of 85, 85 * 86 is even, so this reset is skipped unless
        // counter, STEP or DIVISOR has been changed.
        if (counter * (STEP + counter) % DIVISOR != 0) {
            counter = 83;
            checkValue = (int) invokeStatic(Class.forName(StringDecoder.decodeTwo("", (char) (CharKeySourceA.nextKey() ^ 0x695bcb0a), (char) (XorShiftRandom.getRandomInt() ^ 0x42642354))).getMethod(StringDecoder.decodeThree("", (char) (CharKeySourceA.nextKey() ^ 0x695bcb87), (char) (CharKeySourceA.nextKey() ^ 0x695bcbce), (char) (SeededRandom.nextInt() ^ 0x5a3ae89c)), (Class<?>[]) null), null);
        }
        // Output is exactly two characters per byte, so the builder is sized once; an empty array
        // yields an empty string.
        final StringBuilder hexBuilder = new StringBuilder(data.length * 2);
        for (final byte element : data) {
            // The shift sign-extends negative bytes, and the mask keeps the index in 0..15. For
            // example, byte 0xA5 (-91) shifts to -6 and masks to 10, and its low nibble masks to
            // 5, so HEX_DIGITS[10] and then HEX_DIGITS[5] are appended.
            hexBuilder.append(HEX_DIGITS[(element >> 4) & 0x0F]);
            hexBuilder.append(HEX_DIGITS[element & 0x0F]);
            if ((counter * (STEP + counter)) % DIVISOR != (int) invokeStatic(Class.forName(StringDecoder.decodeThree("", (char) (CharKeySourceA.nextKey() ^ 0x695bcb4a), (char) (CharKeySourceA.nextKey() ^ 0x695bcba5), (char) (SeededRandom.nextInt() ^ 0x5a3ae89a))).getMethod(StringDecoder.decodeThree("", (char) (SeededRandom.nextInt() ^ 0x5a3ae8d1), (char) (XorShiftRandom.getRandomInt() ^ 0x42642365), (char) (XorShiftRandom.getRandomInt() ^ 0x42642350)), (Class<?>[]) null), null)) {
                counter = (int) invokeStatic(Class.forName(StringDecoder.decodeTwo("", (char) (XorShiftRandom.getRandomInt() ^ 0x4264239d), (char) (XorShiftRandom.getRandomInt() ^ 0x42642356))).getMethod(StringDecoder.decodeThree("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae16), (char) (CharKeySourceA.nextKey() ^ 0x695bcb89), (char) (XorShiftRandom.getRandomInt() ^ 0x42642354)), (Class<?>[]) null), null);
                checkValue = (int) invokeStatic(Class.forName(StringDecoder.decodeThree("", (char) (SeededRandom.nextInt() ^ 0x5a3ae8e8), (char) (PseudoRandomState.nextInt() ^ 0x5529aee0), (char) (PseudoRandomState.nextInt() ^ 0x5529ae81))).getMethod(StringDecoder.decodeTwo("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae5d), (char) (PseudoRandomState.nextInt() ^ 0x5529ae86)), (Class<?>[]) null), null);
            }
        }
        return hexBuilder.toString();
    }

    // Returns the value of a hex digit, or -1 if the character is not one.
    private static int hexDigitValue(final char digit) {
        // Digits, uppercase letters and lowercase letters are tested in turn: '7' gives 7, 'C' and
        // 'c' both give 12, and 'g' gives -1. The try exists because the reflective calls in the
        // letter branches throw Throwable, which rethrow passes on unchecked.
        try {
            if ('0' <= digit && digit <= '9') {
                return digit - '0';
            }
            if ('A' <= digit && digit <= 'F') {
                final int value = digit - 'A' + 10;
                if (counter * (STEP + counter) % DIVISOR != checkValue) {
                    counter = 96;
                    checkValue = (int) invokeStatic(Class.forName(StringDecoder.decodeTwo("", (char) (XorShiftRandom.getRandomInt() ^ 0x42642321), (char) (CharKeySourceA.nextKey() ^ 0x695bcb96))).getMethod(StringDecoder.decodeThree("", (char) (XorShiftRandom.getRandomInt() ^ 0x426423c7), (char) (SeededRandom.nextInt() ^ 0x5a3ae80b), (char) (XorShiftRandom.getRandomInt() ^ 0x42642351)), (Class<?>[]) null), null);
                }
                return value;
            }
            if ('a' <= digit && digit <= 'f') {
                if (counter * (STEP + counter) % DIVISOR != checkValue) {
                    counter = (int) invokeStatic(Class.forName(StringDecoder.decodeTwo("", (char) (PseudoRandomState.nextInt() ^ 0x5529ae00), (char) (CharKeySourceA.nextKey() ^ 0x695bcb97))).getMethod(StringDecoder.decodeTwo("", (char) (SeededRandom.nextInt() ^ 0x5a3ae85f), (char) (XorShiftRandom.getRandomInt() ^ 0x42642354)), (Class<?>[]) null), null);
                    checkValue = 65;
                }
                return digit - 'a' + 10;
            }
            return -1;
        } catch (final Throwable hexError) {
            throw rethrow(hexError);
        }
    }

    public static int getLimit() {
        return 38;
    }

    public static int getZero() {
        return 0;
    }

    public static int getTwo() {
        return 2;
    }

    // Invokes a static method reflectively and rethrows the exception thrown by the target itself.
    private static Object invokeStatic(final Method method, final Object[] args) throws Throwable {
        try {
            // The receiver is null, so only static methods can be called. A null args array is
            // accepted for methods with no parameters.
            return method.invoke(null, args);
        } catch (final InvocationTargetException e) {
            // Unwrapping lets callers see the target's own exception rather than
            // InvocationTargetException. Lookup or access failures such as IllegalAccessException
            // pass through unchanged.
            throw e.getCause();
        }
    }

    // Rethrows any throwable without the compiler requiring it to be declared.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so no checked exception needs
        // declaring. The cast is erased at runtime, so the original throwable escapes unchanged.
        // The return type lets callers write throw rethrow(e), so the compiler sees that branch
        // end.
        throw (T) thrown;
    }

}
