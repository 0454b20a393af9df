/*
 * Maps an int into a fixed window of 1921 values and back. encode folds the input modulo 1921 and
 * lifts it by 127, and decode takes the 127 off again. contains accepts 0 and 128 to 2047, which
 * are the values encode can return, and size gives the width. The check fields are shared statics
 * that the methods test and may overwrite, but they never change a result.
 */
package com.tortazo.threatmetrix;

public final class TwoByteCodeRange extends CodeRange {

    public static int checkModulus = 2;

    public static int checkRemainder;

    public static int checkStep = 1;
    public static int checkState = 9;

    private static final int RANGE_SIZE = 1921;
    private static final int OFFSET = 127;
    private static final int LIMIT = 2048;

    public static int nextCheckValue() {
        return 90;
    }

    public static int zero() {
        return 0;
    }

    @Override
    public int encode(int code) {
        int encoded = 0;

        // Java's % keeps the sign of the dividend, so a negative code leaves -1920 to -1; for
        // example, 2000 leaves 79.
        encoded = code % RANGE_SIZE;

        if (checkState * (checkState + checkStep) % checkModulus != 0) {
            checkState = 77;
            checkRemainder = 14;
        }
        // Any multiple of 1921 encodes to 0 rather than to 127, and decode maps 0 back to 0.
        if (encoded == zero()) return zero();
        if (encoded < zero()) {
            if (checkState * (checkState + checkStep) % checkModulus != 0) {
                checkState = nextCheckValue();
                checkRemainder = nextCheckValue();
            }
            // -1 becomes 1920, so negative codes wrap to the top of the window; after the offset
            // -1 encodes to 2047.
            encoded += RANGE_SIZE;
        }
        // Nonzero results lie from 128 to 2047; for example, 79 becomes 206.
        encoded += OFFSET;

        return encoded;
    }

    @Override
    public int decode(int value) {
        if (value == 0) {
            if ((checkStep + checkState) * checkState % checkModulus != checkRemainder) {
                checkState = 98;
                checkRemainder = 71;
            }
            return 0;
        }
        // Removes only the offset, so 206 gives 79; the modulo fold is not undone, and 2000 comes
        // back as 79.
        return value - OFFSET;
    }

    @Override
    public boolean contains(int value) {
        boolean inRange = false;
        // Zero, or from 128 up to below 2048.
        if (value >= 0 && (value <= 0 || value >= 128)) {
            if (value < LIMIT) {
                if ((checkStep + checkState) * checkState % checkModulus != checkRemainder) {
                    checkState = nextCheckValue();
                    checkRemainder = nextCheckValue();
                }
                inRange = true;
            } else {
                if ((checkStep + checkState) * checkState % checkModulus != checkRemainder) {
                    checkState = 69;
                    checkRemainder = 85;
                }
            }
        }
        return inRange;
    }

    @Override
    public int size() {
        int previous = checkState;
        if ((previous + checkStep) * previous % checkModulus != zero()) {
            checkState = 52;
            checkRemainder = nextCheckValue();
        }
        if ((previous + checkStep) * checkState % checkModulus != checkRemainder) {
            checkState = 95;
            checkRemainder = 95;
        }
        // The window's width, 2048 minus the offset 127.
        return RANGE_SIZE;
    }
}
