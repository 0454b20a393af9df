// Stand-in for UXCam's four-character box type (not served here), e.g. "vmhd".
package com.uxcam.internals;

public final class FourCcType {
    public final String name;

    public FourCcType(String name) {
        this.name = name;
    }
}
