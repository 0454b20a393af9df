/*
 * Walks a String one UTF-16 code unit at a time. hasNextChar reports whether the cursor is still
 * before the end, and nextChar returns the unit there and advances. Callers must check hasNextChar
 * before each nextChar, because nextChar does no bounds check. The seed fields are static, so
 * every instance reads and writes the same ones.
 */
package com.tortazo.threatmetrix;

public final class CharReader {
    /**
     * This equals LOW_SURROGATE_START, so the high surrogate range is 0xD800 up to but not
     * including 0xDC00.
     */
    public static final int HIGH_SURROGATE_LIMIT = 0xDC00;
    public static final int PRIVATE_USE_START = 0xE000;
    public static final int HIGH_SURROGATE_START = 0xD800;
    public static final int LOW_SURROGATE_START = 0xDC00;

    // Values for opaque predicates; they do not affect the results.
    public static int seedCheck;
    public static int seedModulus = 2;
    public static int seedOffset = 1;
    public static int seed = 66;

    /**
     * Index of the next unit to return. It runs from 0 up to length and never moves back.
     */
    private int position;
    private final String source;
    private final int length;

    /**
     * The length is cached once. The source must be non-null, or length() throws
     * NullPointerException.
     */
    public CharReader(String source) {
        this.source = source;
        this.length = source.length();
    }

    public static int seedModulusValue() {
        return 2;
    }

    public static int seedOffsetValue() {
        return 1;
    }

    public static int nextSeed() {
        return 45;
    }

    public int nextChar() {
        // charAt throws StringIndexOutOfBoundsException once position reaches length.
        char current = source.charAt(position);
        // (1 + 66) * 66 = 4422 is even, which matches seedCheck 0, so with modulus 2 this block is
        // skipped.
        if ((seedOffset + seed) * seed % seedModulusValue() != seedCheck) {
            if ((seed + seedOffsetValue()) * seed % seedModulusValue() != seedCheck) {
                seed = 55;
                seedCheck = 72;
            }
            seed = nextSeed();
            seedCheck = nextSeed();
        }
        position++;
        return current & 0xFFFF;
    }

    public boolean hasNextChar() {
        if (position < length) {
            int next = nextSeed();
            if (next * (seedOffset + next) % seedModulusValue() != 0) {
                if ((seedOffset + seed) * seed % seedModulus != seedCheck) {
                    seed = nextSeed();
                    seedCheck = 32;
                }
                seed = 12;
                seedCheck = 46;
            }
            return true;
        }
        return false;
    }
}
