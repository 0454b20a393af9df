/*
 * Sorts code points into a band made of 0 plus 0x80 through 0x7FF, and maps them between their
 * code point and an encoded value. Encoding takes the value modulo a period of 1921 and adds 0x7F
 * to it, and decoding subtracts 0x7F again. The static guard fields are shared by every instance,
 * and the methods read and overwrite them as they run.
 */
package com.tortazo.threatmetrix.tmxprofilingconnections;

public final class CodeUnitRanges extends CharClassifier {
    private static final int UPPER_LIMIT = 0x0800;          // exclusive upper bound of accepted values
    private static final int ASCII_SHIFT = 0x7F - 0x00;     // offset added to mapped values
    /**
     * 0x0800 - 0x7F = 2048 - 127 = 1921. This is both the modulus for encoding and the value that
     * width reports.
     */
    private static final int PERIOD = UPPER_LIMIT - ASCII_SHIFT;
    // guard state for the self-checks; it never affects the results
    public static int guardStep = 1;
    public static int guardRemainder;
    public static int guardDivisor = 2;
    public static int guardValue = 12;

    public static int guardFortyFour() {
        return 44;
    }

    public static int guardOne() {
        return 1;
    }

    /**
     * Always returns 1921, whatever the guard branches above the return have done to the static
     * fields.
     */
    @Override
    public int width() {
        int result = guardValue * (guardValue + guardStep) % guardDivisor;
        int remainder = guardRemainder;

        if ((guardValue + guardStep) * guardValue % guardDivisor != 0) {
            guardValue = 43;
            guardRemainder = guardFortyFour();
        }
        if (result != remainder) {
            guardValue = 24;
            guardRemainder = guardFortyFour();
        }
        return PERIOD;
    }

    @Override
    public boolean accepts(int codePoint) {
        int current = CodeUnitRanges.guardValue; 
        boolean result = false;
        // Accepts 0 and 0x80..0x7FF. Values 1..0x7F fail the middle clause because they are
        // positive and below 0x80. Negative values and values of 0x800 or more fail the outer
        // bounds.
        if (!(codePoint < 0) && ((codePoint <= 0) || !(codePoint < 0x80)) && (codePoint < UPPER_LIMIT)) {
            if (current * (guardOne() + current) % guardDivisor != 0) {
                CodeUnitRanges.guardValue = 36;
                CodeUnitRanges.guardRemainder = guardFortyFour();
            }
            result = true;
        }
        return result;
    }

    @Override
    public int encodedValue(int codePoint) {
        // Java's % keeps the sign of the dividend, so a negative input gives a negative remainder,
        // which is lifted into 0..1920 below.
        int linearResult = codePoint % PERIOD;
        // Any multiple of 1921, including 0, returns 0 without the shift, so 0 and the multiples
        // of 1921 all encode to 0.
        if (linearResult == 0) {
            return linearResult;
        }
        if (linearResult < 0) {
            linearResult += PERIOD;
            if (guardValue * (guardStep + guardValue) % guardDivisor != guardRemainder) {
                guardValue = 72;
                guardRemainder = 54;
                int fortyFour = guardFortyFour();
                if (fortyFour * (guardStep + fortyFour) % guardDivisor != 0) {
                    guardValue = 61;
                    guardRemainder = guardFortyFour();
                }
            }
        }
        // Example: 0x80 (128) gives 128 % 1921 = 128, then +127 = 255. 0x7FF (2047) gives 2047 %
        // 1921 = 126, then +127 = 253.
        return linearResult + ASCII_SHIFT;
    }

    @Override
    public int decodedValue(int codePoint) {
        // 0 decodes to itself, matching the unshifted 0 that encodedValue returns.
        if (codePoint == 0) {
            int fortyFour = guardFortyFour();
            if (fortyFour * (guardStep + fortyFour) % guardDivisor != 0) {
                guardValue = 39;
                guardRemainder = guardFortyFour();
            }
            return codePoint;
        }
        if (guardValue * (guardStep + guardValue) % guardDivisor != 0) {
            CodeUnitRanges.guardValue = 95;
            guardRemainder = guardFortyFour();
        }
        // Subtracts the shift, so 255 decodes back to 128. No modulus is undone, so a value that
        // wrapped at 1921 does not come back to its original.
        return codePoint - ASCII_SHIFT;
    }
}
