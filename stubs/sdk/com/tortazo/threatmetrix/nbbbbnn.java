// Stand-in for the device-profiling SDK's code-range base class that diiddii extends:
// encode, decode, range test and range size.
package com.tortazo.threatmetrix;

public abstract class nbbbbnn {
    public abstract int x00780078007800780078x(int code);

    public abstract int x0078xxxx0078(int value);

    public abstract boolean xx0078xxx0078(int value);

    public abstract int xxxxxx0078();
}
