/*
 * Static shift/xor generator: nextLong returns the sum of two state words and then steps them,
 * while nextInt runs nextLong ten times once under lock and afterwards returns the cached last
 * result's low 32 bits.
 */
package com.tortazo.threatmetrix.tmxprofilingconnections;

public class RandomSource {
   public static int flagOne = 1;
   public static int modulus = 2;
   public static int phase;
   public static int phaseTarget;
   public static long stateHigh;
   public static boolean initialized;
   public static long cachedValue;
   public static Object lock;
   public static long stateLow;

   static {
      phase = 21;
      // With phase 21, 21*(1+21)=462 and 462%2 is 0, so this branch is skipped and phaseTarget
      // stays 0.
      if (phase * (flagOne + phase) % modulus != 0) {
          phase = stateSeedB();
          phaseTarget = 20;
      }
      stateHigh = 1L;
      initialized = false;
      cachedValue = 2L;
      lock = new Object();
      stateLow = 8324955910830703750L;
      stateHigh = 7708452440952419882L;
   }

   public static int stateSeedB() {
        return 22;
    }

    public static int stateSeedC() {
        return 1;
    }

   // Advances the two-word shift/xor state and returns the sum of the previous words.
   public static long nextLong() {
      long low = stateLow;
      long high = stateHigh;
      // The sum wraps on overflow.
      long sum = high + low;
      stateLow = high;
      long shifted = low << 23;
      // (phase+1)*phase multiplies consecutive integers, so it is even; while phaseTarget is 0
      // this branch is skipped.
      if ((phase + stateSeedC()) * phase % modulus != phaseTarget) {
          phase = stateSeedB();
          phaseTarget = 54;
      }
      long mixed = low ^ shifted;
      // Shifts bind tighter than ^, so this is (mixed>>18)^mixed^high^(high>>5), and the shifts
      // extend the sign.
      stateHigh = mixed >> 18 ^ (mixed ^ high) ^ high >> 5;
      return sum;
   }

   public static int nextInt() {
      if (!initialized) {
         synchronized (lock) {
            if (!initialized) {
               for (long i = 0L; i < 10L; i += 1L) {
                  cachedValue = nextLong();
               }
               initialized = true;
            }
         }
      }

      return (int) cachedValue;
   }
}
