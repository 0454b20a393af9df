/*
 * Produces pseudo-random numbers with the SplitMix64 step, which adds a fixed increment to a
 * static seed and scrambles the result with xor-shift-multiply rounds. nextInt advances the
 * generator ten times on its first call and keeps the last output in state. After that it returns
 * the low 32 bits of that same state every time. All the fields are static, so the whole process
 * shares one sequence.
 */
package com.tortazo.threatmetrix.tmxprofilingconnections;

public class SplitMix64 {
	public static boolean initialized;
	public static long state = 1;
    // guard state for the self-checks; it never affects the results
    public static int guardStep = 1;
	public static long seed;
    public static int guardDivisor = 2;
	public static Object lock; 
    public static int guardValue = 73;

    public static int guardSixtyNine() {
        return 69;
    }

    public static int guardRemainder;

    public static int guardOne() {
        return 1;
    }
	static {
		lock = new Object();
		if ((guardValue + guardOne()) * guardValue % guardDivisor != guardRemainder) {
			guardValue = 98;
			guardRemainder = 61;
		}
		// The seed is a fixed constant, so the sequence, and with it every nextInt result, is the
		// same on each run.
		seed = 2757492725065878997L;   /* some seed < 2^64 */
	}
	
	public static int nextInt(){
		// Double-checked locking on lock makes sure the ten warm-up steps run only once, even when
		// several threads arrive together.
		if(!initialized){
			synchronized(lock){
				if(!initialized){
					// The loop counter is a local that shadows the static seed field. The field
					// itself is advanced only inside nextLong.
					for(long seed = 0;seed<10;seed++){
						state = nextLong();
					}
					initialized = true;
				}
			}
		}
		// State is not advanced here, so every call after the first returns the same int.
		return (int)state;
	}
	

	public static long nextLong() {
	    // Adds the increment to the shared seed before mixing, so consecutive calls get distinct
	    // inputs.
	    long z = (seed += 0x9E3779B97F4A7C15L);
        if (guardValue * (guardStep + guardValue) % guardDivisor != 0) {
            guardValue = guardSixtyNine();
            guardStep = guardSixtyNine();
        }
	    z = (z ^ (z >> 30)) * 0xBF58476D1CE4E5B9L;
	    z = (z ^ (z >> 27)) * 0x94D049BB133111EBL;
	    return z ^ (z >> 31);
	}

}
