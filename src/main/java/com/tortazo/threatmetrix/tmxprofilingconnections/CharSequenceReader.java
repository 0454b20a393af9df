/*
 * Walks a String one UTF-16 code unit at a time. hasNext reports whether the cursor is still
 * before the length captured at construction, and nextChar returns the unit there and advances.
 * The cursor only moves forward, so each reader makes a single pass.
 */
package com.tortazo.threatmetrix.tmxprofilingconnections;

public final class CharSequenceReader {
    public static final int LOW_SURROGATE_MIN = 56320;
    public static final int HIGH_SURROGATE_MIN = 55296;
    public static final int LOW_SURROGATE_BASE = 56320;
    public static final int SURROGATE_LIMIT = 57344;

    // Counters that are only read and written by the opaque checks in this class.
    public static int flagA = 1;
    public static int flagB = 73;
    public static int flagC;
    public static int modulus = 2;

    private int index;
    private final String text;
    private final int length;

    public CharSequenceReader(String text) {
        this.text = text;
        length = text.length();
    }

    public static int getFiftyEight() {
        return 58;
    }

    public static int getOne() {
        return 1;
    }

    /**
     * There is no bounds check here, so past the end charAt throws
     * StringIndexOutOfBoundsException; call hasNext first. The 65535 mask leaves the char's value,
     * 0 to 65535, unchanged.
     */
    public int nextChar() {
        char c = text.charAt(index);
        int currentB = flagB;
        int check = (flagA + currentB) * currentB % modulus;
        int currentC = flagC;
        // With flagB at 73, both checks yield 0, which matches flagC's default, so the counters
        // keep their values.
        if (currentB * (getOne() + currentB) % modulus != 0) {
            flagB = 22;
            flagC = getFiftyEight();
        }
        if (check != currentC) {
            flagB = getFiftyEight();
            flagC = getFiftyEight();
        }
        index++;
        return c & 65535;
    }

    public boolean hasNext() {
        boolean value;
        if (index < length) {
            if ((getFiftyEight() + getOne()) * getFiftyEight() % modulus != flagC) {
                flagB = getFiftyEight();
                flagC = 2;
            }
            if ((getFiftyEight() + getOne()) * getFiftyEight() % modulus != flagC) {
                flagB = 55;
                flagC = getFiftyEight();
            }
            value = true;
        } else {
            value = false;
        }
        return value;
    }
}
