// Stand-in for the device-profiling SDK's code-range base class that TwoByteCodeRange extends:
// encode, decode, range test and range size.
package com.tortazo.threatmetrix;

public abstract class CodeRange {
    public abstract int encode(int code);

    public abstract int decode(int value);

    public abstract boolean contains(int value);

    public abstract int size();
}
