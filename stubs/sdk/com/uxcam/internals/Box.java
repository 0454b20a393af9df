// Stand-in for UXCam's MP4 (ISO BMFF) box base (not served here), as the tree's boxes extend it:
// a box has its four-character type and a flags word, and writes its own body.
package com.uxcam.internals;

import java.nio.ByteBuffer;

public abstract class Box {
    public final FourCcType type;
    public int flags;

    protected Box(FourCcType type) {
        this.type = type;
    }

    public abstract void writeBody(ByteBuffer byteBuffer);
}
