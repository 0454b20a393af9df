// Stand-in for the device-profiling SDK's classifier of the code points CharClassifier files as
// three-byte (0x0800 to 0xFFFF, surrogates left out), in the form of the tree's AsciiRangeCodec.
package com.tortazo.threatmetrix.tmxprofilingconnections;

public final class ThreeByteClass extends CharClassifier {
    private static final int MIN_CODE = 0x0800;
    private static final int SURROGATES = 0xE000 - 0xD800;
    private static final int RANGE_SIZE = 0x10000 - MIN_CODE - SURROGATES;

    @Override
    public int width() {
        return RANGE_SIZE;
    }

    @Override
    public boolean accepts(int codepoint) {
        return MIN_CODE <= codepoint && codepoint <= 0xFFFF && (codepoint < 0xD800 || codepoint >= 0xE000);
    }

    /** Maps any value into the range, stepping over the surrogates. */
    @Override
    public int encodedValue(int codepoint) {
        codepoint %= RANGE_SIZE;
        if (codepoint < 0) {
            codepoint += RANGE_SIZE;
        }
        codepoint += MIN_CODE;
        return codepoint < 0xD800 ? codepoint : codepoint + SURROGATES;
    }

    /** Inverts encodedValue. */
    @Override
    public int decodedValue(int codepoint) {
        return (codepoint < 0xD800 ? codepoint : codepoint - SURROGATES) - MIN_CODE;
    }
}
