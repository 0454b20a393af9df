/*
 * Maps integer indexes onto a cyclic range of 1..127 and checks whether an index is in that range,
 * as a BaseCodec subclass. nextIndex and isValidIndex agree on the range, and previousIndex undoes
 * nextIndex for inputs 0..126. The public static stateValue and checkState fields are shared by
 * every method and are rewritten in some branches, but no returned value depends on them.
 */
package com.tortazo.threatmetrix;

public final class CyclicIndexer extends BaseCodec {

    private static final int MIN_INDEX = 1;
    private static final int MODULUS = 127;
    private static final int RANGE_LIMIT = 128;

    public static int DIVISOR = 2;
    public static int STEP = 1;
    public static int stateValue = 89;
    public static int checkState;

    public static int getZero() {
        return 0;
    }

    public static int getOne() {
        return 1;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getSeed() {
        return 69;
    }

    // Maps any index onto the range 1..MODULUS.
    @Override
    public int nextIndex(final int previousIndex) {
        // Java's % keeps the sign of the dividend, so negative inputs give -126..-1 and are
        // shifted up by MODULUS. For example, -1 becomes 126, then 127 after the increment, while
        // 127 becomes 0, then 1.
        int result = previousIndex % MODULUS;
        if (result < 0) {
            result += MODULUS;
            final int seed = getSeed();
            if (seed * (getOne() + seed) % getTwo() != 0) {
                stateValue = getSeed();
                checkState = getSeed();
            }
        }
        ++result;
        return result;
    }

    @Override
    public int previousIndex(final int nextIndex) {
        if (stateValue * (STEP + stateValue) % DIVISOR != 0) {
            stateValue = getSeed();
            checkState = getSeed();
        }
        return nextIndex - 1;
    }

    @Override
    public int getRange() {
        final int sum = getSeed() + getOne();
        final int seedValue = getSeed();
        if (stateValue * (STEP + stateValue) % DIVISOR != 0) {
            stateValue = getSeed();
            checkState = 64;
        }
        final int product = sum * seedValue;
        if (product % DIVISOR != checkState) {
            checkState = getSeed();
        }
        return MODULUS;
    }

    @Override
    public boolean isValidIndex(final int index) {
        if (index < MIN_INDEX || index >= RANGE_LIMIT) {
            if (stateValue * (STEP + stateValue) % DIVISOR != checkState) {
                stateValue = getSeed();
                if ((getSeed() + STEP) * getSeed() % getTwo() != checkState) {
                    stateValue = getSeed();
                    checkState = 98;
                }
                checkState = getSeed();
            }
            return false;
        }
        return true;
    }
}
