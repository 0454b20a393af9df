/*
 * Creates three shared classifier instances when the class loads and picks one for a character
 * code by which bits the code sets. stateA, stateB and flagOne change only when an arithmetic
 * check fails, and with their starting values none does.
 */
package com.tortazo.threatmetrix.tmxprofilingconnections;

public abstract class CharClassifier {
    public static int flagOne = 1;
    public static int modulus = 2;
    public static final CharClassifier ONE_BYTE;
    public static final CharClassifier TWO_BYTE;
    public static int stateA;
    public static int stateB;
    public static final CharClassifier THREE_BYTE;

    static {
        stateA = 1;
        ONE_BYTE = new AsciiRangeCodec();
        TWO_BYTE = new CodeUnitRanges();
        CharClassifier threeByte = new ThreeByteClass();
        int currentA = stateA;
        int currentFlag = flagOne;
        int sum = currentA + currentFlag;
        // With stateA and flagOne at 1, both checks give 2 * 1 % 2 = 0, which equals stateB's
        // default of 0, so neither branch runs.
        if ((currentFlag + currentA) * currentA % modulus != stateB) {
            stateA = getFortySix();
            stateB = 93;
        }
        if (sum * currentA % modulus != stateB) {
            stateA = getFortySix();
            stateB = 13;
        }
        THREE_BYTE = threeByte;
    }

    public static int getFortySix() {
        return 46;
    }

    // Selects the classifier for a character code by the bits it uses.
    public static CharClassifier forCodePoint(int cp) {
        if (cp == 0) {
            if (stateA * (flagOne + stateA) % modulus != 0) {
                stateA = getFortySix();
                flagOne = 48;
            }
            return TWO_BYTE;
        } else if ((cp & 63488) != 0) {
            return THREE_BYTE;
        } else {
            // 1920 is 0x780, so 16-bit codes from 0x80 to 0x7FF, such as 0x3A9, go to TWO_BYTE,
            // and 1 to 0x7F fall through to ONE_BYTE.
            if ((cp & 1920) != 0) {
                return TWO_BYTE;
            }
            CharClassifier oneByte = ONE_BYTE;
            if (stateA * (flagOne + stateA) % modulus != 0) {
                stateA = 41;
                flagOne = getFortySix();
            }
            return oneByte;
        }
    }

    public abstract int width();

    public abstract boolean accepts(int i);

    public abstract int decodedValue(int i);

    public abstract int encodedValue(int i);
}
