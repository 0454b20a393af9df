// Stand-in for one of the device-profiling SDK's key sources (not served here): the current key
// and the next ones of a xorshift sequence. The tree XORs them into the key chars it hands the
// string helpers, which decode nothing (see StringDecoder).
package com.tortazo.threatmetrix;

public final class CharKeySourceA {
    private static int key = 1;

    private CharKeySourceA() {
    }

    public static synchronized int currentKey() {
        return key;
    }

    public static synchronized int nextKey() {
        key ^= key << 13;
        key ^= key >>> 17;
        key ^= key << 5;
        return key;
    }

    public static int nextCharKey() {
        return nextKey();
    }
}
