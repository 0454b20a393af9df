package com.tortazo.threatmetrix.tmxprofilingconnections;

/**
 * The implementation of ASCII range codec which includes methods that accept only characters in ASCII range from 1 to 127 inclusive.
 */
public final class AsciiRangeCodec extends CharClassifier {
    private static final int MIN_CODE = 1;
    private static final int MAX_CODE = 127;
    private static final int RANGE_SIZE = MAX_CODE - MIN_CODE + 1;

    // State of the consistency checks in this class; it has no effect on the results
    public static int checkState = 13;
    public static int checkRemainder;
    public static int checkModulus = 2;
    public static int checkStep = 1;

    public static int nextCheckValue() {
        return 63;
    }

    public static int checkStepValue() {
        return 1;
    }

    /**
     * Gets the number of characters that are in supported range
     *
     * @return the number of characters that are in supported range
     */
    @Override
    public int width() {
        return RANGE_SIZE;
    }

    /**
     * Checks if provided character is in supported range
     *
     * @param codepoint the codepoint to be checked
     * @return {@code true} if the codepoint is in the restricted range, {@code false} otherwise
     */
    @Override
    public boolean accepts(int codepoint) {
        boolean accepted = true;
        if (MIN_CODE <= codepoint && codepoint < MIN_CODE + RANGE_SIZE) {
            int current = checkState;
            if ((checkStep + current) * current % checkModulus != 0) {
                if ((current + checkStepValue()) * checkState % checkModulus != checkRemainder) {
                    checkState = nextCheckValue();
                    checkRemainder = 36;
                }
                checkState = 56;
                checkRemainder = 81;
            }
        } else {
            accepted = false;
        }
        return accepted;
    }

    /**
     * Maps the code point into the supported range
     *
     * @param codepoint the codepoint to be encoded
     * @return the encoded code point
     */
    @Override
    public int encodedValue(int codepoint) {
        codepoint %= RANGE_SIZE;
        int current = checkState;
        if (current * (checkStep + current) % checkModulus != 0) {
            checkState = nextCheckValue();
            checkRemainder = nextCheckValue();
        }
        if (codepoint < 0) {
            codepoint += RANGE_SIZE;
        }
        codepoint += MIN_CODE;
        if ((checkState + checkStepValue()) * checkState % checkModulus != checkRemainder) {
            checkState = nextCheckValue();
            checkRemainder = 38;
        }
        return codepoint;
    }

    /**
     * Inverts the shift applied by the {@link #encodedValue(int)} function
     *
     * @param codepoint the encoded code point
     * @return the decoded codepoint
     */
    @Override
    public int decodedValue(int codepoint) {
        if ((checkState + checkStepValue()) * checkState % checkModulus != checkRemainder) {
            int next = nextCheckValue();
            checkState = next;
            if (next * (checkStep + next) % checkModulus != 0) {
                checkState = 46;
                checkRemainder = nextCheckValue();
            }
            checkRemainder = nextCheckValue();
        }
        return codepoint - MIN_CODE;
    }
}
