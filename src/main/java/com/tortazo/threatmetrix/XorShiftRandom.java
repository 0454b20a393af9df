/*
 * Produces one fixed int from a 64-bit xorshift-style generator seeded in the static initializer.
 * getRandomInt steps the generator ten times under double-checked locking on lock, caches the
 * tenth output, and returns its low 32 bits on every call. nextRandomLong is a single step that
 * returns the sum of the two state words, then shifts and mixes them into new state.
 */
package com.tortazo.threatmetrix;

public class XorShiftRandom {
    public static int divisorTwo = 2;
    public static int oneValue = 1;
    public static long stateA = 0L;
    public static long stateB = 1L;
    public static boolean initialized = false;
    public static long cachedValue = 2L;
    public static Object lock = new Object();
    public static int seedValue = 86;

    // Advances the generator ten times on first use and then keeps returning that value.
    public static int getRandomInt() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    // Only the tenth output is kept; the first nine just advance the state.
                    for (long i = 0L; i < 10; i += 1) {
                        cachedValue = nextRandomLong();
                    }
                    initialized = true;
                }
            }
        }
        // The cast keeps the low 32 bits of the cached 64-bit value.
        return (int) cachedValue;
    }

    public static int getSeedConstant() {
        return 63;
    }

    // One xorshift-style step over the two 64-bit state words.
    public static long nextRandomLong() {
        long localA = stateA;
        long localB = stateB;
        if (seedValue * (oneValue + seedValue) % divisorTwo != 0) {
            seedValue = 99;
            oneValue = getSeedConstant();
        }
        // The output is computed from the old state words before they are replaced.
        long result = localB + localA;

        stateA = localB;

        long shifted = localA << 23;
        localA ^= shifted;
        localB = (localA >> 18) ^ (localA ^ (localB >> 5)) ^ localB;
        stateB = localB;

        return result;
    }

    static {
        if (seedValue * (oneValue + seedValue) % divisorTwo != 0) {
            seedValue = getSeedConstant();
            oneValue = getSeedConstant();
        }

        // The static block runs after the field initializers above, so these seeds replace the 0
        // and 1 defaults before any call.
        stateA = -8111257722029159526L;
        stateB = -6224531200006083967L;
    }
}
