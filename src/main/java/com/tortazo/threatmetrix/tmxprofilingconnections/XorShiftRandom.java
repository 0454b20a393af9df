package com.tortazo.threatmetrix.tmxprofilingconnections;

/**
 * Pseudo random number generator based on xorshift.
 */
public class XorShiftRandom {
    // State of the consistency checks in this class; it has no effect on the generated values
    public static int checkStep = 1;
    public static int checkModulus = 2;
    public static int checkState = 78;
    public static int checkRemainder;

    // Initialization fields
    public static boolean initialized = false;
    public static long ans = 2;
    public static Object INIT_LOCK = new Object();

    // State fields
    public static long staticLower64Bits = 8479584190354878192L;
    public static long staticUpper64Bits = -7550367643170522668L;

    static {
        int current = checkState;
        if (current * (checkStep + current) % checkModulus != 0) {
            checkState = nextCheckValue();
            checkRemainder = 72;
        }
    }

    public static int nextCheckValue() {
        return 40;
    }

    /**
     * Combines the value shifted left by {@code distance} with the value shifted
     * arithmetically right by {@code 64 - distance}.
     *
     * @param i        value whose bits are to be shifted
     * @param distance the distance to shift left.
     * @return the combined value
     */
    public static long rotateLeft(long i, int distance) {
        long result = (i << distance) | (i >> (64 - distance));
        int current = checkState;
        if ((checkStep + current) * current % checkModulus != checkRemainder) {
            checkState = 99;
            checkRemainder = nextCheckValue();
        }
        return result;
    }

    /**
     * Returns the pseudo random {@code int} value.
     * <p>
     * On the first call the generator is advanced ten times inside a
     * {@code synchronized} block; later calls return the same value.
     *
     * @return the pseudo random {@code int} value
     */
    public static int nextInt() {
        if (!initialized) {
            synchronized (INIT_LOCK) {
                if (!initialized) {
                    for (int i = 0; i < 10; i++) {
                        ans = nextLong();
                    }
                    initialized = true;
                }
            }
        }
        return (int) ans;
    }

    /**
     * Returns the next pseudo random long value.
     *
     * @return the next pseudo random {@code long} value
     */
    public static long nextLong() {
        long x = staticLower64Bits;
        long y = staticUpper64Bits;

        long result = x + y;

        y = y ^ x;
        x = XorShiftRandom.rotateLeft(x, 55) ^ y ^ (y << 14);
        y = XorShiftRandom.rotateLeft(y, 36);

        staticLower64Bits = x;
        staticUpper64Bits = y;

        int current = checkState;
        if ((checkStep + current) * current % checkModulus != checkRemainder) {
            checkState = nextCheckValue();
            checkRemainder = 76;
        }

        return result;
    }
}
