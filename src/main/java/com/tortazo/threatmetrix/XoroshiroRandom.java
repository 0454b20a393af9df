/*
 * Produces pseudo-random 64-bit values from a two-word state held in shared statics. nextLong
 * returns the sum of the two words and advances them, using rotateLeft. nextInt runs ten steps
 * just once, under lock, and then keeps the last sum. The check fields are tested and may be
 * reassigned during calls, but they feed no result.
 */
package com.tortazo.threatmetrix;

public class XoroshiroRandom {
    public static int checkStep;
    public static int checkModulus;
    public static int checkState;
    public static int checkRemainder;
    public static boolean initialized;
    public static long cachedValue;
    public static Object lock;
    public static long stateA;
    public static long stateB;

    static {
        // Overwritten before the block ends, because the seed pair is assigned last.
        stateB = 1L;
        XoroshiroRandom.checkState = 30;
        checkStep = 1;
        checkModulus = 2;
        int current = XoroshiroRandom.checkState;
        // 30*31 is even, so with modulus 2 this branch is skipped and checkRemainder keeps its
        // default of 0.
        if (current * (checkStepValue() + current) % checkModulus != 0) {
            XoroshiroRandom.checkState = 6;
            checkRemainder = nextCheckValue();
        }
        initialized = false;
        cachedValue = 2L;
        // Lock for the one-time seed initialisation
        lock = new Object();
        // Initial generator state
        stateA = 7376571015024472894L;
        stateB = 4905068382457988797L;
    }

    public static int nextCheckValue() {
        return 82;
    }

    public static int checkStepValue() {
        return 1;
    }

    // Advances the two-word generator state and returns the sum of the old words
    public static long nextLong() {
        long first = XoroshiroRandom.stateA;
        long second = XoroshiroRandom.stateB;
        long sum = first + second;
        long mixed = second ^ first;
        long rotated = rotateLeft(first, 55);
        int current = XoroshiroRandom.checkState;
        if ((checkStep + current) * current % checkModulus != checkRemainder) {
            XoroshiroRandom.checkState = 7;
            checkRemainder = nextCheckValue();
        }
        // Shift binds tighter than XOR, so this is rotated ^ mixed ^ (mixed << 14).
        XoroshiroRandom.stateA = rotated ^ mixed ^ mixed << 14;
        XoroshiroRandom.stateB = rotateLeft(mixed, 36);
        return sum;
    }

    // Runs the generator ten times once, then returns the cached value
    public static int nextInt() {
        // Only the first call advances the state. Every later call returns the same low 32 bits of
        // the tenth sum, and stateA and stateB move on only through direct nextLong calls.
        if (!initialized) {
            synchronized (lock) {
                // Checked again under the lock so that two racing first callers do not both run
                // the ten rounds.
                if (!initialized) {
                    for (long round = 0L; round < 10L; round += 1L) {
                        cachedValue = nextLong();
                    }
                    initialized = true;
                }
            }
        }
        return (int) cachedValue;
    }

    // Left rotation built with a signed right shift
    public static long rotateLeft(long value, int distance) {
        long shifted = value << distance;
        int current = XoroshiroRandom.checkState;
        if ((checkStep + current) * current % checkModulus != checkRemainder) {
            XoroshiroRandom.checkState = nextCheckValue();
            checkRemainder = 64;
        }
        // Java masks a long's shift count to six bits, so distance must be 1 to 63; at 0, the
        // shift by 64 becomes a shift by 0. For 55 this is value >> 9 | value << 55.
        return value >> 64 - distance | shifted;
    }
}
