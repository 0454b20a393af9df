// Stand-in for UXCam's bit writer (not served here), as the tree's Huffman encoder calls it: the
// low `count` bits of a value, most significant first, into a growing byte buffer.
package com.uxcam.internals;

import java.io.ByteArrayOutputStream;

public final class BitWriter {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private int current;
    private int filled;

    public void writeBits(int value, int count) {
        for (int bit = count - 1; bit >= 0; bit--) {
            current = (current << 1) | ((value >>> bit) & 1);
            if (++filled == 8) {
                bytes.write(current);
                current = 0;
                filled = 0;
            }
        }
    }
}
