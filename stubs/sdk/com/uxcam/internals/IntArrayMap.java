// Stand-in for UXCam's int-to-int map over an array indexed by key (not served here), as
// HuffmanBuilder fills it and HuffmanEncoder reads its values.
package com.uxcam.internals;

import java.util.Arrays;

public final class IntArrayMap {
    public int[] values = new int[0];

    public void put(int key, int value) {
        if (key >= values.length) values = Arrays.copyOf(values, Math.max(key + 1, values.length * 2));
        values[key] = value;
    }
}
