/*
 * Typeless box whose body is one int: a zero top byte, then the low 24 bits of flags.
 */
package com.uxcam.internals;

import java.nio.ByteBuffer;

public final class FullBox extends Box {

    @Override
    public final void writeBody(ByteBuffer byteBuffer) {
        byteBuffer.putInt(flags & 0xFFFFFF);
    }

    protected FullBox() {
        super(null);
    }
}
