// Stand-in for one of the device-profiling SDK's key sources (not served here): a xorshift
// sequence of ints. The tree XORs them into the key chars it hands the string helpers, which
// decode nothing (see StringDecoder).
package com.tortazo.threatmetrix;

public final class PseudoRandomState {
    private static int state = 1;

    private PseudoRandomState() {
    }

    public static synchronized int nextInt() {
        state ^= state << 13;
        state ^= state >>> 17;
        state ^= state << 5;
        return state;
    }
}
