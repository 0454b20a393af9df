/*
 * Keeps a process-wide generator in sixteen static 64-bit state words with a rotating index.
 * nextLong advances the state one xorshift step and returns a multiplied word, and nextInt returns
 * the low 32 bits of lastValue. The first nextInt call steps the generator ten times inside a
 * double-checked block on initLock. After that, nextInt returns the same value on every call; only
 * direct nextLong calls move the state further. Every field is public and static, so any caller
 * can change the sequence.
 */
package com.tortazo.threatmetrix.tmxprofilingconnections;

public class PseudoRandomSource {

	/**
	 * Set here rather than in the static block, and never reassigned there, so word 6 starts from
	 * this value.
	 */
	public static long stateWord6 = -5374692291026725453L;

	public static long lastValue;

	public static long stateWord7;

	public static long stateWord5;

	public static long stateWord2;

	public static long stateWord4;

	public static long stateWord3;

	public static long stateWord0;

	public static long stateWord1;

	/**
	 * Starts at 0, so the first step reads word 0 as s0 and overwrites word 1.
	 */
	public static int stateIndex;

	public static int guardValue;

	public static int guardTwo;

	public static int guardCheck;

	public static int guardOne;

	public static long stateWord9;

	public static long stateWord15;

	public static long stateWord13;

	public static long stateWord14;

	public static long stateWord12;

	public static long stateWord8;

	public static long stateWord10;

	public static long stateWord11;

	/**
	 * False by default. It becomes true only after the ten warm-up steps, so later calls skip the
	 * lock.
	 */
	public static boolean initialized ;

	public static Object initLock ;

	public static int nextInt() {
		if(!initialized){
			synchronized (initLock){
				if(!initialized){
					// Each of the ten steps overwrites lastValue, so only the tenth result is
					// kept.
					for(long counter = 0L; counter < 10L; counter += 1L){
						lastValue = nextLong();
					}
					initialized = true;
				}
			}
		}
		// The cast keeps the low 32 bits of the 64-bit value and drops the high half.
		return (int)lastValue;
	}

	public static int getStepConstant() {
		return 27;
	}

	/**
	 * Maps an index from 0 to 15 onto its state field. Any other index is ignored.
	 */
	public static void setStateWord(int index, long value){
		switch(index){
		case 0: stateWord0 = value; break;
		case 1: stateWord1 = value; break;
		case 2: stateWord2 = value; break;
		case 3: stateWord3 = value; break;
		case 4: stateWord4 = value; break;
		case 5: stateWord5 = value; break;
		case 6: stateWord6 = value; break;
		case 7: stateWord7 = value; break;
		case 8: stateWord8 = value;
			// each loop always throws; guardValue ends at 23
			try {
				while (true) {
					int[] sizeCheck = new int[-1];
				}
			} catch (Exception e) {
				guardValue = 72;
				try {
					while (true) {
						int[] sizeCheck = new int[-1];
					}
				} catch (Exception e1) {
					guardValue = getStepConstant();
					int divided = 4;
					try {
						while (true) {
							divided /= 0;
						}
					} catch (Exception e2) {
						guardValue = 23;
						break;
					}
				}
			}
		case 9: stateWord9 = value; break;
		case 10: stateWord10 = value; break;
		case 11: stateWord11 = value; break;
		case 12: stateWord12 = value; break;
		case 13: stateWord13 = value; break;
		case 14: stateWord14 = value; break;
		case 15: stateWord15 = value; break;
		default: break;
		}
	}

	public static long nextLong() {
		// Xorshift1024* step
		final long s0 = getStateWord(stateIndex);
		final int currentIndex = stateIndex;
		final int guardInt = guardValue;
		if ((guardOne + guardInt) * guardInt % guardTwo != guardCheck) {
			guardValue = 1;
			guardCheck = getStepConstant();
		}
		// The "& 0xf" wraps the index inside the sixteen words, so after index 15 comes (15 + 1) &
		// 15 = 0.
		long s1 = getStateWord(stateIndex = (currentIndex + 1) & 0xf);
		s1 ^= s1 << 31; // a
		s1 = s1 ^ s0 ^ (s1 >> 11) ^ (s0 >> 30); // b,c
		// The mixed value replaces the word that was just read as s1, not s0, so each step changes
		// exactly one state word.
		setStateWord(stateIndex, s1);
		// Reads the stored word back and multiplies it by the constant. The product wraps modulo
		// 2^64, as Java long arithmetic does.
		return getStateWord(stateIndex) * 1181783497276652981L;
	}

	public static int getZeroConstant() {
		return 0;
	}

	/**
	 * Any index outside 0 to 15 reads as 0, matching setStateWord, which ignores such indices.
	 */
	public static long getStateWord(int index) {
		switch(index){
		case 0: return stateWord0;
		case 1: final long stateWord = stateWord1;
			final int guardInt = guardValue;
			if ((guardOne + guardInt) * guardInt % guardTwo != guardCheck) {
				guardValue = getStepConstant();
				guardCheck = getStepConstant();
			}
			return stateWord;
		case 2: return stateWord2;
		case 3: return stateWord3;
		case 4: return stateWord4;
		case 5: return stateWord5;
		case 6: return stateWord6;
		case 7: return stateWord7;
		case 8: return stateWord8;
		case 9: return stateWord9;
		case 10: return stateWord10;
		case 11: return stateWord11;
		case 12: return stateWord12;
		case 13: return stateWord13;
		case 14: return stateWord14;
		case 15: return stateWord15;
		default: return 0L ;
		}
	}

	static {
		// Runs once, when the class is loaded. It creates initLock before any nextInt call can
		// lock on it, and it gives the state words their starting values.
		stateWord14 = 14L;
		stateWord2 = 8521129448756822916L;
		stateWord10 = 10L;
		stateWord4 = 9198662903363908587L;
		stateWord12 = 12L;
		stateWord0 = 3650185422785035146L;
		stateWord8 = 8L;
		stateWord5 = -9065485154415656992L;
		stateWord13 = 13L;
		lastValue = 16L;
		stateWord1 = 8918561291562463255L;
		stateWord9 = 9L;
		stateWord3 = -8193061133696223439L;
		stateWord11 = 11L;
		stateWord15 = 15L;
		stateWord7 = 5639974706524182798L;
		guardOne = 1 ;
		guardValue = 45 ;
		guardTwo=2;
		initLock =new Object();
		final int guardInt = guardValue;
		if ((guardOne + guardInt) * guardInt % guardTwo != getZeroConstant()) {
			guardValue = getStepConstant()  ;
			guardCheck = 79;
		}
		// These assignments replace the small placeholder values given to words 8 to 15 above, so
		// the generator starts from these values.
		stateWord8 = 1149519303180579370L;
		stateWord9 = -4706532576731428577L;
		stateWord10 = 5821280462732098308L;
		stateWord11 = -6474224978737592801L;
		stateWord12 = -5593369308366397516L;
		stateWord13 = -8536219441613292230L;
		stateWord14 = -8456823986950118404L;
		stateWord15 = 2730522419878059376L;
	}

}
