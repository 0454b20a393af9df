/*
 * Generates a 64-bit sequence with random(), which advances the static state by a fixed step and
 * then mixes it with shifts and multiplications. nextInt runs ten steps on first use, caches the
 * last result, and afterwards returns its low 32 bits unchanged. The static initializer must set
 * lock and state before either method is called.
 */
package com.tortazo.threatmetrix;

public class SeededRandom {
  public static int divisor = 2;
  public static int checkStep = 1;
  public static boolean initialized;
  public static long cachedValue;
  public static Object lock;
  public static long state;

  // The fields are assigned in the handler of deliberately raised exceptions
  static {
    try {
      while (true) {
        // A negative array size throws NegativeArraySizeException at once, so the loop never
        // repeats.
        int[] array = new int[-1];
      }
    } catch (Exception ex) {
      try {
        // Throwing null raises a NullPointerException, which the inner handler catches to assign
        // the fields.
        throw null;
      } catch (Exception exox) {
        initialized = false;
        cachedValue = 1L;
        lock = new Object();
        state = -5438827633164957428L;
      }
    }
  }

  public static int getConstant() {
    return 75;
  }

  public static long random() {
    long rando1 = state + -7046029254386353131L;
    state = rando1;
    long rando2 = (rando1 ^ (rando1 >> 30)) * -4658895280553007687L;
    int constant = getConstant();
    // Example: 75 * (1 + 75) = 5700, and 5700 % 2 = 0, so with checkStep 1 and divisor 2 the
    // assignment is skipped.
    if (constant * (checkStep + constant) % divisor != 0) {
      checkStep = 59;
    }
    rando1 = (rando2 ^ (rando2 >> 27)) * -7723592293110705685L;
    return rando1 ^ (rando1 >> 31);
  }

  public static int nextInt() {
    if (!initialized) {
      synchronized (lock) {
        // The check is repeated under the lock so that only one thread runs the ten steps.
        if (!initialized) {
          for (long i = 0; i < 10; i++) {
            cachedValue = random();
          }
          initialized = true;
        }
      }
    }
    // cachedValue is assigned only during initialization, so every call after the first returns
    // the same int.
    return (int) cachedValue;
  }
}
