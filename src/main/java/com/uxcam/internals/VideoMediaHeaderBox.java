/*
 * Video media header box of type "vmhd" whose 12-byte body is a flags word followed by four 16-bit
 * values: graphics mode, then an opcolor written in red, green, blue order.
 */
package com.uxcam.internals;

import java.nio.ByteBuffer;

public final class VideoMediaHeaderBox extends Box {
    public int graphicsMode;
    public int opColorBlue;
    public int opColorGreen;
    public int opColorRed;

    public VideoMediaHeaderBox() {
        super(new FourCcType("vmhd"));
    }

    @Override
    public final void writeBody(ByteBuffer byteBuffer) {
        byteBuffer.putInt(flags & 0xFFFFFF);
        // Each cast keeps only the low 16 bits of its int.
        byteBuffer.putShort((short) this.graphicsMode);
        byteBuffer.putShort((short) this.opColorRed);
        byteBuffer.putShort((short) this.opColorGreen);
        byteBuffer.putShort((short) this.opColorBlue);
    }

    /**
     * The argument is not read, and all four fields end at zero, as with the no-argument
     * constructor.
     */
    public VideoMediaHeaderBox(int i) {
        super(new FourCcType("vmhd"));
        this.graphicsMode = 0;
        this.opColorRed = 0;
        this.opColorGreen = 0;
        this.opColorBlue = 0;
    }
}
