/*
 * Four static int-mixing functions combine an input int with constants, low bits of a long key,
 * numbers parsed from strings, and the results of static methods found by reflection. The class
 * and method names passed to reflection are strings returned by ddiidii methods from chars
 * computed by XOR with other classes' outputs. Alongside the mixing, each method except the two
 * constant getters tests the shared fields with (checkStep + checkState) * checkState %
 * checkModulus against checkRemainder or 0. On a mismatch it rewrites those fields with literals
 * or reflected values. Failures reach callers unchecked through rethrow$, except in
 * c0063ccc00630063, which declares throws Throwable.
 */
package com.tortazo.threatmetrix;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * All state is public static, so every method reads and writes the same four check fields, and
 * nothing here synchronizes them. The order of calls across the program decides which refresh
 * branches fire.
 */
public class dddddid {
    /**
     * Added to checkState in every check product. It starts at 1 and is set to 35 in
     * ccc0063c00630063; with modulus 2, any odd step pairs the state with a number of opposite
     * parity, so the product is even.
     */
    public static int checkStep = 1;
    /**
     * Overwritten with the literals 46, 59, 85, 43 or 2, or with a reflected result, when a check
     * misses.
     */
    public static int checkState = 71;
    /**
     * It has no initializer, so it starts at 0, which matches the initial product (1 + 71) * 71 %
     * 2 = 5112 % 2 = 0.
     */
    public static int checkRemainder;
    /**
     * Nothing in this class assigns it, so it keeps the divisor 2 unless outside code writes the
     * public field.
     */
    public static int checkModulus = 2;

    /**
     * Mixes value with a shifted constant chosen by the key's low four bits and returns a
     * reflected one-int transform of the result. Before that it may refresh checkState and
     * checkRemainder.
     */
    public static int c00630063cc00630063(int value, long key) {
        try {
            // Only bits 0 to 3 of key survive, so shift lies in 0..15; key 0x1F gives 15.
            byte shift = (byte) (key & 0xfL);
            int current = dddddid.checkState;
            int addend = dddddid.checkStep;
            int modulus = dddddid.checkModulus;
            // Taken once from the fields on entry, so the later comparison with expected uses
            // these values even if the first branch rewrites the fields.
            int product = (current + addend) * current % modulus;
            int expected = dddddid.checkRemainder;
            // Opaque state checks: these branches only refresh the check fields
            if (current * (addend + current) % modulus != 0) {
                // getMethod with null parameter types finds a public no-argument method, and
                // invoke with a null target calls it as a static method.
                Method valueGetter = Class.forName(ddiidii.x00780078x0078x0078("",
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529aebd),
                        (char) (didddii.xxx007800780078x() ^ 0x5a3ae890)))
                        .getMethod(ddiidii.x0078x00780078x0078("",
                        (char) (ddiddii.x0078x007800780078x() ^ 0x4264233c),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae27),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae87)), null);
                Object newValue;
                try {
                    newValue = valueGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflective wrapper so the caller sees the exception the target
                    // method threw rather than InvocationTargetException.
                    throw e.getCause();
                }
                // Unboxing cast: a non-Integer result throws ClassCastException and a null throws
                // NullPointerException, and both then leave through rethrow$.
                dddddid.checkState = (Integer) newValue;
                Method expectedGetter = Class.forName(ddiidii.x0078x00780078x0078("",
                        (char) (ddiddii.x0078x007800780078x() ^ 0x42642358),
                        (char) (diiiidi.xx00780078x0078x() ^ 0x695bcbba),
                        (char) (diiiidi.xx00780078x0078x() ^ 0x695bcb9e)))
                        .getMethod(ddiidii.x0078x00780078x0078("",
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae13),
                        (char) (didddii.xxx007800780078x() ^ 0x5a3ae885),
                        (char) (diiiidi.xx00780078x0078x() ^ 0x695bcb98)), null);
                Object newExpected;
                try {
                    newExpected = expectedGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                dddddid.checkRemainder = (Integer) newExpected;
            }
            // Taken only when checkRemainder differs from the entry product. An example is after
            // another method set it to 83 or 85 while the product is 0. checkState is forced to 46
            // before checkRemainder is reloaded.
            if (product != expected) {
                dddddid.checkState = 46;
                Method expectedGetter = Class.forName(ddiidii.x0078x00780078x0078("",
                        (char) (ddiddii.x0078x007800780078x() ^ 0x426423bb),
                        (char) (ddiddii.x0078x007800780078x() ^ 0x4264238e),
                        (char) (didddii.xxx007800780078x() ^ 0x5a3ae89b)))
                        .getMethod(ddiidii.x00780078x0078x0078("",
                        (char) (diiiidi.xx00780078x0078x() ^ 0x695bcb30),
                        (char) (0x5a3ae890 ^ didddii.xxx007800780078x())), null);
                Object newExpected;
                try {
                    newExpected = expectedGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                dddddid.checkRemainder = (Integer) newExpected;
            }
            // Shift binds tighter than XOR, so this is value ^ (156 << shift); key 3 gives value ^
            // 1248.
            int mixed = value ^ 156 << shift;
            // Looked up by a single int parameter, and its Integer result is this method's return
            // value.
            Method transform = Class.forName(ddiidii.x00780078x0078x0078("",
                    (char) (didddii.xxx007800780078x() ^ 0x5a3ae852), (char) (diiiidi.xx00780078x0078x() ^ 0x695bcb98)))
                    .getMethod(ddiidii.x00780078x0078x0078("",
                    (char) (diiiidi.xx00780078x0078x() ^ 0x695bcb59), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae81)),
                    int.class);
            Object[] arguments = {mixed};
            Object transformed;
            try {
                transformed = transform.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
            return (Integer) transformed;
        } catch (Throwable thrown) {
            // rethrow$ never returns; the throw keyword only lets the compiler see that the method
            // ends here.
            throw rethrow$(thrown);
        }
    }

    /**
     * The returned number depends only on value; the reflected calls affect only the check fields.
     */
    public static int c0063ccc00630063(int value) throws Throwable {
        // The left shift by 7 drops the top seven bits; value 1 gives 128, and 128 ^ 0xf357a541 =
        // 0xf357a5c1 is returned.
        int shifted = value << 7;
        int current = dddddid.checkState;
        // The raw product is kept; the divisor comes from a reflected call instead of
        // checkModulus.
        int product = current * (checkStep + current);
        Method modulusGetter = Class.forName(ddiidii.x0078x00780078x0078("",
                (char) (didddii.xxx007800780078x() ^ 0x5a3ae802), (char) (ddiddii.x0078x007800780078x() ^ 0x426423d7),
                (char) (XoroshiroRandom.nextInt() ^ 0x5529ae84)))
                .getMethod(ddiidii.x0078x00780078x0078("",
                (char) (XoroshiroRandom.nextInt() ^ 0x5529aea6), (char) (didddii.xxx007800780078x() ^ 0x5a3ae859),
                (char) (diiiidi.xx00780078x0078x() ^ 0x695bcb9d)), null);
        Object modulus;
        try {
            modulus = modulusGetter.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A reflected divisor of 0 would throw ArithmeticException out of the method, since it has
        // no catch.
        if (product % ((Integer) modulus).intValue() != 0) {
            // With step 1 and modulus 2, the recheck below gives (1 + 59) * 59 % 2 = 0, which
            // differs from 83, so the reflective refresh then runs.
            dddddid.checkState = 59;
            checkRemainder = 83;
        }
        // Reread so the literal just written, if any, is what the next test uses.
        int updated = dddddid.checkState;
        if ((checkStep + updated) * updated % checkModulus != checkRemainder) {
            Method valueGetter = Class.forName(ddiidii.x0078x00780078x0078("",
                    (char) (ddiddii.x0078x007800780078x() ^ 0x42642305),
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae1d),
                    (char) (ddiddii.x0078x007800780078x() ^ 0x42642351)))
                    .getMethod(ddiidii.x00780078x0078x0078("",
                    (char) (ddiddii.x0078x007800780078x() ^ 0x4264239c),
                    (char) (ddiddii.x0078x007800780078x() ^ 0x42642358)), null);
            Object newValue;
            try {
                newValue = valueGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            dddddid.checkState = (Integer) newValue;
            Method expectedGetter = Class.forName(ddiidii.x00780078x0078x0078("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529aec7), (char) (diiiidi.xx00780078x0078x() ^ 0x695bcb99)))
                    .getMethod(ddiidii.x00780078x0078x0078("",
                    (char) (didddii.xxx007800780078x() ^ 0x5a3ae8fc),
                    (char) (ddiddii.x0078x007800780078x() ^ 0x42642351)), null);
            Object newExpected;
            try {
                newExpected = expectedGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            checkRemainder = (Integer) newExpected;
        }
        return shifted ^ 0xf357a541;
    }

    /**
     * Returns value XOR a reflected transform of a number built from the key's low byte and two
     * parsed strings. The check fields are tested and refreshed on the way but never feed that
     * number.
     */
    public static int cc0063cc00630063(int value, long key) {
        try {
            // Keeps bits 0 to 7 of key, so low lies in 0..255.
            int low = (int) (key & 0xffL);
            Method firstGetter = Class.forName(ddiidii.x00780078x0078x0078("",
                    (char) (ddiddii.x0078x007800780078x() ^ 0x426423b5),
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae87)))
                    .getMethod(ddiidii.x0078x00780078x0078("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae12), (char) (XoroshiroRandom.nextInt() ^ 0x5529ae2f),
                    (char) (diiiidi.xx00780078x0078x() ^ 0x695bcb9c)), null);
            Object first;
            try {
                first = firstGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // sum and the second reflected value serve only the check below.
            int sum = ((Integer) first).intValue() + checkStep;
            Method secondGetter = Class.forName(ddiidii.x00780078x0078x0078("",
                    (char) (didddii.xxx007800780078x() ^ 0x5a3ae890), (char) (didddii.xxx007800780078x() ^ 0x5a3ae899)))
                    .getMethod(ddiidii.x00780078x0078x0078("",
                    (char) (ddiddii.x0078x007800780078x() ^ 0x4264236a),
                    (char) (ddiddii.x0078x007800780078x() ^ 0x42642350)), null);
            Object second;
            try {
                second = secondGetter.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (sum * ((Integer) second).intValue() % checkModulus != checkRemainder) {
                dddddid.checkState = 85;
                Method expectedGetter = Class.forName(ddiidii.x0078x00780078x0078("",
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529aeb3),
                        (char) (ddiddii.x0078x007800780078x() ^ 0x426423ec),
                        (char) (didddii.xxx007800780078x() ^ 0x5a3ae898)))
                        .getMethod(ddiidii.x00780078x0078x0078("",
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae9a),
                        (char) (XoroshiroRandom.nextInt() ^ 0x5529ae80)), null);
                Object newExpected;
                try {
                    newExpected = expectedGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkRemainder = (Integer) newExpected;
            }
            // Only the low byte of 0x8fc77 changes, so base lies in 0x8fc00..0x8fcff; key byte 0
            // gives 0x8fc77.
            int base = 0x8fc77 ^ low;
            // The mask with 0xf and the added 1 put radix in 1..16, and it becomes the radix of
            // the next parse.
            int radix = (Integer.parseInt(ddiidii.x00780078x0078x0078("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae3f), (char) (didddii.xxx007800780078x() ^ 0x5a3ae89a)),
                    16) & 0xf) + 1;
            // The arithmetic right shift by 18 keeps the sign and drops the parsed number's low 18
            // bits.
            int exponent = Integer.parseInt(ddiidii.x00780078x0078x0078("",
                    (char) (diiiidi.xx00780078x0078x() ^ 0x695bcbc8),
                    (char) (ddiddii.x0078x007800780078x() ^ 0x42642352)), radix) >> 18;
            // Equals base * 4 in wrapping int arithmetic.
            int quadrupled = base << 2;
            // Every term wraps modulo 2^32; for base 0x8fc77, which is 588919, the square alone is
            // about 3.47e11, beyond the int range.
            int polynomial = base * base + base + exponent * base * quadrupled;
            int current = dddddid.checkState;
            if ((checkStep + current) * current % checkModulus != checkRemainder) {
                dddddid.checkState = 43;
                Method expectedGetter = Class.forName(ddiidii.x00780078x0078x0078("",
                        (char) (didddii.xxx007800780078x() ^ 0x5a3ae8e0),
                        (char) (ddiddii.x0078x007800780078x() ^ 0x42642355)))
                        .getMethod(ddiidii.x0078x00780078x0078("",
                        (char) (diiiidi.xx00780078x0078x() ^ 0x695bcb19),
                        (char) (diiiidi.xx00780078x0078x() ^ 0x695bcb8e),
                        (char) (0x5a3ae898 ^ didddii.xxx007800780078x())), null);
                Object newExpected;
                try {
                    newExpected = expectedGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                checkRemainder = (Integer) newExpected;
            }
            // Java uses only the low five bits of an int shift distance, so base is shifted by
            // exponent & 31.
            int total = polynomial + quadrupled * (base << exponent);
            Method transform = Class.forName(ddiidii.x00780078x0078x0078("",
                    (char) (ddiddii.x0078x007800780078x() ^ 0x426423fd),
                    (char) (didddii.xxx007800780078x() ^ 0x5a3ae89f)))
                    .getMethod(ddiidii.x00780078x0078x0078("",
                    (char) (XoroshiroRandom.nextInt() ^ 0x5529ae3e), (char) (diiiidi.xx00780078x0078x() ^ 0x695bcb97)),
                    int.class);
            Object[] arguments = {total};
            Object transformed;
            try {
                transformed = transform.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
            // When the transform returns the same number both times, applying this method to its
            // own output with the same key restores value, since t ^ t is 0.
            return value ^ ((Integer) transformed).intValue();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * XORs a shifted form of value with a reflected transform of a key-dependent number. It then
     * XORs in a parsed offset shifted by the key's low four bits and returns a second reflected
     * transform of that.
     */
    public static int ccc0063c00630063(int value, long key) {
        try {
            // Precedence gives ((value ^ 0x1e6af4a) << 7) ^ 0x41; it is a left shift, so the top
            // seven bits are lost rather than rotated.
            int rotated = (value ^ 0x1e6af4a) << 7 ^ 0x41;
            // The key byte changes only the low eight bits of the parsed number.
            int mask = Integer.parseInt(ddiidii.x00780078x0078x0078("",
                    (char) (didddii.xxx007800780078x() ^ 0x5a3ae877), (char) (diiiidi.xx00780078x0078x() ^ 0x695bcb9d)),
                    16) ^ (int) (0xffL & key);
            // (mask << 2) + mask equals 5 * mask. The shift distance (parsed - 650) is cut to its
            // low five bits, so even a negative difference shifts by 0..31. All of it wraps.
            int spread = mask + ((mask << Integer.parseInt(ddiidii.x00780078x0078x0078("",
                    (char) (ddiddii.x0078x007800780078x() ^ 0x426423ea),
                    (char) (diiiidi.xx00780078x0078x() ^ 0x695bcb9b)), 16) - 650) + mask) * ((mask << 2) + mask);
            Method firstTransform = Class.forName(ddiidii.x00780078x0078x0078("",
                    (char) (ddiddii.x0078x007800780078x() ^ 0x42642367),
                    (char) (ddiddii.x0078x007800780078x() ^ 0x42642356)))
                    .getMethod(ddiidii.x00780078x0078x0078("",
                    (char) (ddiddii.x0078x007800780078x() ^ 0x42642321),
                    (char) (ddiddii.x0078x007800780078x() ^ 0x42642353)), int.class);
            Object[] firstArguments = {spread};
            Object firstResult;
            try {
                firstResult = firstTransform.invoke(null, firstArguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
            int combined = rotated ^ ((Integer) firstResult).intValue();
            byte shift = (byte) (key & 0xfL);
            int current = dddddid.checkState;
            // This test compares with 0, not checkRemainder; an even product under modulus 2
            // yields 0 and skips the branch.
            if (current * (checkStep + current) % checkModulus != 0) {
                Method valueGetter = Class.forName(ddiidii.x0078x00780078x0078("",
                        (char) (didddii.xxx007800780078x() ^ 0x5a3ae80a),
                        (char) (diiiidi.xx00780078x0078x() ^ 0x695bcb83),
                        (char) (ddiddii.x0078x007800780078x() ^ 0x42642356)))
                        .getMethod(ddiidii.x00780078x0078x0078("",
                        (char) (didddii.xxx007800780078x() ^ 0x5a3ae807),
                        (char) (didddii.xxx007800780078x() ^ 0x5a3ae89a)), null);
                Object newValue;
                try {
                    newValue = valueGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                } catch (Exception e) {
                    throw e;
                }
                dddddid.checkState = (Integer) newValue;
                // Nothing here resets it, so every later check in every method uses 35, which is
                // odd, so the parity argument still holds.
                checkStep = 35;
            }
            int offset = Integer.parseInt(ddiidii.x0078x00780078x0078("",
                    (char) (didddii.xxx007800780078x() ^ 0x5a3ae88e),
                    (char) (ddiddii.x0078x007800780078x() ^ 0x42642324),
                    (char) (diiiidi.xx00780078x0078x() ^ 0x695bcb9f)), 16) + 20;
            int updated = dddddid.checkState;
            // When this fires it writes state 2 and remainder 85. Later calls with step 1 or 35
            // and modulus 2 get an even product, 0, so they differ from 85 and take the branch
            // again.
            if ((checkStep + updated) * updated % checkModulus != checkRemainder) {
                dddddid.checkState = 2;
                checkRemainder = 85;
            }
            // Again shift before XOR: combined ^ (offset << shift), with shift from key bits 0 to
            // 3.
            int shiftedMix = combined ^ offset << shift;
            Method lastTransform = Class.forName(ddiidii.x0078x00780078x0078("",
                    (char) (didddii.xxx007800780078x() ^ 0x5a3ae859), (char) (XoroshiroRandom.nextInt() ^ 0x5529aeb4),
                    (char) (ddiddii.x0078x007800780078x() ^ 0x42642356)))
                    .getMethod(ddiidii.x00780078x0078x0078("",
                    (char) (ddiddii.x0078x007800780078x() ^ 0x426423dc),
                    (char) (ddiddii.x0078x007800780078x() ^ 0x42642354)), int.class);
            Object[] lastArguments = {shiftedMix};
            Object lastResult;
            try {
                lastResult = lastTransform.invoke(null, lastArguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
            return (Integer) lastResult;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns 2, the same number checkModulus starts with.
     */
    public static int j006A006Ajj006Aj() {
        return 2;
    }

    /**
     * Returns 1, the same number checkStep starts with.
     */
    public static int j006Ajjj006Aj() {
        return 1;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
