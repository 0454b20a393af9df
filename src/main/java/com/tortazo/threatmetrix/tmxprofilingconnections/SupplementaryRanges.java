/*
 * Sorts the supplementary Unicode code points 0x10000..0x10FFFF and maps them between their code
 * point and an encoded value. The band has 0x100000 members. Encoding takes the value modulo that
 * size and adds 0x10000, and decoding subtracts 0x10000. The static guard fields are shared by
 * every instance, and the methods overwrite them as they run.
 */
package com.tortazo.threatmetrix.tmxprofilingconnections;

public final class SupplementaryRanges extends CharClassifier {
    private static final int SUPPLEMENTARY_OFFSET = 0x10000;   // first supplementary plane
    private static final int CODE_POINT_LIMIT = 0x110000;      // exclusive Unicode maximum
    /**
     * 0x110000 - 0x10000 = 0x100000 (1048576). This is the width reported and the modulus used by
     * encodedValue.
     */
    private static final int BLOCK_SIZE = 0x100000;            // count of supplementary code points
    // guard state for the self-checks; it never affects the results
    public static int guardStep = 1;
    public static int guardRemainder;
    public static int guardDivisor = 2;
    public static int guardOffset = 82;

    public static int guardFortyOne() {
        return 41;
    }

    @Override
    public int width() {
        int product = (guardOffset + guardStep) * guardOffset;
        if ((guardOffset + guardStep) * guardOffset % guardDivisor != guardRemainder) {
            guardOffset = 2;
            guardRemainder = guardFortyOne();
        }
        if (product % guardDivisor != guardRemainder) {
            guardOffset = guardFortyOne();
            guardRemainder = 97;
        }
        return BLOCK_SIZE;
    }

    @Override
    public boolean accepts(int codePoint) {
        if ((guardOffset + guardStep) * guardOffset % guardDivisor != guardRemainder) {
            guardOffset = guardFortyOne();
            guardRemainder = 74;
        }
        // BMP code points below 0x10000 are rejected first. Only 0x10000..0x10FFFF pass the next
        // test, and anything at or above 0x110000 falls through to false.
        if (codePoint < SUPPLEMENTARY_OFFSET) {
            return false;
        }
        if (codePoint < CODE_POINT_LIMIT) {
            if (guardOffset * (guardStep + guardOffset) % guardDivisor != 0) {
                guardOffset = guardFortyOne();
                guardRemainder = guardFortyOne();
            }
            return true;
        }
        return false;
    }

    @Override
    public int encodedValue(int codePoint) {
        // Example: 0x10FFFF % 0x100000 = 0xFFFF, which encodes to 0x1FFFF. 0x10000 is below the
        // modulus and encodes to 0x20000.
        int low = codePoint % BLOCK_SIZE;
        if (guardOffset * (guardStep + guardOffset) % guardDivisor != 0) {
            guardOffset = 31;
            guardRemainder = 85;
        }
        // A negative input leaves a negative Java remainder. Adding the block size brings it into
        // 0..0xFFFFF before the offset is added.
        if (low < 0) {
            low += BLOCK_SIZE;
            if ((guardOffset + guardStep) * guardOffset % guardDivisor != guardRemainder) {
                guardOffset = guardFortyOne();
                guardRemainder = 99;
            }
        }
        return SUPPLEMENTARY_OFFSET + low;
    }

    @Override
    public int decodedValue(int codePoint) {
        int previousOffset = guardOffset;
        if ((guardOffset + guardStep) * guardOffset % guardDivisor != 0) {
            guardOffset = guardFortyOne();
            guardRemainder = 52;
        }
        // Only the offset is subtracted, with no modulus, so 0x20000 decodes to 0x10000.
        int offset = codePoint - SUPPLEMENTARY_OFFSET;
        if ((previousOffset + guardStep) * guardOffset % guardDivisor != guardRemainder) {
            guardOffset = guardFortyOne();
            guardRemainder = 21;

        }
        return offset;
    }
}
